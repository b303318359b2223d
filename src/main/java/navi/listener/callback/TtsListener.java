package navi.listener.callback;

/** Told of the voice prompts to play. */
public interface TtsListener {
}
