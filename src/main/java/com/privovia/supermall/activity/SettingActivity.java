/*
 * Settings screen that shows how much disk the IM SDK's caches use, can empty those caches, can
 * wipe every conversation, and opens the other settings screens. onCreate calls initView, which
 * asks MiscService for the combined size of five cache types and writes cache_size when the
 * asynchronous reply arrives. onClick is wired to eight views by SettingActivity_ViewBinding and
 * dispatches on the view id. The clear-chat confirmation is kept in the dialog field so onDestroy
 * can dismiss it.
 */
package com.privovia.supermall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

public class SettingActivity extends BaseActivity {
    /**
     * Label showing the cache size as text such as "5.50 MB"; written by initView and set to zero
     * after a successful clear.
     */
    @BindView(R.id.cache_size)
    public TextView cache_size;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    public final void initView(){
        // The clear-cache branch of onClick lists the same five types; keep both lists equal or
        // the size shown will not match what a clear removes.
        List<DirCacheFileType> types = new ArrayList<>();
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.AUDIO);
        types.add(DirCacheFileType.LOG);
        types.add(DirCacheFileType.OTHER);
        // The query is asynchronous: the label keeps its layout text until onSuccess runs, and
        // onFailed or onException leave it untouched.
        NIMClient.getService(MiscService.class).getSizeOfDirCache(types, 0, 0).setCallback(new RequestCallback<Long>() {
            @Override
            public void onSuccess(Long param) {
                // Bytes are divided as a float by 1048576 (1024 × 1024) and printed with two
                // decimals, e.g. 5,767,168 bytes gives "5.50 MB"; String.format uses the default
                // locale, so the decimal separator follows it.
                cache_size.setText(String.format("%.2f MB",param/1048576F));
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    @OnClick({ R.id.accountSafe,R.id.messageNotify,R.id.textSize,R.id.aboutUs,R.id.clearCache,R.id.privacyCcontact,R.id.clearChat,R.id.officialService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutUs:
                AboutUsActivity.start(this);
                break;
            case R.id.accountSafe:
                AccountSafeActivity.start(this);
                break;
            case R.id.clearCache:
                List<DirCacheFileType> types = new ArrayList<>();
                types.add(DirCacheFileType.THUMB);
                types.add(DirCacheFileType.IMAGE);
                types.add(DirCacheFileType.AUDIO);
                types.add(DirCacheFileType.LOG);
                types.add(DirCacheFileType.OTHER);
                // Clearing is asynchronous too; only onSuccess touches the screen, so a failed
                // clear leaves the old size shown.
                NIMClient.getService(MiscService.class).clearDirCache(types, 0, 0).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtil.success(SettingActivity.this,"缓存清理成功").show();
                        // Zero is written directly rather than by querying the size again.
                        cache_size.setText("0.00 MB");
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
                break;
            case R.id.clearChat:
                dialog = new MessageDialog(this, 3).setTitleText("提示").setContentText(" 确定清空所有会话记录？ ").setConfirmText("确定").setCancelText("取消").setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog alertDialog) {
                        // Posted as soon as the user confirms, before the contact query starts, so
                        // subscribers receive it even when the query returns no list.
                        EventBus.getDefault().post(new EventMessage("MESSAGE_CLEAR_NEW_FRIEND"));
                        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                            @Override
                            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                                // Only a 200 code with a list deletes anything and shows the
                                // success toast; on any other result the dialog just closes.
                                if (code == 200 && result != null) {
                                    for (RecentContact contact : result) {
                                        // For each contact the local history is cleared first,
                                        // then its recent-contact entry is removed; neither call's
                                        // result is checked here.
                                        NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType(),false);
                                        NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), contact.getSessionType());
                                    }
                                    ToastUtil.success(SettingActivity.this, "清空成功").show();
                                }
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
                dialog.show();
                break;
            case R.id.textSize:
                TextSizeShowActivity.start(this);
                break;
            case R.id.officialService:
                OfficalServiceActivity.start(this);
                break;
            case R.id.messageNotify:
                MessageNotifyActivity.start(this);
                break;
            case R.id.privacyCcontact:
                PrivacySettingActivity.start(this);
                break;
        }
    }

    /**
     * Holds the latest clear-chat dialog; each click replaces it, so onDestroy can dismiss only
     * the one held here.
     */
    public MessageDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
