/*
 * Runs process-wide startup. Local caches and the IM client are set up in every process, passing
 * the saved login (or null). The UI kit, sessions, push and notification settings are set up only
 * in the main process. The database, HTTP client, pinyin data, map privacy flags and crash
 * reporting are then started on a single background thread after onCreate returns.
 */
package com.privovia.supermall.app;

import android.app.Application;
import android.text.TextUtils;

import com.amap.api.maps.MapsInitializer;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.OnTimeOutListener;
import com.tencent.bugly.crashreport.CrashReport;

import config.AppConfig;
import config.PushHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.store.DbManager;
import chat.session.SessionHelper;
import util.AppInitializer;
import util.UserSession;

public class MarriageApplication extends Application {

    /**
     * One worker thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * The UI kit's cache directory is the app cache directory plus "/app".
     */
    public final UIKitOptions createUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = AppConfig.getCacheDir(this) + "/app";
        return options;
    }

    /**
     * Returns null unless both the stored account and IM token are non-empty. As a side effect, it
     * records the account on NimUIKit before building the login.
     */
    public final LoginInfo buildLoginInfo() {
        String account = UserSession.getAccount();
        String token = UserSession.getImToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimUIKit.setAccount(account);
            return new LoginInfo(account, token);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DemoCache.setContext(this);
        AppInitializer.initialize(this);
        // Runs before the main-process check, so every process initializes the IM client;
        // buildLoginInfo is evaluated here, once per process.
        NIMClient.init(this, buildLoginInfo(), AppConfig.getSdkOptions(this));

        // Processes other than the main one skip all UI, session and push setup.
        if (NIMUtil.isMainProcess(this)) {
            NimUIKitImpl.init(this, createUIKitOptions());
            SessionHelper.init(this);
            PushHelper.getInstance().init(this);
            HeytapPushManager.init(this, true);

            ActivityMgr.INST.init(this);
            //根据用户设置开关通知栏提醒
            NIMClient.toggleNotification(UserSession.isNotificationEnabled());
            NetEasyInterfaceManager.getInstance().init();


        }

        // This work runs on the executor thread, so code running right after onCreate cannot
        // assume the database or HttpClient is ready yet.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                DbManager.initialize(MarriageApplication.this);
                HttpClient.init(MarriageApplication.this);
                // On an HTTP timeout, a message is built by checkNetEasy and handed to
                // NetEasyInterfaceManager to send.
                HttpClient.setOnTimeOutListener(new OnTimeOutListener() {
                    @Override
                    public void onTimeout() {
                        IMMessage msg = NetEasyParamUtil.checkNetEasy(MarriageApplication.this);
                        NetEasyInterfaceManager.getInstance().sendmsg(msg);

                    }
                });
                PinYin.init(MarriageApplication.this);
                PinYin.validate();
                // The map SDK's privacy-shown and privacy-agreed flags are both set to true here,
                // before any map use.
                MapsInitializer.updatePrivacyShow(MarriageApplication.this, true, true);
                MapsInitializer.updatePrivacyAgree(MarriageApplication.this, true);
                // 创建策略
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
                // 设置APP版本
                strategy.setAppVersion("3.0.2");
                // 设置APP包名
                strategy.setAppPackageName("com.privovia.supermall");
                // Crash reports also upload Bugly's logs.
                strategy.setBuglyLogUpload(true);
                // 初始化Bugly CrashReport
                // isDebug 测试时才是 true 上线时记得改成 false
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
            }
        });
    }
}
