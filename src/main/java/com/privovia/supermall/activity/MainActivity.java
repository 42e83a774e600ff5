package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.fragment.ChartFragment;
import com.privovia.supermall.fragment.ChatFragment;
import com.privovia.supermall.fragment.MineFragment;
import com.privovia.supermall.shop.fragment.ShoppingFragment;
import com.privovia.supermall.view.ApkDownloadDialog;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import chat.session.SessionHelper;

import java.util.ArrayList;
import java.util.Calendar;

import event.MessageEvent;
import event.MessageEventBus;

/**
 * Home screen: four tabs in a ViewPager driven by the bottom bar, plus daily housekeeping, a
 * customer-service refresh and an update check.
 */
public class MainActivity extends BaseActivity implements BottomNavagationView.OnBottomItemClickListener, MessageEventBus.OnMessageEventListener, HttpInterface {

    @BindView(R.id.mBottomBar)
    public BottomNavagationView mBottomBar;
    @BindView(R.id.mMainViewPager)
    public ViewPager mMainViewPager;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ApkDownloadDialog updateDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * pos 2 is read in onResume and opens the third tab.
     */
    public static void startAtPosition(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", 2);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        mMainViewPager.setCurrentItem(position, false);
    }

    /**
     * Once per calendar day, e.g. "2024 / 3 / 7", both customer-service chats are wiped; any
     * exception is ignored.
     */
    public final void checkDateChange() {
        try {
            String last = OfficeServiceUtil.getSavedDate();
            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH) + 1; //系统的月份是0-11
            int mDay = calendar.get(Calendar.DATE);
            // Month is shifted by one because Calendar.MONTH is zero-based.
            String current = mYear + " / " + mMonth + " / " + mDay;
            if (!current.equals(last)) {
                OfficeServiceUtil.setSavedDate(current);
                clearRecentChat(OfficeServiceUtil.getRealService1());
                clearRecentChat(OfficeServiceUtil.getRealService2());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Expects exactly two entries; any other count leaves the saved services untouched.
     */
    public final void fetchCustomerService() {
        HttpClient.getCustomerService(new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String errno) {
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                try {
                    JSONArray array = JSON.parseArray(JSON.toJSONString(data.getData()));
                    if (array.size() == 2) {
                        JSONObject first = array.getJSONObject(0);
                        String service1 = first.getString("servicevalue");
                        // The chat is cleared under the old id before the new id is saved, because
                        // clearing afterwards would hit the new session.
                        if (!service1.equals(OfficeServiceUtil.getRealService1())) {
                            // 上次服务不一样, 需要清楚聊天记录
                            clearRecentChat(OfficeServiceUtil.getRealService1());
                        }
                        OfficeServiceUtil.setSavedService1(service1);

                        JSONObject second = array.getJSONObject(1);
                        String service2 = second.getString("servicevalue");
                        if (!service2.equals(OfficeServiceUtil.getRealService2())) {
                            // 清空聊天记录
                            clearRecentChat(OfficeServiceUtil.getRealService2());
                        }
                        OfficeServiceUtil.setSavedService2(service2);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public final void fetchLatestApk() {
        HttpClient.getLastestApk(this);
    }

    /**
     * Only P2P sessions are cleared, and only when a recent-contact entry exists.
     */
    public final void clearRecentChat(String sessionId) {
        //获得该会话的最近联系人
        MsgService msgService = NIMClient.getService(MsgService.class);
        RecentContact contact = msgService.queryRecentContact(sessionId, SessionTypeEnum.P2P);
        if (contact != null) {
            msgService.clearChattingHistory(sessionId, SessionTypeEnum.P2P);
            msgService.deleteRecentContact(contact);
        }
    }

    /**
     * Enabled in initView and disabled in onDestroy.
     */
    public final void registerUnreadListener(boolean enable) {
        if (enable)
            MessageEventBus.getInstance().register(this);
        else
            MessageEventBus.getInstance().unregister(this);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // Type 2 events carry the unread count shown on the bottom bar.
        if (messageEvent.getType() == 2) {
            mBottomBar.setUnreadCount(messageEvent.getCount());
        }
    }

    public final void initView() {
        mBottomBar.setOnBottomItemClickListener(this);
        fragments.add(ShoppingFragment.newInstance());
        fragments.add(ChatFragment.newInstance());
        fragments.add(ChartFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild them.
        mMainViewPager.setOffscreenPageLimit(3);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to resumed.
        mMainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBottomBar.setItemSelected(position);
                // Page 0 uses the primary status-bar color; other pages also change the window
                // background.
                if (position == 0) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_Primary));
                } else {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.main_status_bar));
                    getWindow().setBackgroundDrawable(getDrawable(R.mipmap.main_window_background));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        registerUnreadListener(true);
        fetchLatestApk();
        checkDateChange();
        fetchCustomerService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerUnreadListener(false);
        if(updateDialog != null) updateDialog.dismiss();
    }

    /**
     * A notification tap delivers an IMMessage in "msg" and opens its P2P or team session.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IMMessage message = (IMMessage) intent.getSerializableExtra("msg");
        if (message != null){
            if(message.getSessionType() == SessionTypeEnum.P2P){
                SessionHelper.startP2pChat(this, message.getSessionId());
            }else {
                NimUIKitImpl.startTeamSession(this, message.getSessionId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the launch intent, so pos 2 reapplies on every resume, not just the first.
        int pos = getIntent().getIntExtra("pos", -1);
        if(pos != -1){
            if(pos == 2)
                mMainViewPager.setCurrentItem(2, false);
        }
    }

    @Override
    public void onFailure(String url, String msg, String errno) {
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/set/getLastApkVersion":
                JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
                int versionCode = object.getIntValue("versioncode");
                String downloadUrl = object.getString("downloadUrl");
                String versionName = object.getString("versionName");
                String content = object.getString("updateContent");
                // Shows the update dialog only when the server version code is above 302; the
                // dialog is reused and not shown twice.
                if (versionCode > 302) {
                    if (updateDialog == null) updateDialog = new ApkDownloadDialog(this);
                    updateDialog.setUpdateInfo(downloadUrl, versionName, false, content);
                    if (!updateDialog.isShowing()) {
                        updateDialog.show();
                    }
                }
                break;
        }
    }
}
