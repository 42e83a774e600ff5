/*
 * STAND-IN for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): called when the list in
 * the layout is scrolled to its end.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
