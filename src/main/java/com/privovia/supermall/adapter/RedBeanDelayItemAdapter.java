/*
 * Shows a list of RedBeanDelayBean rows, each with a sender and a receiver, and lets the user
 * settle a row with one of two buttons that send the row's id to HttpClient.delayGrantDispose,
 * with false for the return button and true for the enter button. The adapter and its view holders
 * share the caller's beans list. A successful request removes the bean from that list and notifies
 * the removal, and when the list becomes empty the optional OnListEmptyListener is called. Tapping
 * the sender or receiver area opens UserProfileActivity for that user, passing sourceTag along.
 */
package com.privovia.supermall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.bean.RedBeanDelayBean;
import com.privovia.supermall.nim_activity.UserProfileActivity;

import java.util.List;

import toast.ToastUtil;
import util.ImageLoader;

public class RedBeanDelayItemAdapter extends RecyclerView.Adapter<RedBeanDelayItemAdapter.RedBeanDelayViewHolder> {
    public Activity activity;
    /**
     * Held by reference, not copied, so removals made in the request callbacks change the caller's
     * list as well. The caller must notify the adapter of any change it makes itself, because rows
     * are read by position.
     */
    public List<RedBeanDelayBean> beans;
    /**
     * May be null; both success callbacks check it before calling.
     */
    public OnListEmptyListener listener;
    /**
     * Passed unchanged to UserProfileActivity.startWithSource from both profile taps.
     */
    public String sourceTag;

    public RedBeanDelayItemAdapter(Activity activity, List<RedBeanDelayBean> beans, String sourceTag, OnListEmptyListener listener) {
        this.activity = activity;
        this.beans = beans;
        this.sourceTag = sourceTag;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RedBeanDelayItemAdapter.RedBeanDelayViewHolder holder, int position) {
        holder.bind(beans.get(position));
    }

    @NonNull
    @Override
    public RedBeanDelayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent so the row gets the right layout params, with attachToRoot false because
        // the RecyclerView attaches the row itself.
        return new RedBeanDelayViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_red_bean_delay, parent, false));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class RedBeanDelayViewHolder extends RecyclerView.ViewHolder {

        public ImageView sendAvatarView;
        public TextView sendNameView;

        public TextView amountView;

        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;

        public LinearLayout sendUserLayout;
        public LinearLayout userLayout;

        public RedBeanDelayViewHolder(@NonNull View itemView) {
            super(itemView);

            sendAvatarView = itemView.findViewById(R.id.sender_avater);
            sendNameView = itemView.findViewById(R.id.sender_name);

            amountView = itemView.findViewById(R.id.red_bean_value);

            avatarView = itemView.findViewById(R.id.receiver_avater);
            nameView = itemView.findViewById(R.id.receiver_name);
            timeView = itemView.findViewById(R.id.receive_time);

            sendUserLayout = itemView.findViewById(R.id.sender_container);
            userLayout = itemView.findViewById(R.id.receiver_container);

            itemView.findViewById(R.id.red_bean_return).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, because rows
                    // above may have been removed since. A row that is being removed reports
                    // NO_POSITION (-1), which this check ignores, and the upper bound stops a read
                    // past the end of the list.
                    int position = getBindingAdapterPosition();
                    if (position < 0 || position > beans.size() - 1) {
                        return;
                    }
                    // Kept final so the anonymous callback can capture it and find it again by
                    // identity when the answer arrives.
                    final RedBeanDelayBean bean = beans.get(position);
                    // Sends the id as a string with false; the enter button below sends the same
                    // id with true.
                    HttpClient.delayGrantDispose(String.valueOf(bean.getId()), false, new HttpInterface() {
                        @Override
                        public void onSuccess(String requestCode, BaseResponseData data) {
                            // Removes the row's bean at its index when the answer comes, which
                            // earlier removals may have shifted, and notifies that index, so the
                            // list and the RecyclerView stay in step.
                            int index = beans.indexOf(bean);
                            beans.remove(index);
                            notifyItemRemoved(index);
                            // Fires only when this removal empties the list. For example, with one
                            // bean left, remove brings the size to 0 and the listener runs; with
                            // two left, nothing is called.
                            if (beans.size() == 0 && listener != null) {
                                listener.onListEmpty();
                            }
                        }

                        @Override
                        public void onFailure(String requestCode, String msg, String code) {
                            // Shows the server's message. The row stays in the list.
                            ToastUtil.makeText(activity, msg).show();
                        }
                    });
                }
            });

            // Same flow as the return button, differing only in the true flag; a success removes
            // the row in the same way.
            itemView.findViewById(R.id.red_bean_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position < 0 || position > beans.size() - 1) {
                        return;
                    }
                    final RedBeanDelayBean bean = beans.get(position);
                    HttpClient.delayGrantDispose(String.valueOf(bean.getId()), true, new HttpInterface() {
                        @Override
                        public void onSuccess(String requestCode, BaseResponseData data) {
                            int index = beans.indexOf(bean);
                            beans.remove(index);
                            notifyItemRemoved(index);
                            if (beans.size() == 0 && listener != null) {
                                listener.onListEmpty();
                            }
                        }

                        @Override
                        public void onFailure(String requestCode, String msg, String code) {
                            ToastUtil.makeText(activity, msg).show();
                        }
                    });
                }
            });

            // Opens the sender's profile by getSendBeanId, with an empty second argument.
            sendUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position < 0 || position > beans.size() - 1) {
                        return;
                    }
                    RedBeanDelayBean bean = beans.get(position);
                    UserProfileActivity.startWithSource(activity, bean.getSendBeanId(), "", sourceTag);
                }
            });

            // Opens the receiver's profile by getBeanId.
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position < 0 || position > beans.size() - 1) {
                        return;
                    }
                    RedBeanDelayBean bean = beans.get(position);
                    UserProfileActivity.startWithSource(activity, bean.getBeanId(), "", sourceTag);
                }
            });

        }

        /**
         * Every view is set on each bind, so a recycled holder never shows the previous row's
         * names, time or amount. default_default is given as the placeholder drawable for both
         * avatars.
         */
        public void bind(RedBeanDelayBean bean) {
            ImageLoader.loadImage(activity, bean.getSendAvatar(), sendAvatarView, R.drawable.default_default);
            ImageLoader.loadImage(activity, bean.getAvatar(), avatarView, R.drawable.default_default);

            sendNameView.setText(bean.getSendNickName());
            nameView.setText(bean.getNickName());
            timeView.setText(bean.getCreateTime());
            amountView.setText(bean.getAmount());
        }
    }

    /**
     * Implemented by the owner of the list to react once the last row has been handled.
     */
    public interface OnListEmptyListener {
        void onListEmpty();
    }

}
