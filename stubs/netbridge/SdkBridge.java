package netbridge;

import app.messages.HeaderBuilder;
import didinet.LocalIPStack;

/**
 * Stand-in for the network library's bridge to the app's push connection (the maker's network SDK, not served): the
 * library sends requests over the connection through it, reads the connection's route and IP stack, and gets the
 * answers that come back as pushes through the registered Callback.
 */
public interface SdkBridge {

    LocalIPStack getLocalIpStack();

    int sendRequest(int requestId, byte[] body, int timeout, byte[] header, boolean needAck);

    void registerCallbacks(Callback callback);

    RouteInfo getRouteInfo();

    boolean isReady();

    boolean isConnected();

    interface Callback {
        /** type: the packet type; subType: its push type (0 for none); header: the envelope's fields, or null. */
        void onMessage(int type, int subType, byte[] body, HeaderBuilder.Header header);
    }

    class RouteInfo {
        public String host;
        public int port;
        public String token;
        public String account;
        /** 1 when the client tries several addresses, else 0. */
        public int addressType;
        public int retryCount;
    }
}
