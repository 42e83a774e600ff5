package com.privovia.supermall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.privovia.supermall.R;
import com.privovia.supermall.bean.TeamInfo;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;
import util.ImageLoader;

/**
 * The chat tab's "groups" page: the user's teams from im/app/team/getTeamList, reloaded on every
 * resume; a tap opens the team's chat.
 */
public class TeamListFragment extends Fragment implements HttpInterface {
    /**
     * Shared by the adapter and the click handler. Each successful reply clears it and refills it
     * in place.
     */
    public final ArrayList<TeamInfo> teams = new ArrayList<>();
    public final TeamAdapter adapter = new TeamAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView teamList = (RecyclerView) inflater.inflate(R.layout.fragment_team_list, container, false);
        teamList.setLayoutManager(new LinearLayoutManager(getContext()));
        teamList.setAdapter(adapter);
        return teamList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new request on every resume, so the list reflects teams joined or left elsewhere.
        // Replies are not matched to requests, so the last reply to arrive is shown.
        HttpClient.getTeamList(this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // getData() is untyped, so it goes through JSON to become TeamInfo. A null payload parses
        // to null and leaves the list empty.
        List<TeamInfo> result = JSON.parseArray(JSON.toJSONString(data.getData()), TeamInfo.class);
        teams.clear();
        if (result != null) {
            teams.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // The reply can arrive after the fragment is detached, when getContext() is null.
        if (getContext() != null) {
            ToastUtil.error(getContext(), msg).show();
        }
    }

    public class TeamAdapter extends RecyclerView.Adapter<TeamViewHolder> {
        @NonNull
        @Override
        public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TeamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
            TeamInfo team = teams.get(position);
            ImageLoader.loadImage(holder.itemView.getContext(), team.getIcon(), holder.iconView, R.drawable.default_group);
            holder.nameText.setText(team.getName());
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameText;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.team_list_icon);
            nameText = itemView.findViewById(R.id.team_list_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a tap matches the list as it is now,
                    // not as it was at bind.
                    TeamInfo team = teams.get(getBindingAdapterPosition());
                    // The team chat's session id is the team id written as a decimal string.
                    NimUIKitImpl.startTeamSession(v.getContext(), String.valueOf(team.getTeamId()));
                }
            });
        }
    }
}
