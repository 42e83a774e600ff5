/*
 * Shows a list of contributors, each row giving an avatar, nickname, ID and invite count, with a
 * collapsible list of the people that contributor invited. The adapter and its holders share the
 * bean list. Tapping a row's expand button flips that bean's expanded flag and rebinds every row.
 * bindBean then rebuilds the nested invitee views from scratch and shows or hides them according
 * to the flag. Tapping the profile button or an invitee opens a user profile, passing along the
 * invite source given to the constructor.
 */
package com.privovia.supermall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.supermall.R;
import com.privovia.supermall.bean.ContributeBean;
import com.privovia.supermall.nim_activity.UserProfileActivity;

import java.util.List;

import util.ImageLoader;

public class ContributeAdapter extends RecyclerView.Adapter<ContributeAdapter.ContributeViewHolder> {

    /**
     * The constructor stores the caller's list itself, and the holders' click handlers read and
     * replace its entries in place.
     */
    public final List<ContributeBean> beans;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Passed unchanged to every UserProfileActivity.startWithSource call, whether from a row's
     * profile button or from a nested invitee view.
     */
    public final String inviteSource;

    public ContributeAdapter(Context context,String inviteSource, List<ContributeBean> beans) {
        this.context = context;
        this.inviteSource = inviteSource;
        this.beans = beans;
        // Built once here and reused by onCreateViewHolder and by bindBean for each nested invitee
        // view.
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ContributeAdapter.ContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contribute, parent, false);
        return new ContributeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContributeAdapter.ContributeViewHolder holder, int position) {
        holder.bindBean(beans.get(position));
    }



    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ContributeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView expandIcon;
        public final TextView expandText,  nickNameText, searchIdText, inviteCountText;
        public final LinearLayout inviteContainer;
        public final ImageView avatar;
        public final LinearLayout expandButton, profileButton;
        public ContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            expandIcon = itemView.findViewById(R.id.expand_icon);
            expandText = itemView.findViewById(R.id.expand_text);
            avatar = itemView.findViewById(R.id.contribute_avatar);
            nickNameText = itemView.findViewById(R.id.nickname_text);
            searchIdText = itemView.findViewById(R.id.searchId_text);
            inviteCountText = itemView.findViewById(R.id.inviteCount_text);
            inviteContainer = itemView.findViewById(R.id.invita_container);
            expandButton = itemView.findViewById(R.id.expanded_button);
            profileButton = itemView.findViewById(R.id.profile_button);

            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap before the refresh is laid out has no position yet.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The toggle changes the bean object itself, so the set call below stores the
                    // same object back. bindBean reads this flag to choose the icon, the label and
                    // the container's visibility.
                    ContributeBean bean = beans.get(getBindingAdapterPosition());
                    bean.setExpend(!bean.isExpend());
                    beans.set(getBindingAdapterPosition(), bean);
                    // Rebinds every row, not only the tapped one. Each of those binds inflates its
                    // invitee views again.
                    notifyDataSetChanged();
                }
            });


            profileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the row's own contributor, using that bean's ID and aes
                    // ID.
                    ContributeBean contributeBean = beans.get(getBindingAdapterPosition());
                    UserProfileActivity.startWithSource(context,  contributeBean.getBeanId(), contributeBean.getAesId(), inviteSource);
                }
            });

        }

        private void bindBean(ContributeBean bean) {
            ImageLoader.loadImage(context, bean.getAvatar(), avatar, R.drawable.default_default);
            nickNameText.setText(bean.getNickName());
            searchIdText.setText("ID："+bean.getSearchId());
            inviteCountText.setText("已邀请"+bean.getInviteAmount()+"人");
            // The icon and label change together: an expanded bean shows the up icon with "收起",
            // and a collapsed one shows the expend icon with "查看".
            if (bean.isExpend()) {
                expandIcon.setBackgroundResource(R.mipmap.up);
                expandText.setText("收起");
            } else {
                expandIcon.setBackgroundResource(R.mipmap.expend);
                expandText.setText("查看");
            }

            // Holders are recycled, so the views from an earlier bind are cleared first. Without
            // this step, new invitee views would pile up after the old ones. A bean with three
            // invitees ends each bind with exactly three child views.
            inviteContainer.removeAllViews();
            for (ContributeBean.InviteList inviteItem: bean.getInviteList()) {
                View itemView = inflater.inflate(R.layout.item_invite, inviteContainer, false);
                // These locals shadow the holder fields of the same names, so the calls below
                // touch only the nested invitee view.
                ImageView avatar = itemView.findViewById(R.id.invite_avatar);
                TextView nickNameText = itemView.findViewById(R.id.invite_nickname);
                TextView searchIdText = itemView.findViewById(R.id.invite_search_id);
                TextView inviteStateText = itemView.findViewById(R.id.invite_state);

                ImageLoader.loadImage(context, inviteItem.getAvatar(), avatar, R.drawable.default_default);
                nickNameText.setText(inviteItem.getNickName());
                searchIdText.setText("ID："+inviteItem.getSearchId());
                // The state label shows getIsGroup's value exactly as returned.
                inviteStateText.setText(inviteItem.getIsGroup());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // inviteItem is captured per nested view, so a tap opens that invitee's
                        // profile no matter what the list holds at the time.
                        UserProfileActivity.startWithSource(context,  inviteItem.getBeanId(), inviteItem.getAesId(), inviteSource);
                    }
                });



                inviteContainer.addView(itemView);

            }
            // The invitee views are built even while the bean is collapsed. Visibility alone
            // decides whether they show, so toggling needs only a rebind.
            if (bean.isExpend()) {
                inviteContainer.setVisibility(View.VISIBLE);
            } else {
                inviteContainer.setVisibility(View.GONE);
            }

        }

    }
}
