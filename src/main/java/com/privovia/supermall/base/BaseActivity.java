/*
 * Base class for screens: it fixes portrait orientation, inflates the subclass layout, binds
 * views, sets a light status bar, and registers the activity with ActivityStack and EventBus until
 * onDestroy. Text scaling follows the user's font level, through attachBaseContext above API 24
 * and through getResources at or below it. Fragments are placed into their containers, reusing any
 * already present. A token-invalid event logs the user out and opens the password login screen.
 */
package com.privovia.supermall.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.privovia.supermall.activity.PwdLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import manager.ActivityStack;

import event.EventMessage;
import toast.ToastUtil;
import util.UserSession;

public abstract class BaseActivity extends AppCompatActivity {
    public Handler mainHandler;

    /**
     * Subclasses return the layout to inflate; it is set before ButterKnife.bind so the bound
     * views exist.
     */
    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        // The translucent status bar flag is applied only on API 19 to 22.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 22) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityStack.add(this);
        // Registration works because this class declares the @Subscribe method onTokenInvalid; it
        // is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = base.getResources().getConfiguration();
            // Each level above 1 adds 10 percent: level 1 gives 1.0, level 3 gives 1.2, and level
            // 0 gives 0.9.
            configuration.fontScale = 1 + 0.1f * (UserSession.getFontSizeLevel() - 1);

            super.attachBaseContext(base.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Older APIs take this path instead, rewriting the shared Resources configuration on every
        // getResources call.
        if (Build.VERSION.SDK_INT <= 24) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1 + 0.1f * (UserSession.getFontSizeLevel() - 1);  //设置正常字体大小的倍数
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }

        return res;
    }

    /**
     * Created lazily on first use and bound to the main looper, so posted work runs on the UI
     * thread.
     */
    public final Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 将fragment设置到内容视图中
     */
    public TFragment addFragment(TFragment fragment) {
        // Wraps the single fragment so it goes through the same container-reuse logic; the
        // returned fragment may be an existing one rather than the argument.
        List<TFragment> fragments = new ArrayList<>(1);
        fragments.add(fragment);

        return addFragments(fragments).get(0);
    }

    /**
     * 添加多个Fragment
     *
     * @param fragments 待添加的fragment列表
     * @return 返回设置的fragment
     */
    public List<TFragment> addFragments(List<TFragment> fragments) {
        List<TFragment> result = new ArrayList<>(fragments.size());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();// 开启一个事务
        boolean isNeedCommit = false;

        for (int i = 0; i < fragments.size(); i++) {
            TFragment fragment = fragments.get(i);
            int id = fragment.getContainerId();

            // If the container already holds a fragment, for example after the activity is
            // recreated, that one is kept and the passed fragment is dropped.
            TFragment fragmentCache = (TFragment) fragmentManager.findFragmentById(id);
            if (fragmentCache == null) {
                fragmentTransaction.add(id, fragment);
                isNeedCommit = true;
            } else {
                fragment = fragmentCache;
            }

            // Results keep the input order, whether each entry is new or reused.
            result.add(i, fragment);
        }

        // 提交事务
        if (isNeedCommit) {
            try {
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws
                // after the state is saved; any exception here is caught and ignored.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }

        return result;
    }

    @Subscribe
    public void onTokenInvalid(EventMessage event) {
        // EventMessage.getMessage() must not be null here, or equals throws. A screen already
        // finishing has been signed out by the first of several 401 answers.
        if (event.getMessage().equals("MESSAGE_TOKEN_INVALID") && !isFinishing()) {
            ToastUtil.warning(this,"登录已过期, 请重新登陆").show();
            // Logs out of both the UI kit and the SDK auth service, then blanks the stored
            // account, token and user info.
            NimUIKit.logout();
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.setAccount("");
            UserSession.setAccount("");
            UserSession.setToken("");
            UserSession.setUserInfo("");

            // Stacked screens are cleared before the login screen is started from this activity's
            // context.
            ActivityStack.clearAll();
            PwdLoginActivity.start(this);
        }
    }
}
