package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;

import toast.ToastUtil;

/**
 * Second step of a bank-card recharge: the bank has texted a code to mobile; the code and the
 * token of the first step (pay/app/xsPay/beanRegister) confirm the payment.
 */
public class BeanRegisterDialog extends Dialog {
    public final Context context;
    public final String token;
    public final String mobile;
    /**
     * The amount in yuan is used only in the info text; the confirm request carries just the code
     * and the token.
     */
    public final int amount;
    public final String cardId;
    public final EditText codeInput;

    public BeanRegisterDialog(Context context, String token, String mobile, int amount, String cardId) {
        super(context);
        this.context = context;
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.cardId = cardId;
        setContentView(R.layout.dialog_bean_register);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.bean_register_info)).setText("充值 " + amount + " 元，验证码已发送至 " + mobile);
        codeInput = findViewById(R.id.bean_register_code);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * An empty code stops here with a warning. The dialog closes only on success, so after a
     * failure the user can correct the code and retry.
     */
    public final void confirm() {
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.warning(context, "请输入短信验证码").show();
            return;
        }
        // The wrapper's parameters (smsCode, token) land in the form fields
        // (code, token), so the SMS code goes first and the token second.
        HttpClient.rechargeBankCardConfirm(code, token, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // Success toasts and dismisses; failure shows the server's message and leaves the
                // dialog open.
                ToastUtil.success(context, "充值成功").show();
                dismiss();
            }

            @Override
            public void onFailure(String url, String msg, String errorCode) {
                ToastUtil.error(context, msg).show();
            }
        });
    }
}
