package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvetro.marriage.api.URLConstant;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.view.TitleBar;

/**
 * Shows one of the web pages by its code: "0" the privacy policy, "1" the user agreement, "3" the
 * wallet's help (the official site).
 */
public class HtmlUrlActivity extends BaseActivity {

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, HtmlUrlActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_html_url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = findViewById(R.id.title_bar);
        WebView webView = findViewById(R.id.webView);
        // Links inside a page open here too, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Any code other than "0" or "1", including a missing one, falls through to the official
        // site.
        String code = getIntent().getStringExtra("code");
        if ("0".equals(code)) {
            titleBar.setTitle(getString(R.string.account_privacy_title));
            webView.loadUrl(URLConstant.PRIVACY);
        } else if ("1".equals(code)) {
            titleBar.setTitle(getString(R.string.account_agreement_title));
            webView.loadUrl(URLConstant.AGGREMENT);
        } else {
            titleBar.setTitle(getString(R.string.account_help_title));
            webView.loadUrl(URLConstant.OFFICIAL_WEBSITE);
        }
    }
}
