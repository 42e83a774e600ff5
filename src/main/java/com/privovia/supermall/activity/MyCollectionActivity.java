package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.nim_fragment.SessionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的收藏": the messages collected in chats, newest first, each with its digest and time. The Me tab
 * opens it to look, a chat's collect action opens it for a result under that action's request code:
 * a tapped item goes back as "message" (IMMessage).
 */
public class MyCollectionActivity extends BaseActivity {

    public final ArrayList<IMMessage> messages = new ArrayList<>();
    public final ArrayList<Long> times = new ArrayList<>();
    public CollectAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    /**
     * requestCode comes from the chat's collect action (BaseAction.makeRequestCode), so the chat
     * screen hands any result back to that action.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyCollectionActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = findViewById(R.id.collectList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter();
        list.setAdapter(adapter);
        // At most 100 collected items are read.
        NIMClient.getService(MsgService.class).queryCollect(100).setCallback(new RequestCallbackWrapper<Pair<Integer, List<CollectInfo>>>() {
            @Override
            public void onResult(int code, Pair<Integer, List<CollectInfo>> result, Throwable exception) {
                // With no result the list stays empty and nothing is reported.
                if (result == null) {
                    return;
                }
                // messages and times are parallel: index i of each belongs to the same item. They
                // are only added to together, and the adapter reads both by position.
                for (CollectInfo info : result.second) {
                    // Each item is rebuilt as an IMMessage from its stored JSON.
                    messages.add(MessageBuilder.createFromJson(info.getData()));
                    times.add(info.getCreateTime());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Text: itself; a picture, video or location: its kind; a custom message: its line in the recent chats.
     */
    public static String digest(IMMessage message) {
        switch (message.getMsgType()) {
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            // Custom attachments that SessionListFragment has no line for show as "[自定义消息]".
            case custom:
                String digest = SessionListFragment.digestOf(message.getAttachment());
                return digest != null ? digest : "[自定义消息]";
            // Text and every other type show their content.
            default:
                return message.getContent();
        }
    }

    public final void onPick(IMMessage message) {
        // getCallingActivity is only set when started for a result. From start(Context) a tap does
        // nothing.
        if (getCallingActivity() == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("message", message));
        finish();
    }

    public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {

        @NonNull
        @Override
        public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyCollectionActivity.this).inflate(R.layout.item_collect, parent, false);
            return new CollectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CollectViewHolder holder, int position) {
            // The same position indexes both parallel lists.
            holder.digestView.setText(digest(messages.get(position)));
            holder.timeView.setText(TimeUtil.getTimeShowString(times.get(position), false));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public class CollectViewHolder extends RecyclerView.ViewHolder {
            public final TextView digestView;
            public final TextView timeView;

            public CollectViewHolder(@NonNull View itemView) {
                super(itemView);
                digestView = itemView.findViewById(R.id.collect_digest);
                timeView = itemView.findViewById(R.id.collect_time);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time.
                        onPick(messages.get(getBindingAdapterPosition()));
                    }
                });
            }
        }
    }
}
