package app.push.control;

import android.content.Context;

/**
 * Follows the network for the long connection (PushNetReceiver): the connection is dropped when the network goes and
 * made again when it comes back, if push had been started.
 */
public class NetworkStateManager {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();
    private boolean dropped;

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onNetworkConnected(Context context) {
        if (dropped) {
            dropped = false;
            PushManager.getInstance().start();
        }
    }

    public synchronized void onNetworkDisconnected(Context context) {
        if (PushManager.getInstance().isStarted()) {
            dropped = true;
            PushManager.getInstance().stop();
        }
    }
}
