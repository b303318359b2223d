/*
 * Callback for a packet sent through PushConnection.sendPacket; the response arrives as a
 * PushPacket carrying a type, a code and raw payload bytes.
 */
package app.push.dispatch;

public interface PushCallback {
    void onResponse(PushPacket packet);

    class PushPacket {
        public int type;
        public int code;
        public byte[] payload;

        public PushPacket(int type, int code, byte[] payload) {
            this.type = type;
            this.code = code;
            this.payload = payload;
        }
    }
}
