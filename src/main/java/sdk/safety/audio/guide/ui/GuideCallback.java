package sdk.safety.audio.guide.ui;

/** What the voiceprint step tells its tip layer: the guide (re)starts or stops, and the seconds left to speak. */
public interface GuideCallback {
    void onGuideStart();

    void onGuideStop();

    void updateCountdown(int seconds);

    /** The text to read aloud. */
    void showCopyWriting(String text);

    /** The seconds before recording starts. */
    void showCountdown(int seconds);

    /** How many seconds the recording lasts. */
    void setDurationLimit(int seconds);
}
