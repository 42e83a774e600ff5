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
import com.privovia.supermall.bean.TeamInviteBean;

import java.util.ArrayList;

import toast.ToastUtil;
import util.ImageLoader;

/**
 * Pending applications to join a team. Accept or refuse goes to im/app/team/applyMemberCheck; a
 * handled application leaves the list.
 */
public class TeamInviteListAdapter extends RecyclerView.Adapter<TeamInviteListAdapter.InviteViewHolder> {
    public final Context context;
    public final ArrayList<TeamInviteBean> invites;

    public TeamInviteListAdapter(Context context, ArrayList<TeamInviteBean> invites) {
        this.context = context;
        this.invites = invites;
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_invite, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        holder.bind(invites.get(position));
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameText;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.team_invite_avatar);
            nameText = itemView.findViewById(R.id.team_invite_name);
            itemView.findViewById(R.id.team_invite_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that shifted after earlier
                    // removals still checks its own application.
                    check(invites.get(getBindingAdapterPosition()), true);
                }
            });
            itemView.findViewById(R.id.team_invite_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(invites.get(getBindingAdapterPosition()), false);
                }
            });
        }

        public void bind(TeamInviteBean invite) {
            ImageLoader.loadImage(context, invite.getAvatar(), avatarView, R.drawable.default_default);
            nameText.setText(invite.getNickName());
        }
    }

    public final void check(final TeamInviteBean invite, boolean accept) {
        HttpClient.applyCheck(invite.getId(), accept, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // The index is found on reply, not on click, because rows removed while the call
                // was pending shift positions. If the item is already gone, for example after both
                // buttons were answered, nothing changes.
                int position = invites.indexOf(invite);
                if (position >= 0) {
                    // The list shrinks before notifying, so the count the RecyclerView reads
                    // matches the removal.
                    invites.remove(position);
                    notifyItemRemoved(position);
                }
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtil.error(context, msg).show();
            }
        });
    }
}
