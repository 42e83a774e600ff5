package com.privovia.supermall.shop;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvetro.marriage.api.ApiCall;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.AboutUsActivity;
import com.privovia.supermall.activity.MainActivity;
import com.privovia.supermall.shop.activity.ShoppingDetailActivity;
import com.privovia.supermall.shop.activity.ShoppingListActivity;
import com.privovia.supermall.shop.activity.ShoppingSearchActivity;
import com.privovia.supermall.activity.WatchPicActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mall: home and its paging, the other shop types, module lists, search and a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * Not read by any test shown here.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
        signIn("13780000001", "mal001");
    }

    /** Lays the list out in a window's height and scrolls it to its end, as a finger does to load more. */
    static void scrollToEnd(RecyclerView list) {
        // Exact 720×1280 specs lay out only a screenful, so the last item is off screen until the
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Far more than any list's height, so the scroll stops at the last item. A list that was
        // never laid out has no children and would not scroll.
        list.scrollBy(0, 100000);
    }

    static View item(RecyclerView list, int position) {
        // A height of 20000 lays out every item. findViewHolderForAdapterPosition gives null for a
        // position that is not laid out, and the call below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homePagesTheFirstTypesGoodsAndItsTypeTabsReload() throws Exception {
        MainActivity home = open(MainActivity.class);
        XTabLayout types = home.findViewById(R.id.shopping_type);
        ApiCall.idleUntil(() -> types.getTabCount() == 2);
        assertEquals("数码", types.getTabAt(0).getText().toString());
        ViewPager pager = home.findViewById(R.id.viewPager);
        View page = pager.getChildAt(0);
        RecyclerView goods = page.findViewById(R.id.shopRV);
        // 11 is the header at position 0 plus ten goods.
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 11);
        View header = item(goods, 0);
        assertTrue(withText(header, "今日秒杀") != null && withText(header, "新品首发") != null);
        scrollToEnd(goods);
        // Scrolling to the end loads one more good, so 12.
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 12);
        assertEquals(12, goods.getAdapter().getItemCount());
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoRefresh(0);
        // A refresh keeps only the first page again, back to 11.
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 11);
        assertEquals(11, goods.getAdapter().getItemCount());
        item(goods, 0).findViewById(R.id.categoryTitle2).performClick();
        // 2 is the header plus the one good of the chosen category.
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("车载充电器", ((TextView) item(goods, 1).findViewById(R.id.storeName)).getText().toString());
        item(goods, 1).performClick();
        assertEquals(12, nextStarted(home).getIntExtra("productId", 0));

        types.getTabAt(1).select();
        // The pager builds the second page only after its tab is chosen, so wait for it before
        // reading child 1.
        ApiCall.idleUntil(() -> pager.getChildCount() == 2);
        RecyclerView clothes = pager.getChildAt(1).findViewById(R.id.shopRV);
        ApiCall.idleUntil(() -> clothes.getAdapter().getItemCount() == 4);
        assertEquals(4, clothes.getAdapter().getItemCount());
    }

    /** The first shop type's goods list on the mall tab, once its first page shows. */
    private static RecyclerView firstTypeGoods(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The pager gets its pages only after the mall's data arrives.
        ApiCall.idleUntil(() -> pager.getChildCount() > 0);
        RecyclerView goods = pager.getChildAt(0).findViewById(R.id.shopRV);
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 11);
        return goods;
    }

    /** Whether a page of the mall's pager lists the first type's first page of goods. */
    private static boolean firstPageShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView goods = pager.getChildAt(i).findViewById(R.id.shopRV);
            // A list that is not yet laid out does not count as shown, even if its adapter already
            // holds the goods.
            if (goods != null && goods.isLaidOut() && goods.getAdapter().getItemCount() == 11) return true;
        }
        return false;
    }

    @Test
    public void theMallTabShowsItsGoodsAgainWhenItsViewIsRebuilt() throws Exception {
        MainActivity home = open(MainActivity.class);
        firstTypeGoods(home);
        androidx.fragment.app.Fragment mall = home.fragments.get(0);
        // Detaching and attaching destroys and rebuilds the fragment's view but keeps the
        // fragment. commitNow runs both at once, so the pager is looked up anew below.
        home.getSupportFragmentManager().beginTransaction().detach(mall).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(mall).commitNow();
        ApiCall.idleUntil(() -> firstPageShown(home.findViewById(R.id.viewPager)));
        assertTrue(firstPageShown(home.findViewById(R.id.viewPager)));
    }

    @Test
    public void theMallShowsItsGoodsAfterTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> home = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        firstTypeGoods(home.get());
        // recreate replaces the activity, so home.get() is read again for the new instance's
        // views.
        home.recreate();
        ApiCall.idleUntil(() -> firstPageShown(home.get().findViewById(R.id.viewPager)));
        assertTrue(firstPageShown(home.get().findViewById(R.id.viewPager)));
    }

    @Test
    public void aTapOnAGoodJustAfterNewResultsCameDoesNotCrash() throws Exception {
        ShoppingSearchActivity search = open(ShoppingSearchActivity.class);
        type(search, R.id.searchInput, "充电");
        press(search, R.id.searchButton);
        RecyclerView found = search.findViewById(R.id.searchList);
        ApiCall.idleUntil(() -> found.getAdapter().getItemCount() == 2);
        // Keeps the view of the first result so it can be tapped after the results change.
        View first = item(found, 0);
        type(search, R.id.searchInput, "冰箱");
        press(search, R.id.searchButton);
        ApiCall.idleUntil(() -> found.getAdapter().getItemCount() == 0);
        // This view belongs to results that are gone, and the list is now empty. The tap must not
        // crash and must leave the list as it is.
        first.performClick();
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTypeAfterAFullOneShowsNoGoods() throws Exception {
        RecyclerView goods = firstTypeGoods(open(MainActivity.class));
        item(goods, 0).findViewById(R.id.categoryTitle2).performClick();
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(2, goods.getAdapter().getItemCount());
        item(goods, 0).findViewById(R.id.categoryTitle3).performClick();
        // 1 is the header alone: this category has no goods.
        ApiCall.idleUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    @Test
    public void moreOnTheFourthBoxOpensItsListWithGoods() throws Exception {
        MainActivity home = open(MainActivity.class);
        item(firstTypeGoods(home), 0).findViewById(R.id.categoryBox4).findViewById(R.id.category_more).performClick();
        ShoppingListActivity module = follow(home, ShoppingListActivity.class);
        RecyclerView moduleGoods = module.findViewById(R.id.recycler_view);
        ApiCall.idleUntil(() -> moduleGoods.getAdapter().getItemCount() == 5);
        assertEquals("新品首发", text(module, R.id.title_bar_title));
        assertEquals(5, moduleGoods.getAdapter().getItemCount());
    }

    @Test
    public void moduleListSearchAndDetailShowTheirGoods() throws Exception {
        Activity from = open(AboutUsActivity.class);
        // Any activity serves as a launcher. The title is passed empty, so the title bar shows the
        // module's name from the backend.
        ShoppingListActivity.start(from, 2, "");
        ShoppingListActivity module = follow(from, ShoppingListActivity.class);
        RecyclerView moduleGoods = module.findViewById(R.id.recycler_view);
        ApiCall.idleUntil(() -> moduleGoods.getAdapter().getItemCount() == 4);
        assertEquals("今日秒杀", text(module, R.id.title_bar_title));

        ShoppingSearchActivity search = open(ShoppingSearchActivity.class);
        type(search, R.id.searchInput, "充电");
        press(search, R.id.searchButton);
        RecyclerView found = search.findViewById(R.id.searchList);
        ApiCall.idleUntil(() -> found.getAdapter().getItemCount() == 2);
        type(search, R.id.searchInput, "冰箱");
        press(search, R.id.searchButton);
        ApiCall.idleUntil(() -> found.getAdapter().getItemCount() == 0);
        assertEquals(0, found.getAdapter().getItemCount());

        ShoppingDetailActivity.start(from, 3);
        ShoppingDetailActivity detail = follow(from, ShoppingDetailActivity.class);
        // cartHelper is set only once the product's data has arrived.
        ApiCall.idleUntil(() -> detail.cartHelper != null);
        assertEquals("充电宝 10000mAh", text(detail, R.id.storeNameView));
        // The first of the product's two pictures.
        assertEquals("1/2", text(detail, R.id.pageIndicator));
        press(detail, R.id.toMainView);
        Intent cartTab = nextStarted(detail);
        assertEquals(MainActivity.class.getName(), cartTab.getComponent().getClassName());
        // The main screen is asked to open at tab 2.
        assertEquals(2, cartTab.getIntExtra("pos", 0));
        ViewPager pictures = detail.findViewById(R.id.bannerPager);
        item0(pictures).findViewById(R.id.imageView).performClick();
        assertEquals(WatchPicActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    private static View item0(ViewPager pager) {
        // ViewPager adds its page views only when measured, so the pager has no child 0 before
        // this.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 720);
        return pager.getChildAt(0);
    }
}
