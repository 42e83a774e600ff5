package com.privovia.supermall.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.supermall.R;

/**
 * The home screen's bottom bar: mall, chat, cart and me. A tap selects the item and tells the
 * listener its position; the chat item carries the unread badge.
 */
public class BottomNavagationView extends LinearLayout {
    /**
     * The index is the position given to the listener: 0 mall, 1 chat, 2 cart, 3 me.
     */
    public final View[] items = new View[4];
    public final TextView unreadBadge;
    public OnBottomItemClickListener listener;

    public BottomNavagationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_navagation, this, true);
        items[0] = findViewById(R.id.bottom_item_mall);
        items[1] = findViewById(R.id.bottom_item_chat);
        items[2] = findViewById(R.id.bottom_item_cart);
        items[3] = findViewById(R.id.bottom_item_me);
        unreadBadge = findViewById(R.id.bottom_unread_badge);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so the new item is already
                    // marked when it is told.
                    setItemSelected(position);
                    // No listener may be set; a tap still moves the selection.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
        // Mall starts selected. No listener is set yet, so no one is told of this.
        setItemSelected(0);
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selecting an item selects its icon and label with it, which switches their colours.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == position);
        }
    }

    /**
     * 0 or less hides the badge; above 99 it shows "99+".
     */
    public void setUnreadCount(int count) {
        if (count <= 0) {
            unreadBadge.setVisibility(View.GONE);
        } else {
            unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadBadge.setVisibility(View.VISIBLE);
        }
    }

    public interface OnBottomItemClickListener {
        void onItemClick(int position);
    }
}
