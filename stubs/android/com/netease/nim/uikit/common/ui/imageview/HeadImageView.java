package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** STAND-IN for NetEase NIM UIKit's HeadImageView: an avatar, loaded with Glide from a user's profile or a team's icon. */
public class HeadImageView extends ImageView {
    private String account;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The user's avatar; the profile is fetched first when it is not cached. */
    public void loadBuddyAvatar(String account) {
        this.account = account;
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        if (user != null) {
            load(user.getAvatar());
            return;
        }
        load(null);
        if (account == null) return;
        NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
            @Override
            public void onResult(int code, NimUserInfo result, Throwable exception) {
                if (result != null && account.equals(HeadImageView.this.account)) load(result.getAvatar());
            }
        });
    }

    public void loadTeamHead(String url) {
        account = null;
        load(url);
    }

    /** The picture at the URL; a grey square while it loads or when there is none. */
    private void load(String url) {
        ColorDrawable blank = new ColorDrawable(0xFFDDDDDD);
        Glide.with(getContext().getApplicationContext()).load(url == null || url.isEmpty() ? null : url)
                .apply(new RequestOptions().placeholder(blank).error(blank).centerCrop()).into(this);
    }
}
