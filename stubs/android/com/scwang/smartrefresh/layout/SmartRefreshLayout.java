/*
 * STAND-IN for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): pull-to-refresh and
 * load-more around a list. Refresh is androidx SwipeRefreshLayout's own (its gesture and Material
 * spinner); load-more is asked for when the RecyclerView inside the layout is scrolled down to its end.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // No field initialisers: SwipeRefreshLayout's constructor adds its spinner view, which calls
    // onViewAdded before this class's initialisers would run.
    private Handler handler;
    // Written in full: inside this class the simple name is SwipeRefreshLayout's own listener type.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean loading;
    private RecyclerView content;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        // The user's pull ends here, as an autoRefresh does.
        super.setOnRefreshListener(this::notifyRefresh);
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        // A disabled SwipeRefreshLayout ignores the pull gesture.
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** SwipeRefreshLayout's spinner floats over the content and never moves it, which is what false asks for. */
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    /** The spinner drawn is SwipeRefreshLayout's Material one, whatever header is given. */
    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** As in the library, giving a load-more listener turns load-more on unless setEnableLoadMore chose. */
    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        handler.postDelayed(() -> {
            setRefreshing(true);
            notifyRefresh();
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            setRefreshing(false);
        } else {
            handler.postDelayed(() -> setRefreshing(false), delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private void loadMore() {
        if (enableLoadMore && !loading && !isRefreshing() && loadMoreListener != null) {
            // No footer shows while loading, unlike the library, which shows its footer until
            // finishLoadMore.
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchList(child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lists added to the child after it was added to this layout.
        for (int i = 0; i < getChildCount(); i++) {
            watchList(getChildAt(i));
        }
    }

    /** Finds the first RecyclerView in view's tree and asks for more when it is scrolled to its end. */
    private void watchList(View view) {
        if (content != null) {
            return;
        }
        if (view instanceof RecyclerView) {
            content = (RecyclerView) view;
            content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    // A list too short to scroll never asks for more here, unlike the library,
                    // which also loads on a pull-up when the content does not fill it.
                    if (dy > 0 && !list.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchList(group.getChildAt(i));
            }
        }
    }
}
