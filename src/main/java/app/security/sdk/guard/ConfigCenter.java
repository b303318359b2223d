package app.security.sdk.guard;

/** Tells the device-token manager whether the security config is loaded and the refresh is switched on. */
public interface ConfigCenter {
    boolean isReady();

    boolean isEnabled();
}
