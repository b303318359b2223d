package ext.map.log.callback;

/**
 * Stand-in for the vendor map/navigation engine's log sink: the engine hands its log lines to it.
 */
public interface LogCallback {
    void onLog(String msg);
}
