package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

/** STAND-IN for NetEase NIM UIKit's TeamProvider: where the kit gets a team; null when unknown. */
public interface TeamProvider {
    Team getTeamById(String teamId);
}
