package sdk.safety.onesdk.core.tools;

import android.util.Base64;

/** Encodes a preview frame for the behaviour trace as Base64 text. */
public class BufferEncoder {
    public static String encode(byte[] buffer) {
        return buffer == null ? null : Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
