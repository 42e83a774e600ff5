/*
 * Lists phone contacts and gives each row one action chosen by the contact's type string. bind and
 * the action's click handler branch on the same values. "0" is labelled for adding a friend and
 * opens a profile. "1" opens an SMS composer with an invitation that carries the user's encoded
 * account. "2" opens a one-to-one chat. Any other type is labelled as already invited and does
 * nothing when tapped.
 */
package com.privovia.supermall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.supermall.R;
import com.privovia.supermall.bean.LocalContactBean;
import com.privovia.supermall.nim_activity.UserProfileActivity;

import chat.session.SessionHelper;

import java.util.ArrayList;

import invite.InviteCode;

import util.UserSession;

public class LocalContactAdapter extends RecyclerView.Adapter<LocalContactAdapter.ContactViewHolder> {
    /**
     * Read both by bind and by the click handler, which looks up its entry at tap time.
     */
    public final ArrayList<LocalContactBean> contacts;
    public final Context context;

    public LocalContactAdapter(Context context, ArrayList<LocalContactBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }
    @NonNull
    @Override
    public LocalContactAdapter.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalContactAdapter.ContactViewHolder holder, int position) {
        holder.bind(contacts.get(position));
    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public final TextView actionText;
        public final TextView nameText, phoneText;
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.name_text);
            this.phoneText = itemView.findViewById(R.id.phone_text);

            this.actionText = itemView.findViewById(R.id.action_text);
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact is looked up at tap time, so the action follows whatever entry
                    // the row currently holds.
                    LocalContactBean bean = contacts.get(getAdapterPosition());
                    if ("0".equals(bean.getType())) {
                        UserProfileActivity.start(context, bean.getBeanId(), bean.getAesId());
                    } else if ("1".equals(bean.getType())) {

                        // The smsto scheme addresses the contact's number, and ACTION_SENDTO hands
                        // the message to a messaging app for the user to send.
                        Uri uri = Uri.parse("smsto:"+bean.getPhone());
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        // The invitation code comes from InviteCode.encode applied to the current
                        // account. The account text must be numeric, because Long.valueOf throws
                        // otherwise.
                        intent.putExtra("sms_body","Hi，我正在使用示例APP，你也来找属于你的缘分吧！下载链接：https://shop.example/?invitationCode="+InviteCode.encode(Long.valueOf(UserSession.getAccount())));
                        context.startActivity(intent);

                    } else if ("2".equals(bean.getType())) {
                        // The bean ID is converted to text because the chat is opened by account
                        // string.
                        SessionHelper.startP2pChat(context,String.valueOf(bean.getBeanId()));

                    }

                }
            });
        }
        public void bind(LocalContactBean contact) {
            phoneText.setText(contact.getPhone());
            nameText.setText(contact.getName());
            // These labels must stay in step with the click branches: each type value shown here
            // triggers the matching action above.
            if ("0".equals(contact.getType())) {
                actionText.setText("加好友");
            } else if ("1".equals(contact.getType())) {
                actionText.setText("邀请下载");
            } else if ("2".equals(contact.getType())) {
                actionText.setText("聊天");
            } else {
                // Any other type, including null, falls here. Its tap matches none of the click
                // branches, so nothing happens.
                actionText.setText("已邀请");
            }


        }

    }
}
