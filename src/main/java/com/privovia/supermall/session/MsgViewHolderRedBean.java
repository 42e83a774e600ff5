/*
 * Renders a chat message carrying a RedBeanAttachment as either the sender-side or the
 * receiver-side bubble, styling it by packet type and switching to the "read" artwork once the
 * message status is read. inflateContentView looks up both bubble layouts and attaches one shared
 * click listener, so it must run before bindContentView. bindContentView uses the base class's
 * message and context fields again on every rebind. The amount row follows the team's
 * server-extension JSON flag beanAmountSwitch. A tap either opens a RedBeanDialog, or marks the
 * message read, posts a list refresh event and opens the receive-detail screen.
 */
package com.privovia.supermall.session;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.privovia.supermall.activity.RedBeanReceiveDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import toast.ToastUtil;

import app.redbean.RedBeanDialog;

import util.UserSession;

import event.EventMessage;

public class MsgViewHolderRedBean extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderRedPacket";

    /**
     * Views of the outgoing bubble; bindContentView hides this whole group when the message was
     * received.
     */
    private TextView sendContentText;
    private TextView sendTitleText;
    private TextView sendTargetText;
    private LinearLayout sendTargetLL;
    private LinearLayout sendView;
    private ImageView sendIcon;
    private TextView sendTimestamp;

    /**
     * Views of the incoming bubble, mirroring the send group one for one; only one of the two
     * groups is visible at a time.
     */
    private TextView revContentText;
    private TextView revTitleText;
    private TextView revTargetText;
    private LinearLayout revTargetLL;
    private LinearLayout revView;
    private ImageView revIcon;
    private TextView revTimestamp;

    /**
     * Kept so the latest dialog stays referenced after onClick returns; each tap that takes the
     * dialog path replaces it with a new instance.
     */
    private RedBeanDialog redBeanDialog;

    public MsgViewHolderRedBean(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.red_bean_item;
    }

    /**
     * Both bubbles get the same listener, which re-reads message at click time, so a recycled
     * holder acts on whatever message it was last bound to.
     */
    @Override
    public void inflateContentView() {
        sendContentText = findViewById(R.id.tv_bri_mess_send);
        sendTitleText = findViewById(R.id.tv_bri_name_send);
        sendTargetLL = findViewById(R.id.ll_bri_target_send);
        sendTargetText = findViewById(R.id.tv_bri_target_send);
        sendView = findViewById(R.id.bri_send);
        sendIcon = findViewById(R.id.iv_icon_send);
        sendTimestamp = findViewById(R.id.tv_send_timestamp);
        revContentText = findViewById(R.id.tv_bri_mess_rev);
        revTitleText = findViewById(R.id.tv_bri_name_rev);
        revTargetText = findViewById(R.id.tv_bri_target_rev);
        revTargetLL = findViewById(R.id.ll_bri_target_rev);
        revView = findViewById(R.id.bri_rev);
        revIcon = findViewById(R.id.iv_icon_rev);
        revTimestamp = findViewById(R.id.tv_bri_timestamp);

        sendView.setOnClickListener(listener);
        revView.setOnClickListener(listener);
    }

    /**
     * Every visible property is set on each call, so recycled views never keep state from a
     * previous message. Unread artwork is applied first and then overridden when the status is
     * read.
     */
    @Override
    public void bindContentView() {

        // Unchecked cast: the holder is only valid for messages whose attachment is a
        // RedBeanAttachment.
        RedBeanAttachment attachment = (RedBeanAttachment) message.getAttachment();

        if (!isReceivedMessage()) {//发送的
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            // Packet type 3 is the branch the code marks as exclusive. Every other value gets the
            // plain title and the normal background.
            if (attachment.getPacketType() != 3) {//非专属红包
                sendContentText.setText(attachment.getRemark());
                sendTitleText.setText("红包");
                sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_normal_unread));
                sendIcon.setImageResource(R.drawable.icon_red_bean_unread);
            } else {//专属红包

                sendContentText.setText(attachment.getRemark());
                // Title is the exclusive name plus " 专属". For a name "Ann" the string is "Ann 专属"
                // (length 6), and indexOf gives 4, so black covers "Ann " while bold and 1.03x
                // size cover all 6 characters. A null name becomes "null 专属".
                String str = attachment.getExclusiveName()+" 专属";
                final SpannableString ss = new SpannableString(str);

                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
                int end = str.indexOf("专属");

                ss.setSpan(span, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.03f), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                sendTitleText.setText(ss);
                sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_exclusive_unread));
                sendIcon.setImageResource(R.drawable.icon_red_bean_unread);
            }

            sendTimestamp.setText(attachment.getCreateTime());

            // No amount means the amount row is hidden without looking up the team at all.
            if (TextUtils.isEmpty(attachment.getAmount())) {

                sendTargetLL.setVisibility(View.GONE);
            } else {

                // The session id is treated as a team id. A null result, which is likely in a P2P
                // chat, falls through to showing the amount.
                Team info = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (info != null) {
                    String extServer = info.getExtServer();

                    if (!TextUtils.isEmpty(extServer)) {
                        JSONObject jsonObject = JSON.parseObject(extServer);
                        // Only an explicit false hides the amount. A missing key (null), true, an
                        // empty extension or an unknown team all show it.
                        Boolean showAmount = jsonObject.getBoolean("beanAmountSwitch");

                        if (showAmount == null) {
                            sendTargetLL.setVisibility(View.VISIBLE);
                            sendTargetText.setText(attachment.getAmount());
                        } else if (showAmount) {
                            sendTargetLL.setVisibility(View.VISIBLE);
                            sendTargetText.setText(attachment.getAmount());
                        } else {
                            sendTargetLL.setVisibility(View.GONE);
                        }
                    } else {
                        sendTargetLL.setVisibility(View.VISIBLE);
                        sendTargetText.setText(attachment.getAmount());
                    }
                } else {
                    sendTargetLL.setVisibility(View.VISIBLE);
                    sendTargetText.setText(attachment.getAmount());
                }
            }

            // Read status overrides the unread icon and background chosen above, keeping the
            // exclusive/normal distinction.
            if (message.getStatus() == MsgStatusEnum.read) {

                if (attachment.getPacketType() != 3) {
                    sendIcon.setImageResource(R.drawable.icon_red_bean_read);
                    sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_normal_read));
                } else {
                    sendIcon.setImageResource(R.drawable.icon_red_bean_read);
                    sendView.setBackground(context.getDrawable(R.drawable.icon_red_bean_send_exclusive_read));
                }
            }
        } else {

            // Receiver branch: same logic as the sender branch, but it writes to the rev views and
            // uses the receive_* drawables.
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);

            if (attachment.getPacketType() != 3) {

                revContentText.setText(attachment.getRemark());
                revTitleText.setText("红包");
                revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_normal_unread));
                revIcon.setImageResource(R.drawable.icon_red_bean_unread);
            } else {

                revContentText.setText(attachment.getRemark());
                String str = attachment.getExclusiveName()+" 专属";
                final SpannableString ss = new SpannableString(str);

                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
                int end = str.indexOf("专属");

                ss.setSpan(span, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.03f), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                revTitleText.setText(ss);
                revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_exclusive_unread));
                revIcon.setImageResource(R.drawable.icon_red_bean_unread);
            }

            revTimestamp.setText(attachment.getCreateTime());

            // Same amount visibility rule as the sender side: hidden when empty or when
            // beanAmountSwitch is false.
            if (TextUtils.isEmpty(attachment.getAmount())) {
                revTargetLL.setVisibility(View.GONE);
            } else {
                Team info = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                if (info != null) {
                    String extServer = info.getExtServer();

                    if (!TextUtils.isEmpty(extServer)) {
                        JSONObject jsonObject = JSON.parseObject(extServer);
                        Boolean showAmount = jsonObject.getBoolean("beanAmountSwitch");
                        if (showAmount == null) {
                            revTargetLL.setVisibility(View.VISIBLE);
                            revTargetText.setText(attachment.getAmount());
                        } else if (showAmount) {
                            revTargetLL.setVisibility(View.VISIBLE);
                            revTargetText.setText(attachment.getAmount());
                        } else {
                            revTargetLL.setVisibility(View.GONE);
                        }
                    } else {
                        revTargetLL.setVisibility(View.VISIBLE);
                        revTargetText.setText(attachment.getAmount());
                    }
                } else {
                    revTargetLL.setVisibility(View.VISIBLE);
                    revTargetText.setText(attachment.getAmount());
                }
            }

            if (message.getStatus() == MsgStatusEnum.read) {
                if (attachment.getPacketType() != 3) {
                    revIcon.setImageResource(R.drawable.icon_red_bean_read);
                    revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_normal_read));
                } else {
                    revIcon.setImageResource(R.drawable.icon_red_bean_read);
                    revView.setBackground(context.getDrawable(R.drawable.icon_red_bean_receive_exclusive_read));
                }
            }
        }
    }

    /**
     * Transparent base bubble on both sides, so only the red bean drawables set in bindContentView
     * are visible.
     */
    @Override
    public int leftBackground() {
        return R.color.color_transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.color_transparent;
    }

    /**
     * Left empty because taps are handled by the listener attached to the two bubble views.
     */
    @Override
    public void onItemClick() {

    }

    /**
     * 更新消息
     */
    private void updateMsgStatus() {
        // Guarded so an already read message is neither rewritten through MsgService nor triggers
        // another list refresh event.
        if (this.message.getStatus() != MsgStatusEnum.read) {//未读状态时更改消息状态
            this.message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(this.message);

            // The event tells the message list to refresh so the bubble is rebound with the read
            // artwork.
            EventBus.getDefault().post(new EventMessage("MESSAGE_REFRESH_LIST"));
        }
    }

    /**
     * Decides between claiming (the dialog) and viewing details, based on exclusivity, read
     * status, session type and who the signed-in account is.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final RedBeanAttachment attachment = (RedBeanAttachment) message.getAttachment();
            // For exclusive packets, an account equal to beanId goes straight to details. Any
            // other account that is not the exclusive recipient is refused with a toast and the
            // flow stops.
            if (attachment.getPacketType() == 3) {//专属红包
                if (attachment.getBeanId().equals(UserSession.getAccount())) {
                    RedBeanReceiveDetailActivity.start(context, attachment.getOrderId(), attachment.getTeamMsg(), message.getSessionId());
                    return;
                } else if (!attachment.getExclusive().equals(UserSession.getAccount())) {
                    ToastUtil.warning(context, "你不可领取此专属红包").show();
                    return;
                }
            }
            // The dialog opens only for an unread message that is either not in a P2P session or
            // has a beanId different from the current account. For example, an unread P2P packet
            // whose beanId is the current account skips the dialog.
            if (!Objects.equals(message.getStatus(), MsgStatusEnum.read) && (!message.getSessionType().equals(SessionTypeEnum.P2P) || !attachment.getBeanId().equals(UserSession.getAccount()))) {
                redBeanDialog = new RedBeanDialog(context, message, attachment.getOrderId(), R.style.MyDialog);
                redBeanDialog.show();
            } else {
                // Marking read before opening details means later taps on this message also take
                // this branch, because the status check above fails.
                updateMsgStatus();
                RedBeanReceiveDetailActivity.start(context, attachment.getOrderId(), attachment.getTeamMsg(), message.getSessionId());
            }
        }
    };
}
