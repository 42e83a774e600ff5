package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

/**
 * The app's name and the version installed.
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView version = findViewById(R.id.version_textview);
        try {
            // Flags 0 fetch only the basic package info; versionName needs nothing more.
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // account_version is a format string that takes versionName as its one argument.
            version.setText(getString(R.string.account_version, name));
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; the label stays empty if not.
        }
    }
}
