/*
 * A floating debug button in its own overlay window. Touch events move the window by rewriting its
 * layout params, and a tap without movement makes the engine refresh its bundles. show and dismiss
 * add and remove the window, and a flag makes each take effect only once.
 */
package com.didi.thanos.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.thanos.weex.manager.ThanosManager;

/**
 * The debug refresh button: floats over the app's screens (a window of its own) where it is dragged to; a tap makes
 * the engine fetch the page bundles again.
 */
@SuppressLint("AppCompatCustomView")
public class DebugDragView extends TextView {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;
    /**
     * The finger's offset from the window's corner at touch-down, so the window keeps that offset
     * while it is dragged.
     */
    private float downX;
    private float downY;
    private boolean dragged;

    public DebugDragView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setText(R.string.thanos_debug_refresh);
        setBackgroundColor(0xCC1E6EEB);
        setTextColor(0xFFFFFFFF);
        // 12 dp in pixels: at density 2.0 this is 24 px, so the window starts 240 px from the top.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        // Android O and later need the application-overlay type for a window over other screens,
        // and older versions use the phone type; both need the draw-over-apps permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // Top-start gravity makes params.x and params.y offsets from the top-left corner, which
        // the drag math relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = pad * 10;
        setOnClickListener(v -> ThanosManager.getInstance().forceUpdate());
    }

    public void show() {
        if (!added) {
            windowManager.addView(this, params);
            added = true;
        }
    }

    public void dismiss() {
        if (added) {
            windowManager.removeView(this);
            added = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: with the window at x=100 and the finger down at raw x=130, downX is 30;
                // moving the finger to 200 puts the window at 170.
                downX = event.getRawX() - params.x;
                downY = event.getRawY() - params.y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                params.x = (int) (event.getRawX() - downX);
                params.y = (int) (event.getRawY() - downY);
                dragged = true;
                if (added) {
                    windowManager.updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Any move, however small, marks a drag and swallows the up event, so the click
                // listener does not fire.
                if (dragged) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
