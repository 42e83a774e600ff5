/*
 * Renders one mixed list of global search results: section headers, chat messages, friends and
 * teams. Each GlobalMsg carries a type number and a data object whose class must match that
 * number. getItemViewType returns the type, onCreateViewHolder maps it to a layout and holder
 * class, and onBindViewHolder picks its branch by holder class and casts the data to match.
 * Message and friend rows fetch user info asynchronously and fill their views only if the holder
 * still sits at the position it was bound for. Team and header rows fill at once. Tapping a row
 * opens a message view, a one-to-one chat or a team chat.
 */
package com.privovia.supermall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.DisplayMessageActivity;
import com.privovia.supermall.bean.GlobalMsg;

import java.util.ArrayList;

import toast.ToastUtil;
import util.ImageLoader;

public class GlobalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry's type must agree with its data class: 0 for IMMessage, 1 for Friend, any other
     * non-negative value for Team, and a negative value for a header. If they disagree, the cast
     * in onBindViewHolder or in the click handlers fails.
     */
    public ArrayList<GlobalMsg> results;
    public LayoutInflater inflater;
    public Context context;

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type number is the view type, so it feeds straight into onCreateViewHolder.
        return results.get(position).getType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch below is chosen by holder class, which onCreateViewHolder already fixed from
        // this entry's type.
        GlobalMsg globalMsgObject = results.get(position);
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            final IMMessage message = (IMMessage) globalMsgObject.getData();

            String account = message.getFromAccount();
            // The row's name, content and time are set only inside this callback. The failure and
            // exception callbacks do nothing, so in those cases the views keep whatever they
            // showed before.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo userInfo) {
                    // This callback may arrive after the holder has been rebound to another
                    // position; then it belongs to that row no more.
                    if (messageViewHolder.getBindingAdapterPosition() != position) return;
                    ImageLoader.loadImage(context, userInfo.getAvatar(), messageViewHolder.avatar, R.drawable.default_default);
                    messageViewHolder.nameText.setText(userInfo.getName());
                    // The content and time come from the message captured at bind time, not from
                    // the fetched user info. They are set here together with the name.
                    messageViewHolder.contentText.setText(message.getContent());
                    messageViewHolder.timeText.setText(TimeUtil.getTimeShowString(message.getTime(), false));
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else  if (holder instanceof FriendViewHolder){
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            Friend friend = (Friend) globalMsgObject.getData();
            // Friend rows look up the account's profile remotely just as message rows do, and the
            // alias comes from the Friend object.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(friend.getAccount(), new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo userInfo) {
                    // Uses the same stale-holder check as message rows. A callback for an old
                    // position leaves the row alone.
                    if (friendViewHolder.getBindingAdapterPosition() != position) return;
                    ImageLoader.loadImage(context, userInfo.getAvatar(), friendViewHolder.icon, R.drawable.default_default);
                    friendViewHolder.nameText.setText(userInfo.getName());
                    // A friend with no alias shows the label alone.
                    friendViewHolder.aliasText.setText("备注：" + (friend.getAlias() == null ? "" : friend.getAlias()));
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });

        } else if (holder instanceof TeamViewHolder) {
            TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
            Team team = (Team) globalMsgObject.getData();
            // Team rows need no lookup and are filled at once from the Team object, with
            // default_group as the placeholder image.
            teamViewHolder.nameText.setText(team.getName());
            ImageLoader.loadImage(this.context, team.getIcon(), teamViewHolder.icon, R.drawable.default_group);

        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // -1 titles the message section and -2 the contacts section. Any other negative value,
            // such as -3, falls through to the group title.
            int type = globalMsgObject.getType();

            if (type==-1) {
                headerViewHolder.titleText.setText("消息记录");
            } else if (type==-2) {
                headerViewHolder.titleText.setText("联系人");
            } else {
                headerViewHolder.titleText.setText("群组");
            }
        }

    }

    public GlobalSearchAdapter(Context context, ArrayList<GlobalMsg> results) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every negative type gets the header layout, so header variants need no layout of their
        // own.
        if (viewType < 0) {
            view = this.inflater.inflate(R.layout.scrollview_recycleritem, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 0) {
            view = this.inflater.inflate(R.layout.item_message, parent, false);
            return new MessageViewHolder(view);
        } else if (viewType == 1) {
            view = this.inflater.inflate(R.layout.item_friend, parent, false);
            return new FriendViewHolder(view);
        } else {
            // Any type above 1 becomes a team row. For example, 2 inflates item_team and is bound
            // as a Team.
            view = this.inflater.inflate(R.layout.item_team, parent, false);
            return new TeamViewHolder(view);
        }

    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nameText, contentText, timeText;
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.message_name);
            contentText = itemView.findViewById(R.id.message_content);
            timeText = itemView.findViewById(R.id.time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read by its binding position at tap time, then cast to a
                    // message and shown by DisplayMessageActivity.
                    IMMessage message = (IMMessage) results.get(getBindingAdapterPosition()).getData();
                    DisplayMessageActivity.start(context, message, true);
                }
            });
        }
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, aliasText;
        public final ImageView icon;
        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            aliasText = itemView.findViewById(R.id.alias);
            nameText = itemView.findViewById(R.id.friend_name);
            icon = itemView.findViewById(R.id.avatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Friend data = (Friend) results.get(getBindingAdapterPosition()).getData();
                    // Starts a one-to-one session with the friend's account.
                    NimUIKit.startP2PSession(context, data.getAccount());
                }
            });
        }
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView icon;
        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.team_name);
            icon = itemView.findViewById(R.id.avatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Team data = (Team) results.get(getBindingAdapterPosition()).getData();
                    // A null team does nothing. A team that isMyTeam rejects shows a toast instead
                    // of opening the session.
                    if (data != null) {
                        if (data.isMyTeam()) {
                            NimUIKitImpl.startTeamSession(context, data.getId());
                        } else {
                            ToastUtil.makeText(context, "群已解散或您已不在此群中").show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Static because it uses no adapter state. The title is set from outside, in onBindViewHolder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.header_title);
        }
    }
}
