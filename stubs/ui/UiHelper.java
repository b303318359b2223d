// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the challenge screen's UI helper (touch and pause handling around its content).
package ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class UiHelper {
    public final Context context;
    public final ViewGroup contentView;
    public boolean paused;

    public UiHelper(Context context, ViewGroup contentView, boolean secure) {
        this.context = context;
        this.contentView = contentView;
    }

    public void resume() { paused = false; }
    public void pause() { paused = true; }
    public void handleTouchEvent(MotionEvent event) { }
}
