/*
 * Shows a red bean packet from a chat message, checks whether it can still be grabbed, and lets
 * the user grab it or open its detail page. When UserSession.needCustomIm() is true, the check and
 * the grab go out as IM messages through NetEasyInterfaceManager, and the answers come back
 * through onSuccess and onFail with a what code. Otherwise they go through HttpClient callbacks.
 * Both routes lead to the same outcomes: show the grab button, show the failure view, or dismiss
 * and open RedBeanReceiveDetailActivity after marking the message read. The dialog registers as
 * the manager's result listener when it is built and drops that registration in dismiss.
 */
package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.RealNameActivity;
import com.privovia.supermall.activity.RedBeanReceiveDetailActivity;

import org.greenrobot.eventbus.EventBus;

import alert.MessageDialog;
import event.EventMessage;
import toast.ToastUtil;
import util.UserSession;

public class RedBeanDialog extends Dialog implements View.OnClickListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {
    public final Context context;
    public final IMMessage message;
    /**
     * Comes from the constructor's orderCode and is used for the grab request and the detail page.
     * The check in show uses attachment.getOrderId() instead.
     */
    public final String orderId;
    /**
     * Cast from the message's attachment in the constructor, so a message carrying any other
     * attachment type throws ClassCastException there.
     */
    public final RedBeanAttachment attachment;
    public HeadImageView avatarView;
    public ImageView grabButton;
    public TextView titleView;
    public TextView failView;
    public TextView exclusiveTag;
    public RelativeLayout resultLayout;
    public TextView remarkView;
    public TextView detailButton;
    /**
     * Stays null until the first grab click, which is why dismiss and every result callback check
     * it before use. Each click replaces it.
     */
    public GrabAnimator animator;

    /**
     * GrabAnimator steps through these frames at the 70 ms interval given in onClick, so one pass
     * of the 11 frames takes 770 ms. The first frame is the idle icon that onReset restores.
     */
    public int[] animFrames = {R.mipmap.ic_hb_icon, R.mipmap.ic_hb_001, R.mipmap.ic_hb_002, R.mipmap.ic_hb_003,
            R.mipmap.ic_hb_004, R.mipmap.ic_hb_005, R.mipmap.ic_hb_006, R.mipmap.ic_hb_007, R.mipmap.ic_hb_008,
            R.mipmap.ic_hb_009, R.mipmap.ic_hb_010};


    /**
     * Holds the last IM message sent by show or by a grab click, and is overwritten on each send.
     */
    public IMMessage sendMessage;

    /**
     * themeResId goes to the Dialog constructor. initViews runs here, so the views and the
     * listener registration exist before show is called.
     */
    public RedBeanDialog(Context context, IMMessage message, String orderCode, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.orderId = orderCode;
        this.attachment = (RedBeanAttachment) message.getAttachment();
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setCanceledOnTouchOutside(true);
        // A grab click is the only thing that creates the animator, so it is only present when one
        // was started.
        if (animator != null) {
            animator.release();
        }
        if (NetEasyInterfaceManager.getInstance().getOnNetEasyResultCompleteListsner() == this) {
            NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
        }
    }

    public void initViews() {
        // This registers the dialog as the manager's single result listener. A dialog built later
        // takes over the callbacks from this one; dismiss gives them up while it still holds them.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_red_bean, null, false);

        exclusiveTag = contentView.findViewById(R.id.exclusive_tag);
        avatarView = contentView.findViewById(R.id.ivAvatar);
        titleView = contentView.findViewById(R.id.title);
        grabButton = contentView.findViewById(R.id.open);
        remarkView = contentView.findViewById(R.id.remark);
        failView = contentView.findViewById(R.id.fail);
        resultLayout = contentView.findViewById(R.id.result);
        detailButton = contentView.findViewById(R.id.detail);

        // This blocking lookup queries the current account in the team whose id is the message's
        // session id. Owners and managers get the detail button.
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(message.getSessionId(), UserSession.getAccount());
        if (member != null && (member.getType() == TeamMemberType.Owner ||
                member.getType() == TeamMemberType.Manager)) {
            detailButton.setVisibility(View.VISIBLE);
        }
        // The packet's sender also gets the detail button. For everyone else it keeps the
        // visibility set by the layout.
        if (attachment.getBeanId().equals(UserSession.getAccount())) {
            detailButton.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(contentView, params);

        // Back presses and outside touches do nothing, so the close button or one of the result
        // paths must end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.close).setOnClickListener(this);
        detailButton.setOnClickListener(this);
        grabButton.setOnClickListener(this);
        remarkView.setText(attachment.getRemark());
        avatarView.loadBuddyAvatar(attachment.getBeanId());
        // The user info may not be available. In that case the title and the exclusive tag keep
        // their layout defaults.
        UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(attachment.getBeanId());
        if (userInfo != null) {
            // The title is the sender's display name followed by a fixed suffix.
            titleView.setText(userInfo.getName() + "的红包");
            // Packet type 3 (exclusive) shows the exclusive tag.
            if (attachment.getPacketType() == 3) {
                exclusiveTag.setVisibility(View.VISIBLE);
            } else {
                exclusiveTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the result area's space, so the dialog does not change size
     * when the failure text appears.
     */
    public void showFailure() {
        failView.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.INVISIBLE);
    }

    public void showGrabButton() {
        grabButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // The dialog becomes visible before the check completes. Only a positive check result
        // calls showGrabButton.
        super.show();
        if (UserSession.needCustomIm()) {
            JSONObject msgObject = new JSONObject();
            // The check sends the attachment's order id, not the orderId field passed to the
            // constructor.
            msgObject.put("orderId", attachment.getOrderId());
            sendMessage = NetEasyParamUtil.generateRedBeanCheckMsg(context, message.getSessionId(), message.getSessionType(), msgObject);
            NetEasyInterfaceManager.getInstance().sendmsg(sendMessage);
        } else {
            HttpClient.checkRedBean(attachment.getOrderId(), new HttpInterface() {
                @Override
                public void onFailure(String callTag, String errorMsg, String errorCode) {
                    dismiss();
                    ToastUtil.makeText(context, errorMsg).show();
                }

                @Override
                public void onSuccess(String callTag, BaseResponseData responseData) {
                    // The response data must be a non-null Boolean for this cast and unboxing.
                    boolean success = (boolean) responseData.getData();
                    if (success) {
                        showGrabButton();
                    } else {
                        showFailure();
                        // When a packet can no longer be grabbed, the message is marked read so
                        // the chat list no longer shows it as unopened.
                        markMessageRead();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.open:
                // Disabling the button stops a second click from sending a duplicate grab. Only
                // the failure branches that leave the dialog open re-enable it.
                grabButton.setEnabled(false);
                animator = new GrabAnimator(grabButton, animFrames, 70, true);
                animator.setAnimationListener(new GrabAnimator.AnimationListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                    }

                    @Override
                    public void onReset() {
                        grabButton.setBackgroundResource(R.mipmap.ic_hb_icon);
                    }

                    @Override
                    public void onStop() {
                    }
                });
                animator.start();

                if (UserSession.needCustomIm()) {
                    JSONObject msgObject = new JSONObject();
                    msgObject.put("orderId", orderId);
                    // The grab message is addressed to the packet sender's account
                    // (getFromAccount), not to the session id that the check message uses.
                    sendMessage = NetEasyParamUtil.generateGrapRebBeanParam(context, message.getFromAccount(), msgObject);
                    NetEasyInterfaceManager.getInstance().sendmsg(sendMessage);
                } else {
                    HttpClient.grapRedBean(orderId, new HttpInterface() {
                        @Override
                        public void onFailure(String callTag, String errorMsg, String errorCode) {
                            if (animator != null) {
                                animator.stop();
                            }
                            // Code 562 re-enables the button and offers RealNameActivity. Code 500
                            // shows the failure view in place and leaves the button disabled. Any
                            // other code shows a toast, closes the dialog and opens the detail
                            // page.
                            if ("562".equals(errorCode)) {
                                grabButton.setEnabled(true);
                                new MessageDialog(context, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法抢红包 ").setConfirmText("去实名")
                                        .setCancelText("取消").setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        RealNameActivity.start(context);
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else if ("500".equals(errorCode)) {
                                markMessageRead();
                                failView.setVisibility(View.VISIBLE);
                                resultLayout.setVisibility(View.INVISIBLE);
                            } else {
                                grabButton.setEnabled(true);
                                ToastUtil.makeText(context, errorMsg).show();
                                dismiss();
                                markMessageRead();
                                RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(), message.getSessionId());
                            }
                        }

                        @Override
                        public void onSuccess(String callTag, BaseResponseData responseData) {
                            if (animator != null) {
                                animator.stop();
                            }
                            // The server's message is shown only when it is non-empty, and the
                            // detail page opens in either case.
                            String msg = responseData.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.makeText(context, msg).show();
                            }
                            dismiss();
                            markMessageRead();
                            RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(), message.getSessionId());
                        }
                    });
                }
                break;
            case R.id.detail:
                dismiss();
                RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(), message.getSessionId());
                break;
        }
    }

    /**
     * The status is updated only when the message is not already read. Repeated calls therefore
     * write nothing and post no extra MESSAGE_REFRESH_LIST event for the list to reload.
     */
    public final void markMessageRead() {
        if (message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            EventBus.getDefault().post(new EventMessage("MESSAGE_REFRESH_LIST"));
        }
    }

    /**
     * Receives the manager's answers while this dialog is its registered listener.
     */
    @Override
    public void onSuccess(String tag, int what, Object data) {
        // 3: result of the red bean check, 4: grab request completed
        switch (what) {
            case 3:
                if (what == 3) {
                    boolean success = (boolean) data;
                    if (success) {
                        showGrabButton();
                    } else {
                        showFailure();
                        markMessageRead();
                    }
                }
                break;
            // Grab success through the manager. It matches the HTTP success path except that no
            // server message is shown.
            case 4:
                if (animator != null) {
                    animator.stop();
                }
                dismiss();
                markMessageRead();
                RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(), message.getSessionId());
                break;
        }
    }

    /**
     * Failures are not split by what. A failed check message therefore goes through the same 562,
     * 500 and fallback branches as a failed grab, including opening the detail page in the
     * fallback.
     */
    @Override
    public void onFail(String tag, int what, String errno, String errmsg) {
        if (animator != null) {
            animator.stop();
        }
        if ("562".equals(errno)) {
            grabButton.setEnabled(true);
            new MessageDialog(context, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法抢红包 ").setConfirmText("去实名")
                    .setCancelText("取消").setConfirmClickListener(new MessageDialog.AlertClickListener() {
                @Override
                public void onClick(MessageDialog dialog) {
                    RealNameActivity.start(context);
                    dialog.dismiss();
                }
            }).show();
        } else if ("500".equals(errno)) {
            markMessageRead();
            failView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.INVISIBLE);
        } else {
            grabButton.setEnabled(true);
            ToastUtil.makeText(context, errmsg).show();
            dismiss();
            markMessageRead();
            RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(), message.getSessionId());
        }
    }
}
