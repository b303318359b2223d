/*
 * Gives static access to one shared OmegaPayTracker, exposed as PayTracker; the class itself
 * cannot be instantiated.
 */
package mfe.adapter.pay.tracking;

public class PayTrackers {

    /**
     * Java initializes this holder on its first access, so getTracker builds the tracker lazily.
     */
    public static class TrackerHolder {
        public static OmegaPayTracker INSTANCE = new OmegaPayTracker();
    }

    public static PayTracker getTracker() {
        return TrackerHolder.INSTANCE;
    }

    public PayTrackers() {
        throw new RuntimeException(PayTrackers.class.getSimpleName() + " should not be " + "instantiated");
    }

    public static final String PAY_BASE_TAG = "PayBase";
    public static final String PAY_TRACKER_TAG = "PayTracker";
}
