package shared.core.payment.base.config;

/**
 * Whether the pay pages may be captured (screenshots, screen recording). They may not unless the host allows it.
 */
public final class SecureConfig {

    private static volatile boolean screenCaptureAllowed;

    private SecureConfig() {
    }

    public static boolean isScreenCaptureAllowed() {
        return screenCaptureAllowed;
    }

    public static void setScreenCaptureAllowed(boolean allowed) {
        screenCaptureAllowed = allowed;
    }
}
