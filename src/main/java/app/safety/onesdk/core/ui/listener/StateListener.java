package app.safety.onesdk.core.ui.listener;

/** Hears a capture request done (autoFocus: whether the camera focused for it). */
public interface StateListener {
    void onStateChanged(boolean autoFocus);
}
