/*
 * Contract for a connection that sends typed byte payloads with a session id and an id. It reports
 * incoming data and connection events through registered callbacks and exposes its connection
 * state.
 */
package net.telmelor;

import app.http.util.HttpLogger;
import proto.messages.Record;

public interface TransportSender {
    interface DataCallback {
        void onData(int v, int type, byte[] data, Record record);
    }

    interface ConnectCallback {
        void onConnected();
    }

    int send(int type, byte[] sessionId, int id, byte[] data, boolean isWifi);

    void registerCallback(DataCallback callback);

    void registerConnectCallback(ConnectCallback callback);

    boolean isConnected();

    boolean isReady();

    int getState();

    /**
     * Placeholder the builder uses by default. send returns 0, and both register calls only write
     * a log line and keep no callback. State queries report not connected, not ready and state 0.
     */
    TransportSender NO_OP = new TransportSender() {
        @Override
        public int send(int type, byte[] sessionId, int id, byte[] data, boolean isWifi) {
            return 0;
        }

        @Override
        public void registerCallback(DataCallback callback) {
            HttpLogger.log("TransSender", "registerCallback走到了NONE中，逻辑不对！！！");
        }

        @Override
        public void registerConnectCallback(ConnectCallback callback) {
            HttpLogger.log("TransSender", "registerConnectCallback走到了NONE中，逻辑不对！！！");
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public int getState() {
            return 0;
        }
    };
}
