package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvetro.marriage.common.db.DaoRepository;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import app.store.Token;

import manager.ActivityStack;

import util.ImageLoader;
import util.UserSession;

/**
 * "切换账号", from the chat tab's "+" menu: the login records the store keeps (DaoRepository.loadUsers;
 * a login replaces them), the signed-in one marked, and a way out to log in with another account.
 */
public class AccountManageActivity extends BaseActivity {

    public LinearLayout accountList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_manage;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountList = findViewById(R.id.account_manage_list);
        showAccounts();
        findViewById(R.id.account_manage_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * One row per login record: Token keeps the nickname in deviceId and the avatar in refreshToken
     * (PwdLoginActivity, SmsCodeLoginActivity).
     */
    public final void showAccounts() {
        // Clearing first lets showAccounts run again without duplicating rows.
        accountList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Token token : DaoRepository.loadUsers()) {
            // Inflating with the parent but not attached gives each row the list's layout params.
            View row = inflater.inflate(R.layout.item_account, accountList, false);
            ImageLoader.loadImage(this, token.getRefreshToken(), row.findViewById(R.id.account_avatar), R.drawable.default_default);
            ((TextView) row.findViewById(R.id.account_name)).setText(token.getDeviceId());
            ((TextView) row.findViewById(R.id.account_id)).setText("ID: " + token.getAccid());
            // A record with a null accid is never marked as current.
            boolean current = token.getAccid() != null && token.getAccid().equals(UserSession.getAccount());
            row.findViewById(R.id.account_current).setVisibility(current ? View.VISIBLE : View.GONE);
            accountList.addView(row);
        }
    }

    /**
     * Signs out as BaseActivity.onTokenInvalid does, without its expiry toast, and opens the login
     * screen.
     */
    public final void logout() {
        // Sign-out with the IM services runs before the stored account and token are cleared.
        NimUIKit.logout();
        NIMClient.getService(AuthService.class).logout();
        // Empty strings, not null, are what mark the session as signed out here.
        NimUIKit.setAccount("");
        UserSession.setAccount("");
        UserSession.setToken("");
        UserSession.setUserInfo("");
        // Every activity tracked by ActivityStack is closed before the login screen opens, so none
        // is left under it.
        ActivityStack.clearAll();
        PwdLoginActivity.start(this);
    }
}
