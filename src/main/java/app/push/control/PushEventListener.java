/*
 * Callbacks for connection events: status and network changes, connect, errors, reconnect and
 * destroy.
 */
package app.push.control;

public interface PushEventListener {

    void onStatusChanged(int oldStatus, int newStatus);

    void onNetworkChanged(int oldNetwork, int newNetwork);

    void onConnected();

    void onError(int code, int errno);

    void onReconnect();

    void onDestroy();
}
