/*
 * Lists red packets and lets the user claim one by tapping its row. A tap shows the shared
 * progress dialog and asks the server whether the packet can still be claimed. Only on a true
 * answer does it send the claim request. Every callback path shown dismisses the dialog. A
 * successful claim removes that attachment from the shared list and rebinds all rows. Error code
 * 562 instead offers a route to real-name verification.
 */
package com.privovia.supermall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import alert.MessageDialog;

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.RealNameActivity;

import java.util.List;

import toast.ToastUtil;

/**
 * 红包列表，点击条目领取红包
 */
public class LeftRedBeanAdapter extends RecyclerView.Adapter<LeftRedBeanAdapter.RedBeanViewHolder> {

    /**
     * The caller's list, shared with the click handler, which removes a packet from it once the
     * claim succeeds.
     */
    public final List<RedBeanAttachment> redBeans;

    public final Context context;

    /**
     * Created once in the constructor and reused by whichever row is tapped. It stays up until one
     * of the request callbacks dismisses it.
     */
    public final EasyProgressDialog progressDialog;



    public LeftRedBeanAdapter(Activity activity, List<RedBeanAttachment> redBeans) {
        this.context = activity;
        this.redBeans = redBeans;
        // The dialog is built from the Activity, and the same Activity serves as the context for
        // the toasts and dialogs below.
        this.progressDialog = new EasyProgressDialog(activity, "领取中");
    }

    @NonNull
    @Override
    public LeftRedBeanAdapter.RedBeanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedBeanViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_left_red_bean, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeftRedBeanAdapter.RedBeanViewHolder holder, int position) {
        RedBeanAttachment attachment = redBeans.get(position);
        holder.bind(attachment);

    }

    @Override
    public int getItemCount() {
        return redBeans.size();
    }

    public class RedBeanViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, remarkText, amountText, timeText;
        public final HeadImageView avatar;
        public RedBeanViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            remarkText = itemView.findViewById(R.id.message);
            amountText = itemView.findViewById(R.id.count);
            timeText = itemView.findViewById(R.id.create_time);
            nameText = itemView.findViewById(R.id.nickname);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.show();
                    // The attachment is captured at tap time. The later removal goes by this
                    // object rather than by position, so it still targets the claimed packet if
                    // rows have moved in the meantime.
                    RedBeanAttachment redBeanAttachment = redBeans.get(getAdapterPosition());
                    HttpClient.checkRedBean(redBeanAttachment.getOrderId(), new HttpInterface() {
                        @Override
                        public void onFailure(String tag, String msg, String errorCode) {
                            progressDialog.dismiss();
                            ToastUtil.error(context, msg).show();
                        }

                        @Override
                        public void onSuccess(String tag, BaseResponseData responseData) {
                            // The check result is read as a Boolean. True means the packet can
                            // still be claimed and leads to the claim request, and false ends with
                            // a toast.
                            if ((Boolean) responseData.getData()) {
                                HttpClient.grapRedBean(redBeanAttachment.getOrderId(), new HttpInterface() {
                                    @Override
                                    public void onFailure(String tag, String msg, String errorCode) {
                                        progressDialog.dismiss();
                                        // Comparing from the literal side means a null errorCode
                                        // simply falls to the toast branch.
                                        if ("562".equals(errorCode)) {
                                            new MessageDialog(context, 3)
                                                    .setTitleText("提示")
                                                    .setContentText(" 没有实名认证, 无法领取 ")
                                                    .setConfirmText("去实名")
                                                    .setCancelText("取消")
                                                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                                        @Override
                                                        public void onClick(MessageDialog messageDialog) {
                                                            // Confirming opens real-name verification and then
                                                            // dismisses the prompt. No cancel listener is set
                                                            // here.
                                                            RealNameActivity.start(context);
                                                            messageDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            // Every error code other than 562 shows the same
                                            // already-claimed toast.
                                            ToastUtil.makeText(context, "该红包已被领取").show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String tag, BaseResponseData responseData) {
                                        progressDialog.dismiss();
                                        ToastUtil.makeText(context, "领取成功").show();
                                        // Removes the claimed packet by object and then rebinds
                                        // every row, since no single position is tracked.
                                        redBeans.remove(redBeanAttachment);
                                        notifyDataSetChanged();
                                    }

                                });


                            } else {
                                // The server reported the packet as unclaimable, so no claim
                                // request is sent.
                                progressDialog.dismiss();
                                ToastUtil.makeText(context, "该红包已被领取").show();
                            }
                        }
                    });
                }
            });


        }
        /**
         * The remark and name are set when present and cleared otherwise, so a recycled row keeps
         * no text from the previous packet.
         */
        public void bind(RedBeanAttachment attachment) {
            // The bean ID serves as the account for both the avatar and the name lookup below.
            avatar.loadBuddyAvatar(attachment.getBeanId());
            if (!TextUtils.isEmpty(attachment.getRemark())) {
                remarkText.setText(attachment.getRemark());
            } else {
                remarkText.setText("");
            }
            // The name comes from the UIKit user info provider rather than from the attachment
            // itself.
            UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(attachment.getBeanId());
            if (userInfo != null) {
                nameText.setText(userInfo.getName());
            } else {
                nameText.setText("");
            }
            // The amount is shown with the 元 suffix appended. The creation time is shown as the
            // attachment supplies it.
            amountText.setText(attachment.getAmount()+"元");
            timeText.setText(attachment.getCreateTime());
        }


    }
}
