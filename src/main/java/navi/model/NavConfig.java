package navi.model;

/** The route search's limits the vendor-neutral navigation hands to the engine. */
public class NavConfig {
    public int timeoutMillis = 5000;
    public int retryTimeoutMillis = 5000;
    public int maxRetries = 10;
}
