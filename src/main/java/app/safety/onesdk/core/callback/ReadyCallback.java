package app.safety.onesdk.core.callback;

/** Hears the engine ready to detect. */
public interface ReadyCallback {
    void onReady();
}
