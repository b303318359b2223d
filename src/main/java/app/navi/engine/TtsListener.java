package app.navi.engine;

/**
 * onSpeak receives structured data, while onPlayText receives plain text.
 */
public interface TtsListener {
        void onSpeak(TtsData data); // 播报
        void onPlayText(String text); // 播报文本
        void onReady();

        /** The driver the prompts are for; a listener that keeps voice settings per driver takes it. */
        default void setDriverId(String driverId) {
        }
}
