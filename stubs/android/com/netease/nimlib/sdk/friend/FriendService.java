package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.ImLink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** STAND-IN (NIM SDK): friendship as the IM service keeps it. */
public class FriendService {
    public boolean isMyFriend(String account) {
        try {
            return Boolean.TRUE.equals(ImLink.call("nim/friend", "account", account));
        } catch (IOException e) {
            return false;
        }
    }

    /** The signed-in account's friends (waits for the service on the calling thread); empty when it can't be reached. */
    public List<String> getFriendAccounts() {
        List<String> out = new ArrayList<>();
        try {
            for (Object one : (List<?>) ImLink.call("nim/friends")) out.add(String.valueOf(one));
        } catch (IOException ignored) {
        }
        return out;
    }
}
