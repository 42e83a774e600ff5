/*
 * Shows team members as rows with an avatar, a name and one action button, and removes a row once
 * its button's server call succeeds. The public fields are set from outside and read at bind and
 * tap time. The button adds the member as a team manager when mode is 0 and re-sends an invitation
 * otherwise, through HttpClient. Both paths report the result with a toast on the activity.
 */
package com.privovia.supermall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.bean.TeamMemberBean;

import java.util.ArrayList;

import toast.ToastUtil;
import util.ImageLoader;

public class TeamNormalMemberListAdapter extends RecyclerView.Adapter<TeamNormalMemberListAdapter.MemberViewHolder> {

    /**
     * Backing list shared with the caller: getItemCount reads its size, and successful taps remove
     * entries from it directly, so it must be non-null before the adapter is attached.
     */
    public ArrayList<TeamMemberBean> members;
    public Activity activity;
    /**
     * Parsed with Long.parseLong on every add-manager tap, so a non-numeric value throws
     * NumberFormatException at that moment rather than when it is set.
     */
    public String teamId;
    public int mode;//0 添加管理员  其他 重新邀请

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView avatarView;
        public final TextView actionView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            actionView = itemView.findViewById(R.id.tv_action);
            actionView.setVisibility(View.VISIBLE);
            // The label is fixed once per holder when it is created, while the click handler reads
            // mode again at tap time.
            if (mode == 0)
                actionView.setText("添加");
            else
                actionView.setText("重新邀请");

            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is captured by the holder's current adapter position, so the
                    // callbacks below can still find that same member after other rows shift.
                    TeamMemberBean teamMemberBean = members.get(getBindingAdapterPosition());
                    if (mode == 0) {
                        // The member's bean id is sent as a String, and the team id as a long.
                        HttpClient.addManager(Long.parseLong(teamId), String.valueOf(teamMemberBean.getBeanId()), new HttpInterface() {
                            @Override
                            public void onFailure(String url, String errorInfo, String code) {
                                ToastUtil.error(activity, errorInfo).show();
                            }

                            @Override
                            public void onSuccess(String url, BaseResponseData responseData) {
                                ToastUtil.success(activity, "添加成功").show();
                                // The member tapped is looked up when the response arrives, so
                                // rows that moved meanwhile don't matter, and one already
                                // removed (a second tap) is left alone.
                                int position = members.indexOf(teamMemberBean);
                                if (position >= 0) {
                                    members.remove(position);
                                    notifyItemRemoved(position);
                                }
                            }
                        });
                    } else {
                        // Re-invitation is keyed by the member's leave id, not the bean id used
                        // for adding a manager.
                        HttpClient.leaveAnewinvite(teamMemberBean.getLeaveId(), new HttpInterface() {
                            @Override
                            public void onFailure(String url, String errorInfo, String code) {
                                ToastUtil.error(activity, errorInfo).show();
                            }

                            @Override
                            public void onSuccess(String url, BaseResponseData responseData) {
                                ToastUtil.success(activity, "邀请成功").show();
                                // Same lookup-then-remove as the add path, so a row already gone
                                // is skipped.
                                int position = members.indexOf(teamMemberBean);
                                if (position >= 0) {
                                    members.remove(position);
                                    notifyItemRemoved(position);
                                }
                            }
                        });
                    }

                }
            });
        }

        /**
         * Called from onBindViewHolder for each visible position; the avatar goes through
         * ImageLoader with default_avatar passed alongside the URL.
         */
        public void bind(TeamMemberBean member) {
            ImageLoader.loadImage(activity, member.getAvatar(),
                    avatarView, R.drawable.default_avatar);
            nameView.setText(member.getNickName());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        holder.bind(members.get(position));
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets its layout params.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_group_manager, parent, false);
        return new MemberViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
