/*
 * Adapts an int to Backoff so that its getDelay value can act as a subscriber key in
 * PushDispatcher2.
 */
package app.push.control;

public class LongIdAdapter implements Backoff {

    public int value;

    public LongIdAdapter(int value) {
        this.value = value;
    }

    @Override
    public long getDelay() {
        return KeyUtils.toLong(value, 0);
    }
}
