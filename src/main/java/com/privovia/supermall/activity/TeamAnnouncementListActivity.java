package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.TeamAnnouncementAdapter;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.TeamAnnouncement;

import java.util.ArrayList;
import java.util.List;

import app.store.TeamAnnouncement2;
import dialog.InputDialog;
import toast.ToastUtil;

/**
 * A team's announcements, the first page of 100. Owners and managers (editable)
 * also get the delete button on each row and the publish button.
 */
public class TeamAnnouncementListActivity extends BaseActivity implements HttpInterface, TeamAnnouncementAdapter.OnAnnouncementDeleteListener, InputDialog.OnInputListener {

    public RecyclerView announcementList;
    public TextView empty;
    public TextView addButton;
    /**
     * The adapter shares this list, and each load refills it in place.
     */
    public final ArrayList<TeamAnnouncement> announcements = new ArrayList<>();
    public TeamAnnouncementAdapter adapter;
    public InputDialog inputDialog;
    public long teamId;
    public boolean editable;

    public static void start(Context context, long teamId, boolean editable) {
        Intent intent = new Intent(context, TeamAnnouncementListActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("editable", editable);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_announcement_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives team 0, and every request then goes out for team 0.
        teamId = getIntent().getLongExtra("teamId", 0);
        editable = getIntent().getBooleanExtra("editable", false);
        announcementList = findViewById(R.id.announcement_list);
        empty = findViewById(R.id.empty);
        addButton = findViewById(R.id.announcement_add);
        announcementList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamAnnouncementAdapter(this, R.layout.item_team_announcement, announcements, editable);
        adapter.setListener(this);
        announcementList.setAdapter(adapter);
        inputDialog = new InputDialog(this);
        inputDialog.setOnInputListener(this);
        // Non-editors never see the publish button, so onInputConfirm is reached only by owners
        // and managers.
        addButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.show();
            }
        });
        loadAnnouncements();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inputDialog.dismiss();
    }

    public final void loadAnnouncements() {
        // Called again after every add or delete, so the list shows the server's state, not a
        // local edit.
        HttpClient.teamAnnouncementList(teamId, 1, 100, this);
    }

    @Override
    public void onDeleteClick(View v, TeamAnnouncement announcement) {
        // The row goes away only through the reload that follows the server's success reply.
        HttpClient.deleteTeamAnnouncement(announcement.getId(), this);
    }

    @Override
    public void onInputConfirm(String content, int type) {
        // type is ignored; the text is sent exactly as entered.
        HttpClient.addTeamAnnouncement(teamId, content, this);
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        // A failure only warns; the list keeps what it last showed.
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            case "im/app/team/teamNoticeList":
                List<TeamAnnouncement> list = JSON.parseArray(JSON.toJSONString(resData.getData()), TeamAnnouncement.class);
                announcements.clear();
                if (list != null) {
                    announcements.addAll(list);
                }
                // The newest announcement read is kept in the local store, one row per team.
                if (!announcements.isEmpty()) {
                    DaoRepository.saveTeamAnnouncement(new TeamAnnouncement2(teamId, String.valueOf(teamId), announcements.get(0).getContent()));
                }
                adapter.notifyDataSetChanged();
                // The empty view shows exactly when the refilled list has no rows.
                empty.setVisibility(announcements.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case "im/app/team/deleteTeamNotice":
            case "im/app/team/addTeamNotice":
                ToastUtil.success(this, resData.getMsg()).show();
                loadAnnouncements();
                break;
        }
    }
}
