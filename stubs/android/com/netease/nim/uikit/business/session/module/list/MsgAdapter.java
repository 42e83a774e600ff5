package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * STAND-IN for NetEase NIM UIKit's MsgAdapter: a session's messages as the rows of a vertical LinearLayout,
 * each made by a new instance of the view holder class MsgViewHolderFactory names for it.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
    private final Container container;
    private final LinearLayout list;
    private final List<IMMessage> messages = new ArrayList<>();
    private final List<MsgViewHolderBase> holders = new ArrayList<>();

    private final Consumer<IMMessage> longClick;

    /** A list whose long presses do nothing. */
    public MsgAdapter(Container container, LinearLayout list) {
        this(container, list, message -> {
        });
    }

    public MsgAdapter(Container container, LinearLayout list, Consumer<IMMessage> longClick) {
        this.container = container;
        this.list = list;
        this.longClick = longClick;
    }

    @Override
    public void onItemLongClick(IMMessage message) {
        longClick.accept(message);
    }

    public Container getContainer() {
        return container;
    }

    public List<IMMessage> getData() {
        return messages;
    }

    public void setMessages(List<IMMessage> all) {
        list.removeAllViews();
        messages.clear();
        holders.clear();
        for (IMMessage message : all) addOrUpdate(message);
    }

    /** Adds the message at the end; one already listed (same uuid) is shown anew in its place. */
    public void addOrUpdate(IMMessage message) {
        int i = indexOf(message.getUuid());
        if (i >= 0) {
            messages.set(i, message);
            holders.get(i).bind(message);
            return;
        }
        MsgViewHolderBase holder = create(MsgViewHolderFactory.getViewHolderByType(message));
        list.addView(holder.createView(container.activity, list));
        messages.add(message);
        holders.add(holder);
        holder.bind(message);
    }

    public int indexOf(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(uuid)) return i;
        }
        return -1;
    }

    public View getItemView(int position) {
        return list.getChildAt(position);
    }

    /** Binds every row again (a message's state may have changed, e.g. a red bean opened). */
    public void refresh() {
        for (int i = 0; i < messages.size(); i++) holders.get(i).bind(messages.get(i));
    }

    private MsgViewHolderBase create(Class<? extends MsgViewHolderBase> type) {
        try {
            Constructor<? extends MsgViewHolderBase> constructor = type.getDeclaredConstructor(BaseMultiItemFetchLoadAdapter.class);
            constructor.setAccessible(true);
            return constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("view holder " + type.getName(), e);
        }
    }
}
