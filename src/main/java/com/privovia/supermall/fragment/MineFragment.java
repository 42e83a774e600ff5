/*
 * Shows the user's nickname, avatar and search id on a profile page, with shortcuts to wallet,
 * settings, collections, account safety, profile editing and order lists filtered by status. When
 * UserSession reports logged in, the profile comes from a message sent through the
 * NetEasyInterfaceManager singleton and is answered via onSuccess with a status code. Otherwise it
 * comes from an HTTP call answered via onSuccess with the url. Both paths end in showUserInfo and
 * stop the pull-to-refresh spinner. onResume re-takes the manager's single listener slot, reloads
 * if the session account changed, and updates an order-count badge; onDestroy frees the slot only
 * if it still holds this fragment.
 */
package com.privovia.supermall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privovia.supermall.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.activity.AccountSafeActivity;
import com.privovia.supermall.activity.EditDetailInfoActivity;
import com.privovia.supermall.activity.MyCollectionActivity;
import com.privovia.supermall.activity.MyWalletActivity;
import com.privovia.supermall.activity.SettingActivity;
import com.privovia.supermall.shop.activity.OrderListActivity;

import toast.ToastUtil;

import util.ImageLoader;
import util.UserSession;

public class MineFragment extends Fragment implements HttpInterface, SwipeRefreshLayout.OnRefreshListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner{

    @BindView(R.id.unread_count)
    public TextView unread_count;

    @BindView(R.id.avater)
    public ImageView userAvater;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.user_id)
    public TextView user_id;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * The account seen when the view was built; onResume compares it with the session to spot an
     * account switch.
     */
    public String userId;

    public View rootView;

    /**
     * Each order button opens OrderListActivity with its own index, 0 for all orders through 5.
     */
    @OnClick({R.id.layout_my_sweet_buds, R.id.avater, R.id.layout_setting, R.id.layout_collect, R.id.layout_account_manage, R.id.all_order, R.id.order_pay, R.id.order_send, R.id.order_receive, R.id.order_comment, R.id.order_service, R.id.edit_user_info})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_my_sweet_buds:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.layout_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.layout_account_manage:
                AccountSafeActivity.start(getContext());
                break;
            case R.id.edit_user_info:
            case R.id.avater:
                // Request code 1000 comes back to onActivityResult, and only a RESULT_OK there
                // reloads the profile.
                startActivityForResult(new Intent(getContext(), EditDetailInfoActivity.class), 1000);
                break;
            case R.id.order_service:
                OrderListActivity.start(getContext(), 5);
                break;
            case R.id.order_comment:
                OrderListActivity.start(getContext(), 4);
                break;
            case R.id.order_receive:
                OrderListActivity.start(getContext(), 3);
                break;
            case R.id.order_send:
                OrderListActivity.start(getContext(), 2);
                break;
            case R.id.order_pay:
                OrderListActivity.start(getContext(), 1);
                break;
            case R.id.all_order:
                OrderListActivity.start(getContext(), 0);
                break;
            case R.id.layout_collect:
                MyCollectionActivity.start(getContext());
                break;
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and the starting account are captured once; later calls reuse the cached view
        // without reloading.
        if(rootView == null){
            userId = UserSession.getAccount();
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    public final void initViews(){
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.refresh_scheme_1, R.color.refresh_scheme_2, R.color.colorPrimaryDark, R.color.refresh_scheme_1);
        refresh.setOnRefreshListener(this);
        loadUserInfo();
    }

    /**
     * Shared by the first display, pull-to-refresh, an account switch seen in onResume and a
     * successful return from profile editing.
     */
    public final void loadUserInfo(){
        if(UserSession.isLoggedIn()) {
            JSONObject ext = new JSONObject();
            String accid = "19184789";
            IMMessage message = NetEasyParamUtil.generateUserInfoParam(this.getContext(), accid, ext);
            // the answer goes to the one listener set last: this page, created off screen, isn't resumed yet
            NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
            NetEasyInterfaceManager.getInstance().sendmsg(message);
        }else {
            HttpClient.getUserInfo(this);
        }
    }

    /**
     * Besides filling the views, stores the isAccount flag in UserSession.
     */
    public final void showUserInfo(JSONObject jsonObject) {
        String nickName = jsonObject.getString("nickName");
        String userImg = jsonObject.getString("avatar");
        String searchId = jsonObject.getString("searchId");
        boolean isAccount = jsonObject.getBoolean("isAccount");
        UserSession.setAccountLogin(isAccount);
        userName.setText(nickName);
        ImageLoader.loadImage(getContext(), userImg, userAvater, R.drawable.default_default);
        user_id.setText("ID: " + searchId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager holds a single listener, so another page may have replaced this one while it
        // was hidden; taking it back keeps later profile answers coming here.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        if(!UserSession.getAccount().equals(userId)){
            userId = UserSession.getAccount();
            loadUserInfo();
        }
        // Without a network the badge keeps whatever state it had.
        if(NetworkUtil.isNetAvailable(getContext())){
            long ordersCount = DaoRepository.countOrders();
            // 1 to 99 orders show the count, more than 99 show "99" (120 shows "99"), and zero
            // hides the badge.
            if (ordersCount > 0 && ordersCount <= 99) {
                unread_count.setText(String.valueOf(ordersCount));
                unread_count.setVisibility(View.VISIBLE);
            } else if (ordersCount > 99) {
                unread_count.setText("99");
                unread_count.setVisibility(View.VISIBLE);
            } else {
                unread_count.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing only when the slot still points here avoids removing a listener another page
        // has set since.
        if (NetEasyInterfaceManager.getInstance().getOnNetEasyResultCompleteListsner() == this) {
            NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
        }
    }

    @Override
    public void onFailure(String url, String errorMsg, String errorCode) {
        // Each failure path stops the spinner; the toast is skipped once the fragment has no
        // context.
        refresh.setRefreshing(false);
        if(getContext() != null){
            ToastUtil.error(getContext(), errorMsg).show();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        // Only the user-info url is handled, and responses for any other url are ignored.
        switch (url){
            case "im/app/getUserInfo":
                refresh.setRefreshing(false);
                // The data is serialised to JSON text and parsed back so showUserInfo gets a
                // JSONObject, the same type the manager path delivers.
                showUserInfo(JSON.parseObject(JSON.toJSONString(response.getData())));
                break;

        }
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK){
            loadUserInfo();
        }
    }

    @Override
    public void onSuccess(String method, int statusCode, Object result) {
        // Only results with status code 18 are taken as profile data and cast to JSONObject; any
        // other status is ignored.
        if(statusCode == 18){
            refresh.setRefreshing(false);
            showUserInfo((JSONObject) result);
        }
    }

    @Override
    public void onFail(String method, int statusCode, String errorCode, String errorMessage) {
        refresh.setRefreshing(false);
        if(getContext() != null){
            ToastUtil.error(getContext(), errorMessage).show();
        }
    }
}
