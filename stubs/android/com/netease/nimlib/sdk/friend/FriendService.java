package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.ImLink;

import java.io.IOException;

/** STAND-IN (NIM SDK): friendship as the IM service keeps it. */
public class FriendService {
    public boolean isMyFriend(String account) {
        try {
            return Boolean.TRUE.equals(ImLink.call("nim/friend", "account", account));
        } catch (IOException e) {
            return false;
        }
    }
}
