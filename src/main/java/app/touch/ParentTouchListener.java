package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Keeps a horizontal list's drags to itself: while a finger is down the parents may not take over the touch stream,
 * and they get it back when the finger lifts.
 */
public class ParentTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
