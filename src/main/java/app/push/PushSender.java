package app.push;

import com.squareup.wire.Message;

import app.push.dispatch.PushManager;

/**
 * Sends Wire messages upstream over the push connection that PushManager holds. A request carries its type; a plain
 * message goes out as type 0. Callbacks get the connection's response packet.
 */
public class PushSender {

    public static final int TYPE_MESSAGE = 0;
    private static final PushSender INSTANCE = new PushSender();

    public static PushSender getInstance() {
        return INSTANCE;
    }

    public void sendRequest(int type, Message message) {
        PushManager.getInstance().sendPacket(type, message.toByteArray());
    }

    public void sendRequestWithCallback(int type, Message message, final PushCallback callback) {
        PushManager.getInstance().sendPacketWithCallback(type, message.toByteArray(), null,
                callback == null ? null : new app.push.dispatch.PushCallback() {
                    @Override
                    public void onResponse(PushPacket packet) {
                        callback.onPush(new PushCallback.PushPayload(packet.type, packet.code, packet.payload));
                    }
                });
    }

    public void sendMessage(Message message) {
        sendRequest(TYPE_MESSAGE, message);
    }

    public void sendMessageWithCallback(Message message, PushCallback callback) {
        sendRequestWithCallback(TYPE_MESSAGE, message, callback);
    }
}
