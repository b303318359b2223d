package guide.view;

/** The guide page's buttons, as a hint layer reports them. */
public interface GuideActionListener {
    void onCapture();

    void onClose();

    void toggleVoice();
}
