/*
 * Builds the shopping screen: a search bar, a tab strip and a pager whose tabs come from one
 * server call. When the type list reply arrives, onSuccess splits the data into shopping types,
 * banners, product categories and activity arrays, and passes them on in a fixed order.
 * updateShoppingTypes first rebuilds types and fragments; the other three updates then reach the
 * first tab's ShoppingListMainFragment through fragments.get(0). The pager adapter reads types and
 * fragments directly, so the two lists must stay the same length and in step.
 */
package com.privovia.supermall.shop.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.activity.ShoppingSearchActivity;
import com.privovia.supermall.shop.bean.HomeBannerItem;
import com.privovia.supermall.shop.bean.Type;

import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastUtil;

public class ShoppingFragment extends Fragment implements HttpInterface, View.OnClickListener {

    private View rootView;

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ShoppingPagerAdapter pagerAdapter;
    /**
     * Tab titles by position; filled alongside fragments, one entry per tab.
     */
    private ArrayList<Type> types = new ArrayList<>();
    /**
     * Once filled, index 0 always holds a ShoppingListMainFragment, which the casts in the update
     * methods rely on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private View searchView;

    public static ShoppingFragment newInstance() {
        return new ShoppingFragment();
    }

    private void initViews() {
        searchView = rootView.findViewById(R.id.search_layout);
        tabLayout = rootView.findViewById(R.id.shopping_type);
        viewPager = rootView.findViewById(R.id.viewPager);
        pagerAdapter = new ShoppingPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages alive on each side of the current one, so switching among nearby
        // tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

        searchView.setOnClickListener(this);

        // The reply comes back in onSuccess or onFailure, with this fragment as the callback.
        HttpClient.getShoppingTypeList(this);
    }

    private void updateCenterData(HashMap<String, JSONArray> jsonArrayHashMap) {
        Log.d("ShoppingFragment", "updateCenterData: "+fragments.size());
        // On a first reply without shopping types, no tabs exist yet, so the rest of its data is
        // dropped here.
        if (fragments.size() <= 0) {
            return;
        }
        ShoppingListMainFragment listMainFragment = (ShoppingListMainFragment) fragments.get(0);
        listMainFragment.updateActivityData(jsonArrayHashMap);
    }

    private void updateBanners(JSONArray jsonArray) {
        Log.d("ShoppingFragment", "updateCourseImgs: "+fragments.size());
        if (fragments.size() <= 0) {
            return;
        }
        if (null == jsonArray || jsonArray.size() <= 0) {
            return;
        }
        ArrayList<HomeBannerItem> itemList = new ArrayList<>();
        // Example: two entries give two items, each with its coverImage URL and carouselType;
        // getIntValue yields 0 when carouselType is missing.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String bannerUrl = object.getString("coverImage");
            int type = object.getIntValue("carouselType");
            HomeBannerItem item = new HomeBannerItem(bannerUrl,type);
            itemList.add(item);
        }
        ShoppingListMainFragment listMainFragment = (ShoppingListMainFragment) fragments.get(0);
        listMainFragment.updateBanners(itemList);
    }

    private void updateProductTypes(JSONArray jsonArray) {
        Log.d("ShoppingFragment", "updateProducttype: "+fragments.size());
        if (fragments.size() <= 0) {
            return;
        }
        if (null == jsonArray || jsonArray.size() <= 0) {
            return;
        }
        // Each entry becomes a Type with its id and cateName; the main fragment takes the first
        // one as its starting category.
        ArrayList<Type> cateList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Type type = new Type(object.getIntValue("id"), object.getString("cateName"));
            cateList.add(type);
        }
        ShoppingListMainFragment listMainFragment = (ShoppingListMainFragment) fragments.get(0);
        listMainFragment.updateCategories(cateList);
    }


    private void updateShoppingTypes(JSONArray jsonArray) {
        if (null == jsonArray || jsonArray.size() == 0) {
            return;
        }
        // Both lists are cleared together, so index i in each still refers to the same tab.
        types.clear();
        fragments.clear();
        // Example: three entries with ids 5, 7 and 9 give a main fragment for 5 and list fragments
        // for 7 and 9, each tab titled by its cateName.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Type type = new Type(object.getIntValue("id"),object.getString("cateName"));
            types.add(type);
            // the first tab is the main page, the others are plain category lists
            if (i == 0){
                fragments.add(new ShoppingListMainFragment(object.getIntValue("id")));
            } else {
                fragments.add(new ShoppingListOtherFragment(object.getIntValue("id")));
            }

        }
        // The adapter keys fragments by instance, not position, so the replaced ones are dropped
        // and the new ones shown.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            ShoppingSearchActivity.start(getContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        }
        initViews();

        return rootView;
    }

    @Override
    public void onFailure(String tag, String errorMsg, String errorCode) {
        // getContext is null once the fragment is detached, so a late failure shows no toast.
        if (getContext() != null) {
            ToastUtil.makeText(getContext(), errorMsg).show();
        }
    }

    @Override
    public void onSuccess(String tag, BaseResponseData result) {
        switch (tag) {
            case "shopping/api/type/list":
                // The data is written back to a JSON string and parsed again so that its keys can
                // be read through a JSONObject.
                JSONObject object = JSON.parseObject(JSON.toJSONString(result.getData()));
                Log.d("ShoppingFragment", "onSuccess: data = "+object);
                // getJSONArray returns null for a missing key; the update methods below return
                // early on a null array, while the map can still hold null entries.
                JSONArray typeArray = object.getJSONArray("shoppingType");
                JSONArray productTypeArray = object.getJSONArray("productType");
                JSONArray bannerArray = object.getJSONArray("carousel");
                JSONArray modulArray = object.getJSONArray("activityModul");
                JSONArray findArray = object.getJSONArray("find");
                JSONArray seckillArray = object.getJSONArray("seckill");
                JSONArray hotArray = object.getJSONArray("ranking");
                JSONArray newGoodArray = object.getJSONArray("firstRound");

                // The map reuses the response keys as its own keys.
                HashMap<String, JSONArray> jsonArrayHashMap = new HashMap<>();
                jsonArrayHashMap.put("activityModul",modulArray);
                jsonArrayHashMap.put("find",findArray);
                jsonArrayHashMap.put("seckill",seckillArray);
                jsonArrayHashMap.put("ranking",hotArray);
                jsonArrayHashMap.put("firstRound",newGoodArray);

                // Order matters: the tabs and fragments must exist before the other three updates
                // run, because each of them goes through fragments.get(0).
                updateShoppingTypes(typeArray);
                updateBanners(bannerArray);
                updateProductTypes(productTypeArray);
                updateCenterData(jsonArrayHashMap);
                break;
        }
    }

    public class ShoppingPagerAdapter extends FragmentPagerAdapter {

        /**
         * The list argument is not stored; the adapter reads the outer fragments and types fields.
         */
        public ShoppingPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).getName();
        }

        /**
         * FragmentPagerAdapter names each fragment by this id, so a new instance at the same
         * position gets a new name and is added, instead of the old fragment being reattached.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }

        /**
         * ViewPager calls this on notifyDataSetChanged; fragments no longer in the list get
         * POSITION_NONE and are removed, and the rest keep their place.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }
    }

}
