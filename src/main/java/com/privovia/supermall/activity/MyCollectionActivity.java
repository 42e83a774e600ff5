package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

/**
 * "我的收藏": the Me tab opens it to look, a chat's collect action opens it for a result under that
 * action's request code.
 */
public class MyCollectionActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    /**
     * requestCode comes from the chat's collect action (BaseAction.makeRequestCode), so the chat
     * screen hands any result back to that action.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyCollectionActivity.class), requestCode);
    }
}
