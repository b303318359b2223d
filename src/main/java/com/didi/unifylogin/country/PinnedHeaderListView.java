/*
 * Draws a pinned section header over a ListView whose adapter is a Route2. The view registers
 * itself as its own scroll listener. On each scroll it asks the adapter which section the first
 * visible row belongs to, gets and lays out that header view, and computes an offset so the next
 * section header pushes it upward. It also hides a real section header once it reaches the top.
 * dispatchDraw then paints the stored headerView at headerOffset over the rows. A listener passed
 * to setOnScrollListener is kept in scrollListener and gets each scroll event before the
 * pinned-header work.
 */
package com.didi.unifylogin.country;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.login.unify.country.Route2;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Set only through setAdapter, which casts the ListAdapter to Route2; an adapter of any other
     * type makes that cast throw.
     */
    public Route2 adapter;
    public View headerView;
    public boolean headerEnabled = true;
    /**
     * Position whose header view getHeaderView last laid out; a different position forces a new
     * measure and layout.
     */
    public int headerPosition = 0;
    public float headerOffset;
    public OnScrollListener scrollListener;
    /**
     * Width mode from the last onMeasure, reused when measuring the header so it gets the same
     * width constraint as the list.
     */
    public int measureMode;
    public PinnedHeaderListView(Context context) {
        super(context);
        // Calls the superclass setter because the overridden setOnScrollListener only stores a
        // delegate and would never attach this view.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * Works only on views that request layout. Width is the list's measured width in the stored
     * mode. Height is exact when the layout params give a positive height and unspecified
     * otherwise. The view is then placed at (0,0) with its measured size.
     */
    private void measureAndLayoutView(View view) {
        if(view.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), measureMode);
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            int heightSpec;
            if(lp != null && lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    private View getHeaderView(int position, View oldView) {
        // A new layout is needed when the section changes or when there is no earlier view for the
        // adapter to reuse.
        boolean shouldLayout = position != headerPosition || oldView == null;
        View headerView = adapter.getPinnedHeaderView(position, oldView, this);
        if(shouldLayout) {
            measureAndLayoutView(headerView);
            headerPosition = position;
        }
        return headerView;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(adapter != null && headerEnabled && headerView != null) {
            // The translation and clip keep the header within its own height at headerOffset;
            // restoreToCount undoes both so later drawing is not shifted.
            int saveCount = canvas.save();
            canvas.translate(0, headerOffset);
            canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight());
            headerView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureMode = MeasureSpec.getMode(widthMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // With no adapter, no items, pinning off, or the list's own header views still in view,
        // nothing is pinned and every visible row is made visible again, undoing any earlier
        // hiding.
        if(adapter == null || adapter.getCount() == 0 || !headerEnabled || firstVisibleItem < getHeaderViewsCount()) {
            headerView = null;
            headerOffset = 0.0F;

            for(int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; ++i) {
                View header = getChildAt(i - firstVisibleItem);
                if(header != null) {
                    header.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        // Turns the list position into an adapter position by removing the count of the list's
        // header views.
        firstVisibleItem = firstVisibleItem - getHeaderViewsCount();

        headerView = getHeaderView(adapter.getPinnedPosition(firstVisibleItem), headerView);
        measureAndLayoutView(headerView);
        headerOffset = 0.0F;
        for(int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; ++i) {
            if(adapter.isSectionHeader(i)) {
                View header = getChildAt(i - firstVisibleItem);
                float headerTop = header.getTop();
                float headerHeight = headerView.getMeasuredHeight();
                header.setVisibility(View.VISIBLE);
                // The next section header pushes the pinned header up; once it reaches the top it is hidden
                if(headerHeight >= headerTop && headerTop > 0.0F) {
                    // Example: a section header with top 30 and height 50 gives an offset of -20,
                    // so the pinned header is drawn 20 pixels above the list top.
                    headerOffset = headerTop - header.getHeight();
                } else if(headerTop <= 0.0F) {
                    header.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Redraws so dispatchDraw uses the new headerView and offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Cleared so no header from the previous adapter is drawn before the next scroll event.
        headerView = null;
        this.adapter = (Route2) adapter;
        super.setAdapter(adapter);
    }
}
