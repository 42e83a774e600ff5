/*
 * Shows an image captcha and passes the typed code, with the captcha's uuid, to a listener.
 * HttpClient.getVerifyCode reports back to this dialog, which implements HttpInterface. A success
 * tagged "appCode" decodes the image and opens the dialog through showCaptcha. showCaptcha stores
 * the uuid that the confirm button later hands to the listener.
 */
package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import toast.ToastUtil;
import util.ImageLoader;

public class VerifyCodeDialog extends Dialog implements HttpInterface {
    public final Context context;
    public ImageView captchaImage;
    public EditText captchaInput;
    public VerifyCodeListener verifyListener;
    public String captchaUuid;

    public VerifyCodeDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_verify_code);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        bindViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Any failed request only shows a toast. The current image, uuid and input stay as they were.
     */
    @Override
    public void onFailure(String callTag, String errorMsg, String errorCode) {
        ToastUtil.makeToast(context, errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onSuccess(String callTag, BaseResponseData responseData) {
        // Only the "appCode" tag is handled, and results with any other tag are ignored.
        switch (callTag) {
            case "appCode":
                // The data is turned into a JSON string and parsed again, so a JSONObject comes
                // out whatever map or bean type the response held.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                String img = jsonObject.getString("img");
                String uuid = jsonObject.getString("uuid");
                showCaptcha(img, uuid);
                break;
        }
    }

    public void setVerifyListener(VerifyCodeListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    public final void bindViews() {
        captchaImage = findViewById(R.id.code_image);
        captchaInput = findViewById(R.id.code_input);
        findViewById(R.id.reset_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaImage != null) {
                    // The result comes back through onSuccess, which calls showCaptcha with a new
                    // image and uuid.
                    HttpClient.getVerifyCode(VerifyCodeDialog.this);
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = captchaInput.getText().toString();
                // An empty input only shows a toast, and the dialog stays open.
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.showToast(context, "请先输入人机验证码");
                    return;
                }
                // With no listener set, confirm does nothing and the dialog stays open.
                if (verifyListener != null) {
                    dismiss();
                    verifyListener.onCodeInput(code, captchaUuid);
                }
            }
        });
    }

    /**
     * Called each time a captcha arrives. The input is cleared so an answer typed for the old
     * image is not sent with the new uuid.
     */
    public void showCaptcha(String base64Image, String uuid) {
        super.show();
        captchaUuid = uuid;
        if (captchaImage != null) {
            captchaImage.setImageBitmap(ImageLoader.decodeBase64(base64Image));
        }
        captchaInput.setText("");
    }

    public interface VerifyCodeListener {
        void onCodeInput(String code, String captchaId);
    }
}
