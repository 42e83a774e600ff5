/*
 * Shows search hits that can be users or teams, telling them apart by whether getTeamId is
 * non-null. A team row uses the group placeholder and opens TeamBriefInfoActivity for that team. A
 * user row uses the default placeholder and opens UserProfileActivity with the bean id and the aes
 * id. The list comes only from setUsers, which must run before the adapter is counted, and which
 * does not notify, so the caller has to refresh the adapter after replacing the list.
 */
package com.privovia.supermall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.privovia.supermall.activity.TeamBriefInfoActivity;
import com.privovia.supermall.bean.UserBean;
import com.privovia.supermall.nim_activity.UserProfileActivity;

import java.util.List;

import util.ImageLoader;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.UserViewHolder> {
    /**
     * Null until setUsers is called; getItemCount and onBindViewHolder read it directly.
     */
    public List<UserBean> users;

    public final Context context;

    public SearchUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserBean user = users.get(position);
        if (user.getTeamId() != null) {
            ImageLoader.loadImage(context, user.getAvatar(), holder.avatarView, R.drawable.default_group);
        } else {
            ImageLoader.loadImage(context, user.getAvatar(), holder.avatarView, R.drawable.default_default);
        }
        holder.nameView.setText(user.getNickName());
        // A fresh listener is set on each bind and captures this row's UserBean, so a recycled
        // holder opens the right team or profile.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getTeamId() != null) {
                    TeamBriefInfoActivity.startTeamInfoForBean(context, user.getTeamId(), null, 1);
                } else {
                    UserProfileActivity.start(context, user.getBeanId(), user.getAesId());
                }
            }
        });
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false);
        return new UserViewHolder(view);
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Static because it needs nothing from the adapter; all binding happens in onBindViewHolder.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatarView;
        public TextView nameView;
        public RelativeLayout itemLayout;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.img_head);
            nameView = itemView.findViewById(R.id.tv_nickname);
            itemLayout = itemView.findViewById(R.id.listItemLayout);
        }
    }
}
