package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.garvetro.marriage.api.ApiCall;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.nim_activity.ContactSearchActivity;
import com.privovia.supermall.nim_activity.UserProfileActivity;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import alert.MessageDialog;
import dialog.InputDialog;

/** Finding users, friend requests, the contacts tab and the phone book, with two accounts on one backend. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = ApiCall.backend();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Searches the word on the add-friend screen and opens the first hit's profile. */
    private UserProfileActivity findAndOpen(String word) {
        ContactSearchActivity search = open(ContactSearchActivity.class);
        type(search, R.id.contact_search_input, word);
        press(search, R.id.contact_search_button);
        RecyclerView hits = search.findViewById(R.id.contact_search_list);
        ApiCall.idleUntil(() -> hits.getAdapter().getItemCount() > 0);
        row(hits, 0).itemView.findViewById(R.id.listItemLayout).performClick();
        return follow(search, UserProfileActivity.class);
    }

    private static void input(UserProfileActivity profile, int button, String text) {
        press(profile, button);
        InputDialog dialog = awaitDialog(InputDialog.class);
        ((TextView) dialog.findViewById(R.id.input_dialog_text)).setText(text);
        dialog.findViewById(R.id.input_dialog_confirm).performClick();
    }

    @Test
    public void foundUserIsAddedAliasedDeletedAndBlocked() throws Exception {
        JSONObject other = signIn("13720000002", "fri222");
        JSONObject me = signIn("13720000001", "fri111");
        ContactSearchActivity nobody = open(ContactSearchActivity.class);
        type(nobody, R.id.contact_search_input, "13720009999");
        press(nobody, R.id.contact_search_button);
        ApiCall.idleUntil(() -> nobody.findViewById(R.id.contact_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nobody.findViewById(R.id.contact_search_empty).getVisibility());

        UserProfileActivity profile = findAndOpen("13720000002");
        ApiCall.idleUntil(() -> profile.addButton.getVisibility() == View.VISIBLE);
        input(profile, R.id.profile_add, "hello");
        assertEquals("好友申请已发送", awaitToast("好友申请已发送"));
        assertTrue(backend.im.friends(me.getString("beanId")).contains(other.getString("beanId")));

        UserProfileActivity friend = findAndOpen(other.getString("beanId"));
        ApiCall.idleUntil(() -> friend.sendButton.getVisibility() == View.VISIBLE);
        input(friend, R.id.profile_alias, "Old pal");
        awaitText(friend, "Old pal");
        press(friend, R.id.profile_send);
        assertEquals(other.getString("beanId"), nextStarted(friend).getStringExtra("account"));
        press(friend, R.id.profile_delete);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(() -> friend.addButton.getVisibility() == View.VISIBLE);
        assertFalse(backend.im.friends(other.getString("beanId")).contains(me.getString("beanId")));
        press(friend, R.id.profile_black);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(() -> backend.im.blacklist(me.getString("beanId")).contains(other.getString("beanId")));
    }

    @Test
    public void requestWaitsForTheFriendCheckAndAcceptingListsTheNewFriend() throws Exception {
        JSONObject checked = signIn("13720000004", "fri444");
        backend.userByPhone("13720000004").friendCheck = true;
        JSONObject asker = signIn("13720000003", "fri333");
        JSONObject third = signIn("13720000005", "fri555");
        for (JSONObject from : List.of(asker, third)) {
            switchTo(from);
            input(findAndOpen("13720000004"), R.id.profile_add, "hi");
            awaitToast("好友申请已发送");
        }
        assertTrue(backend.im.friends(checked.getString("beanId")).isEmpty());

        switchTo(checked);
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[1].performClick();
        TextView badge = ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).getCustomView().findViewById(R.id.red_badge_view);
        ApiCall.idleUntil(() -> "2".contentEquals(badge.getText()));
        assertEquals("2", badge.getText().toString());
        ((View) awaitText(home, "新的朋友")).performClick();
        NewFriendActivity requests = follow(home, NewFriendActivity.class);
        ApiCall.idleUntil(() -> requests.friends.size() == 2);
        assertEquals("N0005", requests.friends.get(0).getNickName());
        row(requests.newFriends, 0).itemView.findViewById(R.id.new_friend_refuse).performClick();
        row(requests.newFriends, 1).itemView.findViewById(R.id.new_friend_accept).performClick();
        ApiCall.idleUntil(() -> requests.friends.get(1).getStatus() == 1 && requests.friends.get(0).getStatus() == 2);
        assertEquals("已拒绝", ((TextView) row(requests.newFriends, 0).itemView.findViewById(R.id.new_friend_status)).getText());
        assertEquals(List.of(asker.getString("beanId")), NIMClient.getService(FriendService.class).getFriendAccounts());

        MainActivity again = open(MainActivity.class);
        ((BottomNavagationView) again.findViewById(R.id.mBottomBar)).items[1].performClick();
        ((TabLayout) again.findViewById(R.id.tablayout)).getTabAt(1).select();
        ((View) awaitText(again, "N0003").getParent()).performClick();
        assertEquals(asker.getString("beanId"), nextStarted(again).getStringExtra("account"));
    }

    /** The device's phone book, as the contacts provider hands it out. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
                MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                people.addRow(new Object[]{1, "Friend"});
                people.addRow(new Object[]{2, "Hidden"});
                people.addRow(new Object[]{3, "Stranger"});
                return people;
            }
            String[] numbers = {null, "137-2000 0006", "13720000007", "1372000 0009"};
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            phones.addRow(new Object[]{numbers[Integer.parseInt(selection.substring(selection.indexOf('=') + 1))]});
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneBookListsAccountsButNotThoseHiddenFromPhoneSearch() throws Exception {
        JSONObject found = signIn("13720000006", "fri666");
        signIn("13720000007", "fri777");
        backend.userByPhone("13720000007").phoneContacts = true;
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        LocalContactsActivity book = open(LocalContactsActivity.class);
        ApiCall.idleUntil(() -> book.contacts.size() == 2);
        assertEquals("0", book.contacts.get(0).getType());
        assertEquals(found.getLong("beanId"), book.contacts.get(0).getBeanId());
        assertEquals("1", book.contacts.get(1).getType());
        row(book.contactList, 0).itemView.findViewById(R.id.action_text).performClick();
        Intent profile = nextStarted(book);
        assertEquals(found.getLong("beanId"), (Long) profile.getLongExtra("beanId", 0));
        assertNotNull(profile.getStringExtra("aesId"));
    }
}
