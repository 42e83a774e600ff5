package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.fragment.ChatFragment;
import com.privovia.supermall.nim_fragment.SessionListFragment;
import com.privovia.supermall.nim_activity.UserProfileActivity;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import alert.MessageDialog;
import chat.session.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Recent chats, scanning a code and creating a group, with two or three accounts on one backend. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
    }

    /**
     * Friendship is written on both sides straight into the backend's IM store, with no friend
     * request.
     */
    private void befriend(JSONObject a, JSONObject b) {
        backend.im.friends(a.getString("beanId")).add(b.getString("beanId"));
        backend.im.friends(b.getString("beanId")).add(a.getString("beanId"));
    }

    /** Sends through the IM client and answers its result code. */
    static int send(IMMessage message) {
        List<Integer> done = new ArrayList<>();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                done.add(code);
            }
        });
        ApiCall.idleUntil(() -> !done.isEmpty());
        return done.get(0);
    }

    static List<RecentContact> recents() {
        List<RecentContact> found = new ArrayList<>();
        // A separate flag ends the wait, so an empty result still returns.
        List<Boolean> done = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                found.addAll(result);
                done.add(true);
            }
        });
        ApiCall.idleUntil(() -> !done.isEmpty());
        return found;
    }

    /** Home, on the chat tab, its "+" menu opened and the item pressed. */
    private static MainActivity chatMenu(String item) {
        // Tab 1 is the chat tab. The "+" menu is a popup, and its item is found by its visible
        // text.
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[1].performClick();
        press(home, R.id.add);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(menu.getContentView(), item).performClick();
        return home;
    }

    @Test
    public void recentChatShowsDigestUnreadAndNoticeAndOpeningClearsIt() throws Exception {
        JSONObject peer = signIn("13730000002", "cha222");
        // The peer signs in first, so the session ends on me. The peer then needs switchTo to act.
        JSONObject me = signIn("13730000001", "cha111");
        befriend(me, peer);
        switchTo(peer);
        send(MessageBuilder.createTextMessage(me.getString("beanId"), SessionTypeEnum.P2P, "hello there"));
        send(MessageBuilder.createCustomMessage(me.getString("beanId"), SessionTypeEnum.P2P, new CardAttachment("Lan", "20000001")));
        // Set before home opens so the notice shows. Cleared after the check so later screens in
        // this test do not show it.
        backend.account.rollNotice = "今晚十点维护";
        switchTo(me);
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[1].performClick();
        View digest = awaitText(home, "[个人名片] Lan");
        // The digest's grandparent is the whole row; its unread count of "2" is matched inside
        // that row only.
        View row = (View) digest.getParent().getParent();
        assertNotNull(withText(row, "2"));
        TextView badge = home.findViewById(R.id.bottom_unread_badge);
        ApiCall.idleUntil(() -> "2".contentEquals(badge.getText()));
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.roll_notify_layout).getVisibility());
        assertEquals("今晚十点维护", text(home, R.id.roll_notify_scroll));
        backend.account.rollNotice = "";

        row.performClick();
        MessageActivity chat = follow(home, MessageActivity.class);
        awaitText(chat, "hello there");
        ApiCall.idleUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, badge.getVisibility());
        // Opening the chat clears the unread count.
        assertEquals(0, recents().get(0).getUnreadCount());
    }

    /** The text the code screen shows for the id. */
    static String qrCode(String id, int type) {
        // The about screen only serves as a launching activity for the code screen.
        Activity from = open(AboutUsActivity.class);
        UserQrCodeActivity.start(from, id, type);
        UserQrCodeActivity code = follow(from, UserQrCodeActivity.class);
        // The code text is complete once it ends in "&".
        ApiCall.idleUntil(() -> text(code, R.id.qrcode).endsWith("&"));
        return text(code, R.id.qrcode);
    }

    @Test
    public void scannedCodesOpenTheUserOrTheTeamAndOtherTextIsRefused() throws Exception {
        JSONObject other = signIn("13730000004", "cha444");
        String userCode = qrCode(other.getString("beanId"), 1);
        // The team is created by the other user; its id is the response's data.
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(other.getString("beanId"), l)).response.getData());
        String teamCode = qrCode(teamId, 2);

        // The scanning user signs in last, so the scans run as this user.
        signIn("13730000003", "cha333");
        // Camera permission is granted so the scan request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The third scan carries a Base64 payload of "**shop_1" that is neither a user nor a team,
        // so it is refused.
        String[] scans = {userCode, teamCode, "https://elsewhere.example/?" + Base64.encodeToString("**shop_1".getBytes(), Base64.NO_WRAP)};
        List<Intent> opened = new ArrayList<>();
        for (String scanned : scans) {
            // A fresh home for each scan. The scanner's answer comes back under "qr_scan_result".
            MainActivity home = chatMenu("扫 一 扫");
            shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", scanned));
            // Null here means the scan opened nothing.
            opened.add(shadowOf(home).getNextStartedActivity());
        }
        assertEquals(UserProfileActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(other.getLongValue("beanId"), opened.get(0).getLongExtra("beanId", 0));
        assertEquals(backend.userByPhone("13730000004").aesId, opened.get(0).getStringExtra("aesId"));
        assertEquals(TeamBriefInfoActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(Long.parseLong(teamId), opened.get(1).getLongExtra("teamId", 0));
        assertEquals(null, opened.get(2));
        assertEquals("非示例商店内部二维码", awaitToast("非示例商店内部二维码"));
    }

    @Test
    public void groupIsCreatedFromPickedFriendsAndReachesEveryMember() throws Exception {
        JSONObject first = signIn("13730000006", "cha666");
        JSONObject second = signIn("13730000007", "cha777");
        JSONObject owner = signIn("13730000005", "cha555");
        befriend(owner, first);
        befriend(owner, second);
        switchTo(owner);
        MainActivity home = chatMenu("创建群聊");
        ContactSelectActivity select = follow(home, ContactSelectActivity.class);
        // Confirming with nobody picked. The result is handed to home by hand, giving the toast.
        withText(select.getWindow().getDecorView(), "确定").performClick();
        shadowOf(home).receiveResult(new Intent(home, ContactSelectActivity.class), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("至少选择一个联系人", awaitToast("至少选择一个联系人"));

        // A new home and a new selection screen for the second round.
        MainActivity creator = chatMenu("创建群聊");
        ContactSelectActivity again = follow(creator, ContactSelectActivity.class);
        ((View) awaitText(again, "N0006").getParent()).performClick();
        ((View) awaitText(again, "N0007").getParent()).performClick();
        withText(again.getWindow().getDecorView(), "确定").performClick();
        shadowOf(creator).receiveResult(new Intent(creator, ContactSelectActivity.class), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // The group chat opens as a Team session, and each member's latest recent contact is that
        // team.
        Intent team = nextStarted(creator);
        assertEquals(MessageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(SessionTypeEnum.Team, team.getSerializableExtra("type"));
        for (JSONObject member : List.of(first, second)) {
            switchTo(member);
            assertEquals(team.getStringExtra("account"), recents().get(0).getContactId());
        }
    }

    /**
     * Waits for the callback the same way recents() does, so an empty history also returns.
     */
    static List<IMMessage> history(String sessionId, SessionTypeEnum type) {
        List<IMMessage> found = new ArrayList<>();
        List<Boolean> done = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, type, 0, 100).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                found.addAll(result);
                done.add(true);
            }
        });
        ApiCall.idleUntil(() -> !done.isEmpty());
        return found;
    }

    private static MessageActivity chatWith(String account) {
        Activity from = open(AboutUsActivity.class);
        SessionHelper.startP2pChat(from, account);
        return follow(from, MessageActivity.class);
    }

    /**
     * Taps by the visible label and idles, so the chat's posted work has run.
     */
    private static void act(MessageActivity chat, String action) {
        withText(chat.getWindow().getDecorView(), action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A three-byte file in the app's cache dir; each call rewrites it.
     */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void p2pChatSendsTextPictureVideoAndPlaceToThePeer() throws Exception {
        JSONObject peer = signIn("13730000009", "cha999");
        JSONObject me = signIn("13730000008", "cha888");
        befriend(me, peer);
        switchTo(me);
        MessageActivity chat = chatWith(peer.getString("beanId"));
        EditText input = (EditText) withHint(chat.getWindow().getDecorView(), "输入消息");
        input.setText("hi there");
        act(chat, "发送");
        act(chat, "相册");
        shadowOf(chat).receiveResult(nextStarted(chat), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("cat.png"))));
        act(chat, "视频");
        Intent camera = nextStarted(chat);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // The camera request is answered with the clip's uri.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("clip.mp4"))));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // A fix timed now, with the provider enabled and permission granted, is what the place
        // action uses.
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) chat.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        act(chat, "位置");
        // Coordinates are shown with five decimals: 31.2304 becomes "31.23040".
        awaitText(chat, "[位置] 31.23040, 121.47370");
        awaitText(chat, "[视频] clip.mp4");

        switchTo(peer);
        // Waits until all four messages reach the peer's history.
        ApiCall.idleUntil(() -> history(me.getString("beanId"), SessionTypeEnum.P2P).size() == 4);
        List<IMMessage> received = history(me.getString("beanId"), SessionTypeEnum.P2P);
        Map<MsgTypeEnum, IMMessage> byKind = new HashMap<>();
        // One message of each kind was sent, so keying by kind overwrites none.
        for (IMMessage one : received) byKind.put(one.getMsgType(), one);
        assertEquals("hi there", byKind.get(MsgTypeEnum.text).getContent());
        ImageAttachment picture = (ImageAttachment) byKind.get(MsgTypeEnum.image).getAttachment();
        assertEquals("cat.png", picture.getDisplayName());
        // The picture's URL points at the backend, so the file was uploaded there.
        assertTrue(picture.getUrl().startsWith(backend.url()));
        assertEquals("clip.mp4", ((VideoAttachment) byKind.get(MsgTypeEnum.video).getAttachment()).getDisplayName());
        assertEquals(121.4737, ((LocationAttachment) byKind.get(MsgTypeEnum.location).getAttachment()).getLongitude(), 1e-6);
    }

    @Test
    public void p2pChatSendsACardAndClears() throws Exception {
        JSONObject peer = signIn("13730000011", "cha011");
        JSONObject me = signIn("13730000010", "cha010");
        befriend(me, peer);
        switchTo(me);
        // Sending "first" gives the card picker exactly one recent contact.
        send(MessageBuilder.createTextMessage(peer.getString("beanId"), SessionTypeEnum.P2P, "first"));
        MessageActivity chat = chatWith(peer.getString("beanId"));
        act(chat, "名片");
        RecentContactListActivity picker = follow(chat, RecentContactListActivity.class);
        ApiCall.idleUntil(() -> picker.adapter.getItemCount() == 1);
        picker.contactList.measure(0, 0);
        picker.contactList.layout(0, 0, 720, 1280);
        picker.contactList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker's result is handed to the chat by hand.
        shadowOf(chat).receiveResult(new Intent(chat, RecentContactListActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The card shows the peer's beanId, and tapping it opens that profile.
        View card = awaitText(chat, peer.getString("beanId"));
        ((View) card.getParent().getParent()).performClick();
        Intent profile = nextStarted(chat);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peer.getLongValue("beanId"), profile.getLongExtra("beanId", 0));

        act(chat, "聊天信息");
        P2pMessageDetailActivity detail = follow(chat, P2pMessageDetailActivity.class);
        // "N0011" comes from signIn for phone 13730000011.
        assertEquals("N0011", text(detail, R.id.p2p_name));
        press(detail, R.id.p2p_clear_message);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        awaitToast("聊天记录已清空");
        assertTrue(history(peer.getString("beanId"), SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void searchFindsFriendsTeamsAndMessagesAndOpensTheMessage() throws Exception {
        JSONObject friend = signIn("13730000013", "cha013");
        JSONObject me = signIn("13730000012", "cha012");
        befriend(me, friend);
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(friend.getString("beanId"), l)).response.getData());
        switchTo(me);
        // Only the first message contains "N0013".
        send(MessageBuilder.createTextMessage(friend.getString("beanId"), SessionTypeEnum.P2P, "ask N0013 later"));
        send(MessageBuilder.createTextMessage(friend.getString("beanId"), SessionTypeEnum.P2P, "nothing here"));
        GlobalSearchActivity search = open(GlobalSearchActivity.class);
        type(search, R.id.global_search_input, "N0013");
        press(search, R.id.global_search_button);
        // Six rows in all. The test taps position 5 for the message and position 3 for the team.
        ApiCall.idleUntil(() -> search.searchList.getAdapter().getItemCount() == 6);
        assertEquals(friend.getString("beanId"), search.friends.get(0).getAccount());
        assertEquals(teamId, search.teams.get(0).getId());
        assertEquals("ask N0013 later", search.messages.get(0).getContent());
        search.searchList.measure(0, 0);
        // A 2560-high layout binds all six rows.
        search.searchList.layout(0, 0, 720, 2560);
        search.searchList.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent shown = nextStarted(search);
        assertEquals(DisplayMessageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("ask N0013 later", ((IMMessage) shown.getSerializableExtra("anchor")).getContent());
        search.searchList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(teamId, nextStarted(search).getStringExtra("account"));
    }

    @Test
    public void searchRowKeepsItsFriendWhenAnEarlierFriendsLookupAnswersLate() throws Exception {
        JSONObject first = signIn("13730000023", "cha023");
        JSONObject second = signIn("13730000024", "cha024");
        JSONObject me = signIn("13730000025", "cha025");
        befriend(me, first);
        befriend(me, second);
        switchTo(me);
        GlobalSearchActivity search = open(GlobalSearchActivity.class);
        // "N002" matches both friends, "N0023" and "N0024".
        type(search, R.id.global_search_input, "N002");
        press(search, R.id.global_search_button);
        ApiCall.idleUntil(() -> search.searchList.getAdapter().getItemCount() == 3);
        search.searchList.measure(0, 0);
        search.searchList.layout(0, 0, 720, 2560);
        RecyclerView.ViewHolder row = search.searchList.findViewHolderForAdapterPosition(2);
        TextView name = row.itemView.findViewById(R.id.friend_name);
        ApiCall.idleUntil(() -> name.length() > 0);
        String mine = name.getText().toString();
        List<String> shown = new ArrayList<>();
        // The watcher is added after the right name shows, so any text set later is recorded.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // scrolled fast: the row is bound to the other friend and back before that lookup answers
        search.searchList.getAdapter().bindViewHolder(row, 1);
        search.searchList.getAdapter().bindViewHolder(row, 2);
        // Waits in real time, not looper time, so the earlier lookup's answer can arrive before
        // the row is checked.
        Thread.sleep(300);
        ApiCall.idleUntil(() -> shown.contains(mine));
        // The row must show only its own friend once more; any other name in between fails.
        assertEquals(List.of(mine), shown);
    }

    private static void longPress(MessageActivity chat, String text) {
        ((View) awaitText(chat, text).getParent().getParent()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the target by name on the forward screen and waits for it to send. */
    private static void forwardTo(MessageActivity chat, String name) {
        RecentContactListActivity picker = follow(chat, RecentContactListActivity.class);
        ApiCall.idleUntil(() -> picker.names.contains(name));
        picker.contactList.measure(0, 0);
        picker.contactList.layout(0, 0, 720, 1280);
        // The row is picked by the position of the name in the picker's list.
        picker.contactList.findViewHolderForAdapterPosition(picker.names.indexOf(name)).itemView.performClick();
        awaitToast("已转发");
    }

    @Test
    public void messagesAreForwardedAloneOrMergedButNotPayments() throws Exception {
        JSONObject target = signIn("13730000016", "cha016");
        JSONObject peer = signIn("13730000015", "cha015");
        JSONObject me = signIn("13730000014", "cha014");
        befriend(me, peer);
        switchTo(peer);
        send(MessageBuilder.createTextMessage(me.getString("beanId"), SessionTypeEnum.P2P, "forward me"));
        send(MessageBuilder.createTextMessage(me.getString("beanId"), SessionTypeEnum.P2P, "and me"));
        // A type 4 message, which the forward menu must not offer.
        send(MessageBuilder.createCustomMessage(me.getString("beanId"), SessionTypeEnum.P2P,
                new CustomAttachParser().parse("{\"type\":4,\"data\":{\"remark\":\"转账给你\",\"amount\":\"5\"}}")));
        switchTo(me);
        // Messaging the target first puts it among the recent contacts the forward picker lists.
        send(MessageBuilder.createTextMessage(target.getString("beanId"), SessionTypeEnum.P2P, "hello"));
        MessageActivity chat = chatWith(peer.getString("beanId"));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        longPress(chat, "转账给你");
        // Long-pressing the transfer opens no new menu dialog.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        longPress(chat, "forward me");
        // Menu item 0 forwards the message alone.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        forwardTo(chat, "N0016");

        longPress(chat, "forward me");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, pick.getListView().getCount());
        // Item 1 of the two-entry pick list is marked, then confirmed.
        shadowOf(pick).clickOnItem(1);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Peeking leaves the picker request in the queue for forwardTo to take.
        ApiCall.idleUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        forwardTo(chat, "N0016");

        switchTo(target);
        List<IMMessage> got = history(me.getString("beanId"), SessionTypeEnum.P2P);
        // Index 0 is "hello", 1 is the single forward and 2 is the merged one.
        assertEquals("forward me", got.get(1).getContent());
        MultiRetweetAttachment merged = (MultiRetweetAttachment) got.get(2).getAttachment();
        assertEquals(2, merged.getMessageAbstract().size());
    }

    /** The collection's rows, laid out so that they can be tapped. */
    private static RecyclerView collectList(MyCollectionActivity collection, int rows) {
        ApiCall.idleUntil(() -> collection.adapter.getItemCount() == rows);
        RecyclerView list = collection.findViewById(R.id.collectList);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void collectedMessagesAreListedAndSentFromTheChatsCollectAction() throws Exception {
        JSONObject peer = signIn("13730000019", "cha019");
        JSONObject me = signIn("13730000018", "cha018");
        befriend(me, peer);
        switchTo(peer);
        send(MessageBuilder.createTextMessage(me.getString("beanId"), SessionTypeEnum.P2P, "keep this"));
        send(MessageBuilder.createCustomMessage(me.getString("beanId"), SessionTypeEnum.P2P, new CardAttachment("Lan", "20000001")));
        switchTo(me);
        MessageActivity chat = chatWith(peer.getString("beanId"));
        longPress(chat, "keep this");
        // Menu item 2 collects the message.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        awaitToast("已收藏");
        longPress(chat, "Lan");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        awaitToast("已收藏");

        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[3].performClick();
        press(home, R.id.layout_collect);
        MyCollectionActivity mine = follow(home, MyCollectionActivity.class);
        RecyclerView rows = collectList(mine, 2);
        // The newest collection comes first: the card, then the text.
        assertEquals("[个人名片] Lan", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect_digest)).getText());
        assertEquals("keep this", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.collect_digest)).getText());

        act(chat, "收藏");
        MyCollectionActivity pick = follow(chat, MyCollectionActivity.class);
        // Setting the calling activity makes the tap answer a result instead of sending on its
        // own.
        shadowOf(pick).setCallingActivity(chat.getComponentName());
        collectList(pick, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(chat).receiveResult(new Intent(chat, MyCollectionActivity.class), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The resent message is the third in my history with the peer.
        ApiCall.idleUntil(() -> history(peer.getString("beanId"), SessionTypeEnum.P2P).size() == 3);
        switchTo(peer);
        List<IMMessage> got = history(me.getString("beanId"), SessionTypeEnum.P2P);
        assertEquals("keep this", got.get(2).getContent());
        assertEquals(me.getString("beanId"), got.get(2).getFromAccount());
    }

    @Test
    public void recentChatsDigestEachCustomMessageByItsKind() throws Exception {
        switchTo(signIn("13730000017", "cha017"));
        MainActivity home = open(MainActivity.class);
        Fragment chats = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatFragment).findFirst().get();
        Fragment recent = chats.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SessionListFragment).findFirst().get();
        // The digest callback is a private field of RecentContactsFragment, so it is read by
        // reflection.
        Field field = RecentContactsFragment.class.getDeclaredField("callback");
        field.setAccessible(true);
        RecentContactsCallback digests = (RecentContactsCallback) field.get(((SessionListFragment) recent).recentFragment);
        CustomAttachParser parser = new CustomAttachParser();
        // Each case pairs a custom message's JSON with its digest. Packet type 4 has no digest.
        String[][] cases = {
                {"{\"type\":1,\"data\":{\"packetType\":1}}", "[红包]"}, {"{\"type\":1,\"data\":{\"packetType\":2}}", "[拼手气红包]"},
                {"{\"type\":1,\"data\":{\"packetType\":3}}", "[专属红包]"}, {"{\"type\":1,\"data\":{\"packetType\":4}}", null},
                {"{\"type\":5,\"data\":{\"name\":\"Lan\"}}", "[个人名片] Lan"}, {"{\"type\":3,\"data\":{\"title\":\"维护\"}}", "[系统通知] 维护"},
                {"{\"type\":4,\"data\":{\"remark\":\"房租\"}}", "房租"}, {"{\"type\":6,\"data\":{\"name\":\"Wu\"}}", "Wu 领取了你的红包"},
                {"{\"type\":7,\"data\":{}}", "[转发消息]"}};
        for (String[] one : cases) {
            // A failure names the JSON that gave the wrong digest.
            assertEquals(one[0], one[1], digests.getDigestOfAttachment(null, parser.parse(one[0])));
        }
    }
}
