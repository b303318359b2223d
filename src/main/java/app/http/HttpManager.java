package app.http;

/**
 * The HTTP layer's entry as the network code names it: the same static setup, client and config as NetworkManager.
 */
public final class HttpManager extends NetworkManager {

    private HttpManager() {
    }
}
