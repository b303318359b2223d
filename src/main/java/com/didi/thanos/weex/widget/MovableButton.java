/*
 * Touches are tracked in raw screen coordinates, so moving the view by translation does not shift
 * the reference point. Once the finger passes the touch slop, the button cancels its pressed state
 * and from then on consumes every move and the final up, so a drag never ends in a click.
 */
package com.didi.thanos.weex.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;

/** A button the user can drag around its parent; a tap without a drag is a click. */
public class MovableButton extends Button {

    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public MovableButton(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // With a slop of 16 px, a move of (10, 12) is 15.6 px from the down point and
                // still counts as a tap, while (12, 12) is 17 px and starts a drag.
                if (mDragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (!mDragging) {
                        // A copy of the event marked as cancel goes to Button's own handling once,
                        // which drops the pressed state and any pending long press.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    mDragging = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // The reference point moves to the current finger position so each move adds
                    // only its own step. Without this, every move would add the whole distance
                    // from the down point again.
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Consuming the up after a drag keeps Button from performing its click.
                    return true;
                }
                break;
            default:
                break;
        }
        // Down, moves within the slop, an up without a drag and every other action reach Button's
        // own handling, which gives normal press and click.
        return super.onTouchEvent(event);
    }
}
