package idcard.idocr.sdk.core;

// Stand-in for the eID reader vendor's settings store.

/** The reader's measured network latency, as text (the reader picks its service by it). */
public final class ConfigStore {
    public static volatile String PARAM_VALUE_FIELD = "0";

    private ConfigStore() {
    }
}
