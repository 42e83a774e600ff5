package payverify;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import java.util.Map;

/**
 * Binds the user's Alipay account for withdrawals: the server signs an authorisation request
 * (getAuthInfo), the Alipay app authorises it (AuthTask.authV2) and the auth code it returns is
 * handed to the server (alipayOauthLogin), which binds the account. The listener hears the
 * start and one outcome: success, the user's cancel, or a failure with its message.
 */
public class PayPassVerifier {
    public final Activity activity;
    public VerifyListener verifyListener;

    public PayPassVerifier(Activity activity) {
        this.activity = activity;
    }

    public void setVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    public void startBind() {
        verifyListener.onVerifyStart();
        HttpClient.getAuthInfo(new HttpInterface() {
            @Override
            public void onSuccess(String requestCode, BaseResponseData data) {
                authorize((String) data.getData());
            }

            @Override
            public void onFailure(String requestCode, String msg, String code) {
                verifyListener.onVerifyFail(msg);
            }
        });
    }

    /**
     * authV2 blocks until the Alipay app answers, so it runs off the main thread; its answer is
     * handled back on the main thread.
     */
    public final void authorize(final String authInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus "9000" with result_code "200" carries the auth code; "6001" is the user's
     * cancel; anything else fails with the SDK's memo.
     */
    public final void onAuthResult(Map<String, String> result) {
        String resultStatus = result.get("resultStatus");
        if ("6001".equals(resultStatus)) {
            verifyListener.onVerifyCancel();
            return;
        }
        String authCode = null;
        String resultCode = null;
        String body = result.get("result");
        if ("9000".equals(resultStatus) && body != null) {
            // e.g. success=true&auth_code=xxx&result_code=200&user_id=...
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1).replace("\"", "");
                if ("auth_code".equals(key)) authCode = value;
                if ("result_code".equals(key)) resultCode = value;
            }
        }
        if (!"200".equals(resultCode) || TextUtils.isEmpty(authCode)) {
            verifyListener.onVerifyFail(result.get("memo"));
            return;
        }
        HttpClient.alipayOauthLogin(authCode, new HttpInterface() {
            @Override
            public void onSuccess(String requestCode, BaseResponseData data) {
                verifyListener.onVerifySuccess();
            }

            @Override
            public void onFailure(String requestCode, String msg, String code) {
                verifyListener.onVerifyFail(msg);
            }
        });
    }

    public interface VerifyListener {
        void onVerifyStart();

        void onVerifySuccess();

        void onVerifyCancel();

        void onVerifyFail(String msg);
    }
}
