package com.netease.nim.uikit.support;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;

/**
 * 标题栏弹出菜单: 按 addAction 的顺序列出各项, 点一项后关闭并回调它的位置
 */
public class TitlePopup extends PopupWindow {

    private final Context context;
    private final LinearLayout itemList;
    private int itemCount;
    private OnItemOnClickListener itemOnClickListener;

    public TitlePopup(Context context, int width, int height, int bgColorRes) {
        // Focusable lets the popup take the back key. The root of title_popup must be a
        // LinearLayout, or the cast below throws.
        super(LayoutInflater.from(context).inflate(R.layout.title_popup, null), width, height, true);
        this.context = context;
        this.itemList = (LinearLayout) getContentView();
        // On older Android versions a background drawable is needed for a touch outside to close
        // the popup, so this must be set along with setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, bgColorRes)));
        setOutsideTouchable(true);
    }

    public void addAction(ActionItem action) {
        // Positions are 0-based and follow addAction order. Each item keeps its own index.
        final int position = itemCount++;
        // Inflating with the list as parent but not attached gives the item the list's layout
        // params. The item's root must be a TextView.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.title_popup_item, itemList, false);
        item.setText(action.getTitle());
        item.setTextColor(action.getTextColor());
        item.setCompoundDrawablesWithIntrinsicBounds(action.getDrawable(), null, null, null);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs. setItemOnClickListener must be called
                // before any item can be tapped.
                dismiss();
                itemOnClickListener.onItemClick(position);
            }
        });
        itemList.addView(item);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnItemOnClickListener {
        void onItemClick(int position);
    }
}
