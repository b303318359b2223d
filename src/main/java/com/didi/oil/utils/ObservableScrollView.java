/*
 * Reports every scroll change of a NestedScrollView to a listener and detects when scrolling
 * stops. Each change restarts a 200 ms timer, and onScrollEnd fires only after 200 ms pass with no
 * further change.
 */
package com.didi.oil.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public ScrollStatusListener scrollStatusListener;
    /**
     * Message 1 is the scroll-end timer. The listener check is repeated here because the listener
     * can be replaced or cleared while a message is pending.
     */
    public Handler scrollEndHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && scrollStatusListener != null) {
                scrollStatusListener.onScrollEnd();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending end message, so onScrollEnd cannot fire after the view has left the
        // window.
        scrollEndHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        if (scrollStatusListener != null) {
            scrollStatusListener.onScrolled(scrollX, scrollY, oldX, oldY);
            // Clearing before re-posting keeps a single pending timer. A steady scroll keeps
            // pushing the end back, e.g. changes at 0, 100 and 150 ms give an end at 350 ms.
            scrollEndHandler.removeCallbacksAndMessages(null);
            scrollEndHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void setOnScrollStatusListener(ScrollStatusListener listener){
        scrollStatusListener = listener;
    }

    public interface ScrollStatusListener {
        void onScrollEnd();
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
