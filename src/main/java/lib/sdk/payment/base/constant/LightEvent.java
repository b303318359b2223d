package lib.sdk.payment.base.constant;

/**
 * Constants of the pay SDK's requests: the client type sent with them (2, Android).
 */
public final class LightEvent {

    public static final String CLIENT_TYPE = "2";

    private LightEvent() {
    }
}
