package app.safety.onesdk.core.guide;

/** Hears a step before capture done, with its code and message. */
public interface GuideCallback {
    void onCallback(int code, String message);
}
