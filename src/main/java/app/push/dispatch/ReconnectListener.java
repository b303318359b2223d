/*
 * Callback added through PushConnection.addReconnectListener that receives a PushResult.
 */
package app.push.dispatch;

public interface ReconnectListener {
    void onReconnect(PushResult pushResult);
}
