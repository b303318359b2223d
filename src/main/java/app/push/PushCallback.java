/*
 * Declares the single callback for push results, which delivers a PushPayload carrying an integer
 * type, an id and raw bytes.
 */
package app.push;

/**
 * Pushing message callback.
 */
public interface PushCallback {

    void onPush(PushPayload payload);

    class PushPayload {

        public int type;

        public int id;

        public byte[] data;

        public PushPayload(int type, int id, byte[] data) {
            this.type = type;
            this.id = id;
            this.data = data;
        }
    }
}
