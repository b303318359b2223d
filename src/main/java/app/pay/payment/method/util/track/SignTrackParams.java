package app.pay.payment.method.util.track;

/**
 * What the sign flow is doing now, for its tracking events ("polling", "polling_end").
 */
public final class SignTrackParams {

    public static String pollingState = "";

    private SignTrackParams() {
    }
}
