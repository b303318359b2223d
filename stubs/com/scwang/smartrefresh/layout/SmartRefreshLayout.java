/*
 * A FrameLayout that takes over vertical drags its content cannot scroll further. A pull down
 * moves the content by half the finger's travel, up to two and a half header heights; released
 * past one header height, it calls the refresh listener. A pull up past the touch slop at the end
 * shows the footer and calls the load-more listener. The refreshing and loading flags block a new
 * drag in that direction until finishRefresh or finishLoadMore clears them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (the library is not on Maven Central): a pull down on the top of the content moves
 * it down and, released past the header height, refreshes; a pull up at its end shows the footer and loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int headerHeight;
    private final int maxDragHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshFooter footer;
    private com.scwang.smartrefresh.layout.api.RefreshHeader header;
    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragDirection;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        maxDragHeight = headerHeight * 5 / 2;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View view = newFooter.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    /** The view shown above the content while it is pulled down. */
    public RefreshLayout setRefreshHeader(com.scwang.smartrefresh.layout.api.RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The content snaps back at once here, whereas SmartRefreshLayout animates the header
        // closed.
        moveHeader(0, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            View view = footer.getView();
            view.postDelayed(() -> {
                if (!loading) {
                    view.setVisibility(GONE);
                }
            }, footer.getFinishDuration());
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((footer == null || child != footer.getView()) && (header == null || child != header.getView())) {
                return child;
            }
        }
        return null;
    }

    private void moveHeader(int newOffset, boolean dragging) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(newOffset);
        }
        if (multiPurposeListener != null) {
            // This stub passes null as the header, unlike SmartRefreshLayout, which passes its
            // refresh header.
            multiPurposeListener.onHeaderMoving(null, dragging, newOffset / (float) headerHeight, newOffset,
                    headerHeight, maxDragHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && !refreshing && (content == null || !content.canScrollVertically(-1))) {
                dragDirection = 1;
            } else if (dy < -touchSlop && enableLoadMore && !loading && loadMoreListener != null
                    && (content == null || !content.canScrollVertically(1))) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection > 0) {
                    moveHeader((int) Math.min(maxDragHeight, Math.max(0, dy / 2)), true);
                }
                return dragDirection != 0;
            case MotionEvent.ACTION_UP:
                if (dragDirection > 0) {
                    if (offset >= headerHeight) {
                        refreshing = true;
                        moveHeader(headerHeight, false);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else {
                        moveHeader(0, false);
                    }
                } else if (dragDirection < 0 && -dy > touchSlop) {
                    loading = true;
                    if (footer != null) {
                        footer.getView().setVisibility(VISIBLE);
                    }
                    loadMoreListener.onLoadMore(this);
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection > 0 && !refreshing) {
                    moveHeader(0, false);
                }
                dragDirection = 0;
                return true;
            default:
                return dragDirection != 0;
        }
    }
}
