/*
 * Builds the chat screen: a three-tab strip kept in step with a pager holding the session list,
 * contacts and team list, plus a title popup for adding friends or teams, creating a team,
 * scanning a QR code and switching accounts. The view is built once in onCreateView and reused,
 * and initViews registers with EventBus, which onDestroy undoes. The contacts tab carries a badge
 * with the unread count of the new-friend recent contact. That badge is refreshed on resume, on
 * every tab event and through EventBus messages. Results from the member picker and the scanner
 * come back through onActivityResult, told apart by request codes 10002 and 11002.
 */
package com.privovia.supermall.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxg.scan.activity.CaptureActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.support.ActionItem;
import com.netease.nim.uikit.support.TitlePopup;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.api.URLConstant;
import com.privovia.supermall.activity.AccountManageActivity;
import com.privovia.supermall.activity.GlobalSearchActivity;
import com.privovia.supermall.activity.TeamBriefInfoActivity;
import com.privovia.supermall.nim_activity.ContactSearchActivity;
import com.privovia.supermall.nim_activity.UserProfileActivity;
import com.privovia.supermall.nim_fragment.SessionListFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

import io.reactivex.functions.Consumer;

import event.EventMessage;

import utils.TeamMemberUtil;

public class ChatFragment extends Fragment {

    /**
     * Filled in by the ButterKnife binding when ButterKnife.bind runs in onCreateView, so this is
     * null until the view exists.
     */
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.nim_viewpager)
    public ViewPager nimViewpager;

    public LoadingDialog loadingDialog;
    /**
     * Created in initTitlePopup; the add button's click shows it anchored to that button.
     */
    public TitlePopup titlePopup;
    /**
     * Cached so a later onCreateView returns the same hierarchy and skips binding, initViews and a
     * second EventBus registration, which EventBus rejects with an exception.
     */
    public View rootView;
    /**
     * The order matches the pager's fragment order, and index 1, the contacts tab, is the one
     * whose badge updateNewFriendBadge drives.
     */
    public final String[] tabTitles = { "消息", "好友", "群组" };

    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Tied to this fragment in initViews; used only by the scan popup item.
     */
    public RxPermissions rxPermissions;

    /**
     * The binding routes both views here through debouncing listeners, so rapid repeat taps are
     * dropped.
     */
    @OnClick({R.id.add, R.id.search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.search:
                GlobalSearchActivity.start(getActivity());
                break;
            case R.id.add:
                titlePopup.show(v);
                break;
        }
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initialises; later calls hand back the cached view.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_chat, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new-friend unread count can change while another screen is in front, so the badge is
        // re-read on every resume.
        updateNewFriendBadge();
    }

    /**
     * initTabs must run before initViewPager, because the pager's page listener selects tabs by
     * index. updateNewFriendBadge, called from onResume, needs the custom tab views that initTabs
     * sets.
     */
    public final void initViews(){
        loadingDialog = new LoadingDialog(getContext(), "请稍等");
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(this);
        initTabs();
        initViewPager();
        initTitlePopup();
    }

    public final void initTitlePopup() {
        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.color.white);

        // The order of these five items fixes the positions 0 to 4 that the click listener
        // switches on.
        titlePopup.addAction(new ActionItem(getContext(), "添加朋友", R.mipmap.ic_popup_add_friend, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "添加群聊", R.mipmap.ic_popup_add_team, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "创建群聊", R.mipmap.ic_popup_create_team, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "扫 一 扫", R.mipmap.ic_popup_scan, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "切换账号", R.mipmap.ic_popup_switch_account, R.color.color_ffffa4ac));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position){
                    case 0:
                        ContactSearchActivity.start(getContext());
                        break;
                    case 1:
                        ContactSearchActivity.start(getContext());
                        break;
                    case 2:
                        // The picker opens with this option, and its selection returns to
                        // onActivityResult under request code 10002.
                        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 2000);
                        Intent intent = new Intent();
                        intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
                        intent.setClass(getActivity(), ContactSelectActivity.class);
                        startActivityForResult(intent, 10002);
                        break;
                    case 3:
                        // RxPermissions emits one Boolean that is true only if every requested
                        // permission is granted; here that is just the camera.
                        rxPermissions.request(cameraPermissions).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // The callback may run after the fragment detaches, so both
                                // branches check getContext first.
                                if(granted && getContext() != null){
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), CaptureActivity.class );
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    // The scanner's text returns to onActivityResult under request
                                    // code 11002.
                                    startActivityForResult(intent, 11002);
                                }else if(getContext() != null){
                                    ToastUtil.makeText(getContext(), "缺少相机权限，无法扫一扫").show();
                                }
                            }
                        });

                        break;
                    case 4:
                        AccountManageActivity.start(getContext());
                        break;
                }
            }
        });
    }

    /**
     * Adding the first tab auto-selects it before the listener below exists, so the loop styles
     * tab 0 by hand (size 21, selected colour) and leaves the others at the layout's default look.
     */
    public final void initTabs() {
        tablayout.addTab(tablayout.newTab().setText(tabTitles[0]));
        tablayout.addTab(tablayout.newTab().setText(tabTitles[1]));
        tablayout.addTab(tablayout.newTab().setText(tabTitles[2]));
        for(int i = 0 ; i < tabTitles.length ; i++){
            TabLayout.Tab tab = tablayout.getTabAt(i);
            // The custom layout supplies both the title_text view used here and in the listener
            // and the red_badge_view used by the badge methods.
            tab.setCustomView(R.layout.tab_item_chat);
            TextView titleView = tab.getCustomView().findViewById(R.id.title_text);
            titleView.setText(tabTitles[i]);
            if(i == 0){
                titleView.setTextSize(21);
                titleView.setTextColor(getResources().getColor(R.color.chat_tab_selected));
            }
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView titleView = tab.getCustomView().findViewById(R.id.title_text);
                titleView.setTextSize(21);
                titleView.setTextColor(getResources().getColor(R.color.chat_tab_selected));
                // The pager's onPageSelected then selects this tab again. It is already the
                // selected tab by then, so that fires onTabReselected instead of looping.
                nimViewpager.setCurrentItem(tab.getPosition(), false);
                updateNewFriendBadge();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleView = tab.getCustomView().findViewById(R.id.title_text);
                // Unselected tabs shrink back to 16 against 21 for the selected one; colours swap
                // the same way.
                titleView.setTextSize(16);
                titleView.setTextColor(getResources().getColor(R.color.chat_tab_normal));
                updateNewFriendBadge();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateNewFriendBadge();
            }
        });

    }

    /**
     * All three pages are created up front and kept in a list that the adapter indexes by
     * position, matching tabTitles. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
     * page reaches the resumed state.
     */
    public final void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SessionListFragment());
        fragments.add(new ContactsFragment());
        fragments.add(new TeamListFragment());
        nimViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        nimViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes pages instead of tapping tabs.
                tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the P2P recent contact for URLConstant.NEW_FRIEND and shows its unread count on the
     * contacts tab. A count of 1 to 99 is shown as is, above 99 becomes "99+" (150 shows "99+"),
     * and zero or no such contact hides the badge with its text cleared.
     */
    public final void updateNewFriendBadge() {
        TabLayout.Tab tab = tablayout.getTabAt(1);
        TextView textView = tab.getCustomView().findViewById(R.id.red_badge_view);
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(URLConstant.NEW_FRIEND, SessionTypeEnum.P2P);
        if(recent != null) {
            int unreadNum = recent.getUnreadCount();//新朋友的未读消息
            if (unreadNum != 0) {
                if (unreadNum <= 99)
                    textView.setText(String.valueOf(unreadNum));
                else
                    textView.setText("99+");

                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }

        }else{
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Every EventMessage reaches both subscribers, and each one filters by message text.
     * Re-selecting the current tab fires onTabReselected, which refreshes the badge from the
     * recent contact.
     */
    @Subscribe
    public void newFriendComing(EventMessage event){
        if(event.getMessage().equals("MESSAGE_NEW_FRIEND")){
            tablayout.selectTab(tablayout.getTabAt(tablayout.getSelectedTabPosition()));
        }
    }

    /**
     * Hides the badge at once without querying the unread count.
     */
    @Subscribe
    public void clearNewFriendComing(EventMessage event){
        if(event.getMessage().equals("MESSAGE_CLEAR_NEW_FRIEND")){
            TabLayout.Tab tab = tablayout.getTabAt(1);
            TextView textView = tab.getCustomView().findViewById(R.id.red_badge_view);
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result. The text after the first '?' and up to the first '&' is Base64-decoded.
        // For "a?<b64>&b" only "<b64>" is decoded, and the decoded prefix then decides between the
        // user and group targets.
        if(requestCode == 11002 && data != null){
            // A missing bundle or text, bad Base64 or a non-numeric id from Long.valueOf all land
            // in the catch and show the same error toast.
            try{
                // 二维码内容: ...?<Base64 编码的 **user_ 或 **group_ 数据>&...
                Bundle bundle = data.getExtras();
                String text = bundle.getString("qr_scan_result");
                String[] split = text.split("\\?");
                if(split.length >= 2 && !TextUtils.isEmpty(split[1])){
                    split = split[1].split("\\&");
                    String scanText = new String(Base64.decode(split[0].getBytes(), Base64.DEFAULT));
                    // "**user_<id>_<x>" splits on "_" into ["**user", id, x, ...]. The id is
                    // parsed as a long and only the third piece is passed on; fewer than three
                    // pieces or an empty one gets the error toast.
                    if(scanText.startsWith("**user_")){
                        split = scanText.split("_");
                        if(split.length >= 3 && !TextUtils.isEmpty(split[1]) && !TextUtils.isEmpty(split[2])){
                            UserProfileActivity.start(getContext(), Long.valueOf(split[1]), split[2]);
                        }else {
                            ToastUtil.makeText(getContext(), "错误的二维码").show();
                        }
                    } else if(scanText.startsWith("**group_")){
                        split = scanText.split("_");
                        // Only "**group_<id>" and "**group_<id>_<bean>" are group codes; any other
                        // shape gets the error toast.
                        if(split.length == 2 || split.length == 3){
                            if(split.length == 2){
                                TeamBriefInfoActivity.startTeamInfo(getContext(), Long.valueOf(split[1]), 3);
                            }else if(split.length == 3){
                                TeamBriefInfoActivity.startTeamInfoForBean(getContext(), Long.valueOf(split[1]), split[2], 3);
                            }
                        }else {
                            ToastUtil.makeText(getContext(), "错误的二维码").show();
                        }
                    }else {
                        // The decoded text carries neither prefix.
                        ToastUtil.makeText(getContext(), "非示例商店内部二维码").show();
                    }
                }else {
                    // The scanned text has no '?' or nothing after it.
                    ToastUtil.makeText(getContext(), "非示例商店内部二维码").show();
                }
            }catch (Exception e){
                ToastUtil.makeText(getContext(), "错误的二维码").show();
            }
        }else if (requestCode == 10002 && data != null){

            // Member picker result; a missing list returns without feedback, and an empty one gets
            // a toast instead of a request.
            final ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            if(selected == null){
                return;
            }
            if(selected.size() == 0){
                ToastUtil.makeText(getContext(), "至少选择一个联系人").show();
                return;
            }

            // The dialog is dismissed in both callbacks below, so each outcome of the request
            // closes it.
            loadingDialog.show();

            // The picked entries pass through TeamMemberUtil.toAccountIds before the team is
            // created on the server.
            HttpClient.createTeam(TeamMemberUtil.toAccountIds(selected), new HttpInterface(){

                @Override
                public void onFailure(String url, String errorMsg, String errorCode) {
                    ToastUtil.makeText(getContext(), errorMsg).show();
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(String url, BaseResponseData response) {
                    // The response data, whatever its type, is turned into a string and used as
                    // the team id to open that team's chat session.
                    String teamId = String.valueOf(response.getData());
                    NimUIKitImpl.startTeamSession(getContext(), teamId);
                    loadingDialog.dismiss();
                }
            });

        }
    }
}
