package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.common.db.DaoRepository;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.fragment.MineFragment;
import com.privovia.supermall.view.ApkDownloadDialog;
import com.privovia.supermall.view.bottom.BottomNavagationView;
import com.privovia.supermall.shop.activity.OrderListActivity;
import com.torsatra.liveness.LivenessMainActivity;
import com.torsatra.liveness.SuccessActivity;

import app.store.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import event.MessageEvent;
import event.MessageEventBus;

/** The home screen: tabs and notification entry, the unread badge, the update, service chats, the Me tab and the liveness result. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
    }

    private void befriend(JSONObject a, JSONObject b) {
        backend.im.friends(a.getString("beanId")).add(b.getString("beanId"));
        backend.im.friends(b.getString("beanId")).add(a.getString("beanId"));
    }

    @Test
    public void tabsSwitchByBarAndSwipeAndANotificationOpensItsChat() throws Exception {
        JSONObject peer = signIn("13800000002", "hom002"), me = signIn("13800000001", "hom001");
        switchTo(me);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.mMainViewPager);
        BottomNavagationView bar = home.findViewById(R.id.mBottomBar);
        bar.items[3].performClick();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(bar.items[1].isSelected());

        Activity from = open(AboutUsActivity.class);
        MainActivity.startAtPosition(from);
        MainActivity cart = follow(from, MainActivity.class);
        assertEquals(2, ((ViewPager) cart.findViewById(R.id.mMainViewPager)).getCurrentItem());

        IMMessage message = MessageBuilder.createTextMessage(me.getString("beanId"), SessionTypeEnum.P2P, "hi");
        JSONObject json = message.toJson().fluentPut("sessionId", peer.getString("beanId")).fluentPut("from", peer.getString("beanId"))
                .fluentPut("status", "unread").fluentPut("time", 1L).fluentPut("fromNick", "N0002");
        controller.newIntent(new Intent().putExtra("msg", IMMessage.fromJson(json)));
        Intent chat = nextStarted(home);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer.getString("beanId"), chat.getStringExtra("account"));
    }

    /** The peer, signed in on another device, sends a text through the IM service. */
    private void fromAnotherDevice(JSONObject peer, String to, String text) throws Exception {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        String login = http.newCall(new okhttp3.Request.Builder().url(backend.url() + "nim/login?account=" + peer.getString("beanId")
                + "&token=" + peer.getString("imToken")).build()).execute().body().string();
        String session = JSONObject.parseObject(login).getJSONObject("data").getString("session");
        String message = MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text).toJson().toJSONString();
        http.newCall(new okhttp3.Request.Builder().url(backend.url() + "nim/send").post(new okhttp3.FormBody.Builder()
                .add("session", session).add("message", message).build()).build()).execute().close();
    }

    @Test
    public void unreadBadgeCountsChatsWhileElsewhereAndHidesOnceRead() throws Exception {
        JSONObject a = signIn("13800000012", "hom012"), b = signIn("13800000013", "hom013"), me = signIn("13800000011", "hom011");
        befriend(me, a);
        befriend(me, b);
        switchTo(me);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TextView badge = home.findViewById(R.id.bottom_unread_badge);
        assertEquals(View.GONE, badge.getVisibility());
        for (JSONObject peer : List.of(a, b)) fromAnotherDevice(peer, me.getString("beanId"), "ping");
        ApiCall.idleUntil(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        for (JSONObject peer : List.of(a, b)) {
            Activity from = open(AboutUsActivity.class);
            chat.session.SessionHelper.startP2pChat(from, peer.getString("beanId"));
            follow(from, MessageActivity.class);
        }
        ApiCall.idleUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, badge.getVisibility());

        controller.destroy();
        MessageEventBus.getInstance().post(new MessageEvent(2, 3)); // a closed home screen counts no more
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        signIn("13800000021", "hom021");
        OfficeServiceUtil.setSavedService1("");
        MainActivity same = open(MainActivity.class);
        ApiCall.idleUntil(() -> !OfficeServiceUtil.getRealService1().isEmpty());
        assertNull(same.updateDialog);

        backend.account.publishVersion(303, "3.0.3", "修复了已知问题", null); // the server doesn't hold its file yet
        MainActivity home = open(MainActivity.class);
        ApkDownloadDialog update = awaitDialog(ApkDownloadDialog.class);
        assertEquals("发现新版本 3.0.3", update.titleText.getText().toString());
        assertEquals("修复了已知问题", update.contentText.getText().toString());
        update.updateButton.performClick();
        assertEquals("正在下载…", update.updateButton.getText().toString());
        ApiCall.idleUntil(() -> update.updateButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals(home.getString(R.string.apk_update_now), update.updateButton.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        backend.account.publishVersion(303, "3.0.3", "修复了已知问题", new byte[]{'P', 'K', 3, 4});
        update.updateButton.performClick();
        File apk = new File(home.getFilesDir(), "supermall_3.0.3.apk");
        for (int i = 0; i < 500 && apk.length() < 4; i++) Thread.sleep(10); // written off the main thread, which waits here
        assertEquals(4, apk.length());
        assertEquals("下载完成", awaitToast("下载完成"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        backend.account.publishVersion(302, "3.0.2", "", new byte[0]);
    }

    @Test
    public void serviceChatsAreKeptUnansweredAndClearedOnChangeAndOncePerDay() throws Exception {
        JSONObject me = signIn("13800000031", "hom031");
        switchTo(me);
        OfficeServiceUtil.setSavedService1("");
        open(MainActivity.class);
        ApiCall.idleUntil(() -> Backend.SERVICE_ACCOUNT_1.equals(OfficeServiceUtil.getRealService1()));
        assertEquals(Backend.SERVICE_ACCOUNT_2, OfficeServiceUtil.getRealService2());
        String today = OfficeServiceUtil.getSavedDate();

        OfficalServiceActivity service = open(OfficalServiceActivity.class);
        press(service, R.id.first_service);
        MessageActivity chat = follow(service, MessageActivity.class);
        View root = chat.getWindow().getDecorView();
        ((TextView) withHint(root, "输入消息")).setText("hello service");
        withText(root, "发送").performClick();
        ApiCall.idleUntil(() -> !ChatJobsTest.history(Backend.SERVICE_ACCOUNT_1, SessionTypeEnum.P2P).isEmpty());
        List<IMMessage> kept = ChatJobsTest.history(Backend.SERVICE_ACCOUNT_1, SessionTypeEnum.P2P);
        assertEquals(1, kept.size());
        assertEquals(me.getString("beanId"), kept.get(0).getFromAccount());

        backend.account.serviceAccounts = new String[]{"19184790", Backend.SERVICE_ACCOUNT_2};
        try {
            open(MainActivity.class);
            ApiCall.idleUntil(() -> "19184790".equals(OfficeServiceUtil.getRealService1()));
            assertTrue(ChatJobsTest.history(Backend.SERVICE_ACCOUNT_1, SessionTypeEnum.P2P).isEmpty());
        } finally {
            backend.account.serviceAccounts = new String[]{Backend.SERVICE_ACCOUNT_1, Backend.SERVICE_ACCOUNT_2};
        }

        assertEquals(200, ChatJobsTest.send(MessageBuilder.createTextMessage(Backend.SERVICE_ACCOUNT_2, SessionTypeEnum.P2P, "again")));
        open(MainActivity.class);
        assertEquals(1, ChatJobsTest.history(Backend.SERVICE_ACCOUNT_2, SessionTypeEnum.P2P).size());
        OfficeServiceUtil.setSavedDate("2000 / 1 / 1");
        open(MainActivity.class);
        assertTrue(ChatJobsTest.history(Backend.SERVICE_ACCOUNT_2, SessionTypeEnum.P2P).isEmpty());
        assertEquals(today, OfficeServiceUtil.getSavedDate());
    }

    @Test
    public void meTabShowsTheProfileRefreshesCountsOrdersAndOpensEachEntry() throws Exception {
        JSONObject me = signIn("13800000041", "hom041");
        switchTo(me);
        for (User stored : DaoRepository.loadOrders()) DaoRepository.deleteOrder(stored.getId());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[3].performClick();
        TextView name = home.findViewById(R.id.user_name);
        ApiCall.idleUntil(() -> "N0041".contentEquals(name.getText()));
        assertEquals("ID: " + me.getString("beanId"), text(home, R.id.user_id));
        assertEquals(View.GONE, home.findViewById(R.id.unread_count).getVisibility());

        backend.userByPhone("13800000041").nickName = "Renamed";
        ((MineFragment) home.fragments.get(3)).onRefresh();
        ApiCall.idleUntil(() -> "Renamed".contentEquals(name.getText()));

        DaoRepository.saveOrder(new User());
        DaoRepository.saveOrder(new User());
        controller.pause().resume();
        assertEquals("2", text(home, R.id.unread_count));
        assertEquals(View.VISIBLE, home.findViewById(R.id.unread_count).getVisibility());
        for (User stored : DaoRepository.loadOrders()) DaoRepository.deleteOrder(stored.getId());

        int[] entries = {R.id.layout_my_sweet_buds, R.id.layout_setting, R.id.layout_account_manage, R.id.avater, R.id.layout_collect};
        Class<?>[] screens = {MyWalletActivity.class, SettingActivity.class, AccountSafeActivity.class, EditDetailInfoActivity.class,
                MyCollectionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            press(home, entries[i]);
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        int[] orders = {R.id.all_order, R.id.order_pay, R.id.order_send, R.id.order_receive, R.id.order_comment, R.id.order_service};
        for (int i = 0; i < orders.length; i++) {
            press(home, orders[i]);
            Intent list = nextStarted(home);
            assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(i, list.getIntExtra("index", -1));
        }
    }

    private static Bitmap shown(SuccessActivity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.success_img)).getDrawable()).getBitmap();
    }

    @Test
    public void livenessResultShowsThePictureChecksAgainAndReturns() throws Exception {
        File picture = File.createTempFile("pass", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle result = new Bundle();
        result.putString("code", "0");
        result.putString("msg", "通过");
        result.putString("passImgPath", picture.getPath());
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, new Intent().putExtra("result", result)).setup().get();
        assertEquals(20, shown(success).getWidth());

        press(success, R.id.btn_again);
        assertTrue(success.isFinishing());
        LivenessMainActivity check = follow(success, LivenessMainActivity.class);
        withText(check.getWindow().getDecorView(), "通过").performClick();
        SuccessActivity again = follow(check, SuccessActivity.class);
        assertNotNull(shown(again));
        press(again, R.id.btn_return);
        assertTrue(again.isFinishing());
    }
}
