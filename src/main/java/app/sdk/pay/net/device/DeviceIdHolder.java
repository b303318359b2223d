package app.sdk.pay.net.device;

/**
 * The device id the caller of the pay SDK handed in with its last pay or no-password page.
 */
public class DeviceIdHolder {
    public static String deviceId;
}
