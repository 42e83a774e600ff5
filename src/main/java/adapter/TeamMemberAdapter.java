package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privovia.supermall.R;
import com.privovia.supermall.bean.TeamMemberBean;

import java.util.List;

import util.ImageLoader;

/**
 * The team managers' grid on the team manage screen: avatar and nickname per member. It shows
 * the caller's list itself, so refilling that list and calling notifyDataSetChanged updates it.
 */
public class TeamMemberAdapter extends BaseAdapter {
    /**
     * The list is the caller's own, so its size and order are what the grid shows after the next
     * notifyDataSetChanged.
     */
    public final Context context;
    public final List<TeamMemberBean> members;

    public TeamMemberAdapter(Context context, List<TeamMemberBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is refilled or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null parent root is avoided: passing parent with false applies its layout params,
            // and the grid attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_member, parent, false);
        }
        TeamMemberBean member = members.get(position);
        // Avatar and name are both set on every call, because a recycled row still shows the
        // previous member.
        ImageLoader.loadImage(context, member.getAvatar(), convertView.findViewById(R.id.team_member_avatar), R.drawable.default_avatar);
        ((TextView) convertView.findViewById(R.id.team_member_name)).setText(member.getNickName());
        return convertView;
    }
}
