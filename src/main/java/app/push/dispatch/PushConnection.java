/*
 * Long-lived push link that PushManager uses to send packets, add reconnect listeners and check
 * connection state.
 */
package app.push.dispatch;

public interface PushConnection {

    void sendPacket(int pktId, byte[] pb, byte[] extra, PushCallback callback);

    /**
     * 注册长链接重连监听器
     */
    void addReconnectListener(ReconnectListener context);

    boolean isConnected();
}
