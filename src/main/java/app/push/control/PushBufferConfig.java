/*
 * Mutable holder of default push limits. Every field is public with a fixed starting value.
 */
package app.push.control;

public class PushBufferConfig implements PushLimits {

    public int readBufferSize = 1024;
    public int writeBufferSize = 1024;
    public int connectRetries = 5;
    public int sendRetries = 5;
    public int heartbeatSeconds = 30;
    public int retryLimit = 3;
    public int pingRetries = 5;
    /**
     * Evaluates to 102400.
     */
    public int maxMessageSize = 100 * 1024;
    public int chunkSize = 1024;
    public int threadCount = 1;
    public int pendingLimit = 5;
    public int ackTimeoutSeconds = 5;
    public int idleTimeoutSeconds = 15;
    public int batchSize = 16;
    public int sessionTimeoutSeconds = 120;
    public int loginTimeoutSeconds = 30;
    public int maxCacheEntries = 16;
    public int headerSize = 128;

    /**
     * Returns a new instance on each call, so changing fields on one result leaves other instances
     * untouched.
     */
    public static PushBufferConfig create() {
        return new PushBufferConfig();
    }
}
