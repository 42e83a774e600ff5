package com.netease.nimlib.sdk.uinfo;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.IOException;

/** STAND-IN (NIM SDK): user profiles from the IM service; null when it can't be reached. */
public class UserService {
    public NimUserInfo getUserInfo(String account) {
        try {
            // Asks the IM service on the calling thread, where NIM's reads only its local cache.
            return new NimUserInfo((JSONObject) ImLink.call("nim/user", "account", account));
        } catch (IOException e) {
            return null;
        }
    }
}
