package com.privovia.supermall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.bean.NewFriend;

import java.util.ArrayList;

import toast.ToastUtil;
import util.ImageLoader;

/**
 * Friend requests. A pending request offers accept and refuse (im/app/disposeApply); a handled one
 * shows its outcome instead.
 */
public class NewFriendsListAdapter extends RecyclerView.Adapter<NewFriendsListAdapter.FriendViewHolder> {
    public final Context context;
    /**
     * The caller's list is used live and its items' status is changed in place. The caller must
     * notify the adapter of its own changes.
     */
    public final ArrayList<NewFriend> friends;

    public NewFriendsListAdapter(Context context, ArrayList<NewFriend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_friend, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        holder.bind(friends.get(position));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameText, acceptText, refuseText, statusText;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.new_friend_avatar);
            nameText = itemView.findViewById(R.id.new_friend_name);
            acceptText = itemView.findViewById(R.id.new_friend_accept);
            refuseText = itemView.findViewById(R.id.new_friend_refuse);
            statusText = itemView.findViewById(R.id.new_friend_status);
            acceptText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so a row that has moved
                    // still acts on its own request.
                    dispose(friends.get(getBindingAdapterPosition()), true);
                }
            });
            refuseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispose(friends.get(getBindingAdapterPosition()), false);
                }
            });
        }

        public void bind(NewFriend friend) {
            ImageLoader.loadImage(context, friend.getAvatar(), avatarView, R.drawable.default_default);
            nameText.setText(friend.getNickName());
            // Status 0 is pending. Any other value hides the buttons, and every status but 1 reads
            // as refused: 1 shows "已添加", 2 shows "已拒绝".
            boolean pending = friend.getStatus() == 0;
            acceptText.setVisibility(pending ? View.VISIBLE : View.GONE);
            refuseText.setVisibility(pending ? View.VISIBLE : View.GONE);
            statusText.setVisibility(pending ? View.GONE : View.VISIBLE);
            // The text is set even when hidden, so a reused row never keeps another request's
            // label.
            statusText.setText(friend.getStatus() == 1 ? "已添加" : "已拒绝");
        }
    }

    /**
     * On success the request takes its new status (1 accepted, 2 refused) and its row is redrawn.
     */
    public final void dispose(final NewFriend friend, final boolean accept) {
        // The same call carries both outcomes: accept true accepts, false refuses.
        HttpClient.newFriendOp(friend.getId(), accept, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // The request is captured, and its row is looked up again on reply, because rows
                // may have moved while the call was in flight.
                friend.setStatus(accept ? 1 : 2);
                notifyItemChanged(friends.indexOf(friend));
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtil.error(context, msg).show();
            }
        });
    }
}
