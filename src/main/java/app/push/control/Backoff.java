/*
 * Backoff exposes one delay value; its nested Factory wraps a message type in an AppPushMessage or
 * a LongIdAdapter.
 */
package app.push.control;

public interface Backoff {


    long getDelay();



    class Factory {

        public static Backoff createFirst(int msgType) {
            return new AppPushMessage(msgType);
        }

        public static Backoff createSecond(int msgType) {
            return new LongIdAdapter(msgType);
        }
    }
}
