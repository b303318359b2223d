package sdk.safety.onesdk.core.ui.capture;

/** The capture page's buttons, as a tip layer reports them. */
public interface TipListener {
    void onClose();

    void onCapture();

    void toggleVoice();
}
