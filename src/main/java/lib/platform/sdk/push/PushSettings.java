package lib.platform.sdk.push;

/**
 * The push connection mode that the app sets before the push starts.
 */
public class PushSettings {

    private static volatile int mode;

    public static void setMode(int mode) {
        PushSettings.mode = mode;
    }

    public static int getMode() {
        return mode;
    }
}
