package app.push.util;

import com.didi.sdk.push.manager.DPushType;

/** Checks on push type names (DPushType names). */
public class PushUtils {

    public static boolean isValidPushType(String type) {
        return DPushType.fromName(type) != null;
    }

    /** Every push type but the app's own long connection comes from outside: a vendor channel or the message gate. */
    public static boolean isExternalPush(String type) {
        return isValidPushType(type) && !DPushType.TENCENT_PUSH.getName().equals(type);
    }
}
