package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** STAND-IN for NetEase NIM UIKit's UserInfoHelper: the name a session is shown under (asked on the calling thread). */
public class UserInfoHelper {
    /** P2P: "我的电脑" for oneself, else the peer's nickname; team: its name; the id when neither is known. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (id.equals(NimUIKitImpl.getAccount())) return "我的电脑";
            NimUserInfo user = NimUserInfoCache.getInstance().getUserInfoBlock(id);
            return user == null || user.getName() == null || user.getName().isEmpty() ? id : user.getName();
        }
        Team team = NimUIKitImpl.getTeamProvider().getTeamById(id);
        return team == null || team.getName() == null || team.getName().isEmpty() ? id : team.getName();
    }
}
