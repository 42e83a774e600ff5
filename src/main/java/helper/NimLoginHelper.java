package helper;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Logs the IM client in with the account and IM token the app's login answered; the outcome
 * reaches the callback on the main thread.
 */
public class NimLoginHelper {
    public static void login(Context context, String token, String accid, String imToken, final LoginCallback callback) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(accid, imToken)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                callback.onLoginSuccess(info);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    public interface LoginCallback {
        void onLoginSuccess(LoginInfo info);

        void onFailed(int code);

        void onException(Throwable exception);
    }
}
