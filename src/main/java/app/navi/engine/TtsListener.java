package app.navi.engine;

/**
 * onSpeak receives structured data, while onPlayText receives plain text.
 */
public interface TtsListener {
        void onSpeak(TtsData data); // 播报
        void onPlayText(String text); // 播报文本
        void onReady();
}
