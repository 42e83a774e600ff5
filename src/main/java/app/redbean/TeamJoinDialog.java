/*
 * Shows a team's avatar, name, description and join fee, and on confirm opens a payment-password
 * dialog that pays the team apply fee. bindTeamInfo must run before confirm, since it sets
 * teamFee, the amount handed to the payment view. A successful payment closes both dialogs,
 * notifies the optional PayCallback and opens the team chat session. A failed payment keeps the
 * payment dialog open with a toast.
 */
package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.view.pay.PayPassView;

import pay.PayPassDialog;
import toast.ToastUtil;

public class TeamJoinDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public final HeadImageView teamAvatar;
    public final TextView nameView;
    public final TextView descView;
    public final TextView feeView;
    public final String teamId;
    public final String inviteCode;
    public final int applyType;
    /**
     * Set only by bindTeamInfo and null until then. This is the value shown as the payment amount.
     */
    public Double teamFee;
    public TeamJoinDialog.PayCallback payCallback;

    public TeamJoinDialog(@NonNull Context context, String teamId, String inviteCode, int applyType) {
        super(context);
        this.context = context;
        this.teamId = teamId;
        this.inviteCode = inviteCode;
        this.applyType = applyType;
        // The layout is set first so that the findViewById calls below find their views.
        setContentView(R.layout.dialog_join_team);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A transparent window background leaves only the layout's own drawables visible around
        // the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        teamAvatar = findViewById(butterknife.R.id.icon);
        nameView = findViewById(R.id.name);
        descView = findViewById(R.id.desc);
        feeView = findViewById(R.id.fee);
    }

    /**
     * The label shows fee, while the amount kept for payment is totalSalary. For example, fee 10.0
     * and totalSalary 12.0 display 10.0 but charge 12.0. Double concatenation prints the decimal
     * part.
     */
    public void bindTeamInfo(String avatar, String teamName, String teamSign, Double fee, Double totalSalary) {
        teamFee = totalSalary;
        teamAvatar.loadTeamHead(avatar);
        nameView.setText(teamName);
        descView.setText(teamSign);
        feeView.setText("入群需支付" + fee + "元");
    }

    public final void showPayDialog() {
        PayPassDialog payPassDialog = new PayPassDialog(context);
        payPassDialog.configure().setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f).setAnimationGravity(R.style.pay_dialog_anim,
                Gravity.BOTTOM);
        payPassDialog.getPayView().setPayAmount(teamFee).setPayClickListener(new PayPassView.PayPassListener() {
            @Override
            public void onPayComplete(String inputPwd) {
                // An empty or null inviteCode is sent as null, and otherwise it is parsed as a
                // long, as is teamId. Non-numeric text throws NumberFormatException inside this
                // callback.
                HttpClient.payTeamApply(TextUtils.isEmpty(inviteCode) ? null : Long.valueOf(Long.parseLong(inviteCode)), applyType, inputPwd, Long.parseLong(teamId), new HttpInterface() {
                    @Override
                    public void onFailure(String callTag, String errorMsg, String errorCode) {
                        // Code 557 clears the typed password so it can be entered again, and every
                        // other code only shows a toast. The payment dialog stays open in both
                        // cases.
                        if ("557".equals(errorCode)) {
                            payPassDialog.getPayView().clearPassword();
                            ToastUtil.makeText(context, errorMsg).show();
                        } else {
                            ToastUtil.makeText(context, errorMsg).show();
                        }
                    }

                    @Override
                    public void onSuccess(String callTag, BaseResponseData responseData) {
                        // Both dialogs close before the callback runs and the team session opens.
                        payPassDialog.close();
                        dismiss();
                        if (payCallback != null) {
                            payCallback.onPaySuccess();
                        }
                        NimUIKitImpl.startTeamSession(context, teamId);
                    }
                });
            }

            @Override
            public void onCancel() {
                payPassDialog.close();
            }
        });
    }

    /**
     * Optional. If it is left null, a successful payment still opens the team session but notifies
     * no one.
     */
    public void setPayCallback(TeamJoinDialog.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The join dialog stays open under the payment dialog, so cancelling the payment
                // returns to it.
                showPayDialog();
                break;
        }
    }

    public interface PayCallback {
        void onPaySuccess();
    }
}
