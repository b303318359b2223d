package e.poi.api;

/**
 * The POI client's debug switch: on, PoiLog writes verbose/debug lines and copies lines to its on-screen sink.
 */
public final class LogConfig {
    public static volatile boolean debugEnabled;

    private LogConfig() {
    }
}
