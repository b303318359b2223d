package navi.listener.callback;

import navi.model.SpeechInfo;

/** Plays the guidance's voice prompts. */
public interface TtsListener {
    void onSpeak(SpeechInfo info);

    void onPlayFinished();
}
