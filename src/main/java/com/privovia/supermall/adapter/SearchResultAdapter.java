/*
 * Lists chat messages found by a search as rows that open DisplayMessageActivity when tapped.
 * Messages whose attachment is a RedBeanAttachment get their own row type and layout, showing the
 * remark, the sender's name, the amount and the time. Every other message shows nickname, text and
 * time, with a bracketed label from describeAttachment when the text is empty. getItemViewType
 * picks the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder chooses
 * how to bind by the holder's class.
 */
package com.privovia.supermall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.privovia.supermall.activity.DisplayMessageActivity;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<IMMessage> messages;

    public SearchResultAdapter(Context context, String keyword, List<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Maps the attachment's class to a short Chinese label for image, location, voice and red
     * packet. Anything else, including a null attachment (instanceof is false for null), falls
     * through to [消息], meaning message.
     */
    public final String describeAttachment(MsgAttachment attachment) {
        if (attachment instanceof ImageAttachment) {
            return "[图片]";
        }

        if (attachment instanceof LocationAttachment) {
            return "[位置]";
        }

        if (attachment instanceof AudioAttachment) {
            return "[语音]";
        }

        if (attachment instanceof RedBeanAttachment) {
            return "[红包]";
        }

        return "[消息]";
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // 1: red bean message, 2: any other message
    @Override
    public int getItemViewType(int position) {
        IMMessage message = messages.get(position);
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            if (attachment instanceof RedBeanAttachment) {
                return 1;
            }
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a ViewHolder is cast to RedBeanViewHolder, which matches the only
        // two classes onCreateViewHolder creates.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(messages.get(position));
        } else {
            ((RedBeanViewHolder) holder).bind(messages.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2 gets the plain message layout; any other value, which is 1 from
        // getItemViewType, gets the red bean layout.
        if (viewType == 2) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_message, parent, false));
        } else {
            return new RedBeanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_red_bean, parent, false));
        }
    }

    public class RedBeanViewHolder extends RecyclerView.ViewHolder {

        public final HeadImageView avatarView;

        public final TextView remarkView;
        public final TextView countView;
        public final TextView timeView;

        public final View itemLayout;

        public final TextView nameView;

        public RedBeanViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avater);
            remarkView = itemView.findViewById(R.id.message);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.timestamp);
            nameView = itemView.findViewById(R.id.send_name);
            itemLayout = itemView.findViewById(R.id.root);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the message up by the holder's current position when tapped, so the
                    // message opened follows later changes to the list.
                    DisplayMessageActivity.start(context, messages.get(getBindingAdapterPosition()), true);
                }
            });
        }

        public void bind(IMMessage message) {
            // The cast holds because this holder is only created for view type 1, which
            // getItemViewType returns only for RedBeanAttachment messages.
            RedBeanAttachment attachment = (RedBeanAttachment) message.getAttachment();
            avatarView.loadBuddyAvatar(message.getFromAccount());
            // An empty remark clears the view, so a recycled holder keeps no earlier row's remark.
            if (!TextUtils.isEmpty(attachment.getRemark())) {
                remarkView.setText(attachment.getRemark());
            } else {
                remarkView.setText("");
            }


            // The name comes from the user info provider looked up by getBeanId. If no info is
            // cached, nameView is cleared too.
            UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(attachment.getBeanId());
            if (userInfo != null) {
                nameView.setText(userInfo.getName());
            } else {
                nameView.setText("");
            }

            // The amount is joined with the suffix 元, so an amount of 5 shows as 5元.
            countView.setText(attachment.getAmount() + "元");
            // The creation time is shown exactly as the attachment returns it, with no TimeUtil
            // formatting as in the other holder.
            timeView.setText(attachment.getCreateTime());

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final HeadImageView avatarView;
        public final TextView nickView;
        public final TextView contentView;
        public final TextView timeView;

        public final View itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.img_head);
            nickView = itemView.findViewById(R.id.tv_nickname);
            contentView = itemView.findViewById(R.id.tv_message);
            timeView = itemView.findViewById(R.id.tv_date_time);
            itemLayout = itemView.findViewById(R.id.root);
            // This listener is replaced in bind by one that captures the bound message, so it only
            // acts before the first bind.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayMessageActivity.start(context, messages.get(getBindingAdapterPosition()), true);
                }
            });
        }

        public void bind(IMMessage message) {
            avatarView.loadBuddyAvatar(message.getFromAccount());

            nickView.setText(message.getFromNick());

            // Non-empty text wins; an image message with no text, for example, shows [图片].
            contentView.setText(TextUtils.isEmpty(message.getContent()) ? describeAttachment(message.getAttachment()) : message.getContent());
            // Formats message.getTime() through TimeUtil.getTimeShowString instead of showing the
            // raw value.
            timeView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
            // Set again on every bind and tied to this message, so a tap opens the message
            // currently shown even if positions have shifted.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayMessageActivity.start(context, message, true);
                }
            });
        }
    }
}
