/*
 * Shows team announcements, each with the author's avatar and name, the time, the content, and a
 * pin marker for announcements flagged as top notices. An operation button appears only when the
 * adapter was built as editable. Tapping it hands the view and the row's announcement to the
 * listener set through setListener; the adapter removes nothing itself.
 */
package com.privovia.supermall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.privovia.supermall.bean.TeamAnnouncement;

import java.util.ArrayList;

import util.ImageLoader;

public class TeamAnnouncementAdapter extends BaseQuickAdapter<TeamAnnouncement, BaseViewHolder> {

    public final Activity activity;
    public final boolean editable;

    public OnAnnouncementDeleteListener listener;

    public TeamAnnouncementAdapter(Activity activity, int layoutResId, ArrayList<TeamAnnouncement> announcements, boolean editable) {
        super(layoutResId, announcements);
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public void convert(BaseViewHolder helper, TeamAnnouncement announcement) {
        ImageView avatarView = helper.findView(R.id.avater);
        ImageLoader.loadImage(activity, announcement.getAvatar(), avatarView, R.drawable.default_default);
        helper.setText(R.id.name, announcement.getNickName());
        helper.setText(R.id.create_time, announcement.getCreateTime());
        helper.setText(R.id.content, announcement.getContent());
        // Both branches run on every bind, so a recycled row never keeps the previous row's
        // marker. setGone means a non-pinned row leaves no space for it.
        if (announcement.getTopNotice()) {
            helper.setVisible(R.id.set_top, true);
        } else {
            helper.setGone(R.id.set_top, true);
        }


        if (editable) {
            helper.setVisible(R.id.announcement_op, true);
        } else {
            helper.setGone(R.id.announcement_op, true);
        }
        // The listener is attached even when the button is gone; the null check lets taps do
        // nothing before setListener is called.
        helper.getView(R.id.announcement_op).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(v, announcement);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public void setListener(OnAnnouncementDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnAnnouncementDeleteListener {
        void onDeleteClick(View v, TeamAnnouncement announcement);
    }
}
