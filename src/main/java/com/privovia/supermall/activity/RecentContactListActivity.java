package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import toast.ToastUtil;

/**
 * Picks one of the recent sessions. Started with a message, it forwards a copy of that message to
 * the picked session and closes. Started without, it hands the pick back to the caller as the
 * result: "contactId" (String) and "sessionType" (SessionTypeEnum).
 */
public class RecentContactListActivity extends BaseActivity {

    /**
     * Only the picking start uses this code. Callers match it when the result comes back.
     */
    public static final int REQUEST_CODE_PICK = 100;

    public RecyclerView contactList;
    public TextView empty;
    public final ArrayList<RecentContact> contacts = new ArrayList<>();
    /**
     * The session names and the teams' icons, by the index of their contact; filled off the main
     * thread after the list arrives, because looking them up may ask the IM service.
     */
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> icons = new ArrayList<>();
    public ContactAdapter adapter;
    /**
     * Null when the screen only picks.
     */
    public IMMessage message;
    /**
     * A single thread runs the lookup batches one at a time, in the order they were queued.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    public static void start(Activity context) {
        Intent intent = new Intent(context, RecentContactListActivity.class);
        // Started for a result because the pick comes back through setResult in onPick.
        context.startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    public static void start(Activity context, IMMessage message) {
        Intent intent = new Intent(context, RecentContactListActivity.class);
        // The message travels as a Serializable and is cast back in onCreate.
        intent.putExtra("message", message);
        // No result is expected here, since this screen forwards the message itself and closes.
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recent_contact_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = (IMMessage) getIntent().getSerializableExtra("message");
        contactList = findViewById(R.id.recent_list);
        empty = findViewById(R.id.empty);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        contactList.setAdapter(adapter);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // A null or empty result shows the empty view whatever the code is. A non-empty
                // result loads even when the code is not a success.
                if (result == null || result.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                    return;
                }
                loadNames(result);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops a queued name lookup once the screen is gone.
        executor.shutdownNow();
    }

    public final void loadNames(List<RecentContact> result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> foundNames = new ArrayList<>();
                ArrayList<String> foundIcons = new ArrayList<>();
                // Both lists get exactly one entry per contact, in result's order. The icon is
                // null for non-team sessions and for teams the provider doesn't know.
                for (RecentContact contact : result) {
                    foundNames.add(UserInfoHelper.getUserTitleName(contact.getContactId(), contact.getSessionType()));
                    Team team = contact.getSessionType() == SessionTypeEnum.Team
                            ? NimUIKitImpl.getTeamProvider().getTeamById(contact.getContactId()) : null;
                    foundIcons.add(team == null ? null : team.getIcon());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All three lists are replaced together on the main thread, so the
                        // adapter's index lookups always line up. Until then the count is 0.
                        contacts.clear();
                        contacts.addAll(result);
                        names.clear();
                        names.addAll(foundNames);
                        icons.clear();
                        icons.addAll(foundIcons);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public final void onPick(RecentContact contact) {
        // This is the picking-only mode, where the choice goes back to the caller instead of being
        // sent.
        if (message == null) {
            Intent data = new Intent();
            data.putExtra("contactId", contact.getContactId());
            data.putExtra("sessionType", contact.getSessionType());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // The copy keeps the kind, the text and the attachment; the service gives it its own sender and time.
        IMMessage copy = MessageBuilder.createForwardMessage(message, contact.getContactId(), contact.getSessionType());
        // Passing false sends the copy as a new message, not as a resend.
        NIMClient.getService(MsgService.class).sendMessage(copy, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Only 200 counts as sent. On failure the screen stays open so another session can
                // be picked.
                if (code == 200) {
                    ToastUtil.success(RecentContactListActivity.this, "已转发").show();
                    finish();
                } else {
                    ToastUtil.error(RecentContactListActivity.this, "转发失败").show();
                }
            }
        });
    }

    /**
     * One row per session: its avatar (a team's icon or the user's) and name.
     */
    public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

        @NonNull
        @Override
        public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RecentContactListActivity.this).inflate(R.layout.item_recent_contact, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
            holder.bind(contacts.get(position), names.get(position), icons.get(position));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public final HeadImageView avatarView;
            public final TextView nameView;

            public ContactViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.recent_avatar);
                nameView = itemView.findViewById(R.id.recent_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPick(contacts.get(getBindingAdapterPosition()));
                    }
                });
            }

            public void bind(RecentContact contact, String name, String icon) {
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    // The icon comes from loadNames and may be null for a team.
                    avatarView.loadTeamHead(icon);
                } else {
                    avatarView.loadBuddyAvatar(contact.getContactId());
                }
                nameView.setText(name);
            }
        }
    }
}
