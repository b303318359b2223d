package ext.base.core.util.codec.binary;

import android.util.Base64;

/**
 * Base64 text of bytes; flags as android.util.Base64's (2 is NO_WRAP: no line breaks).
 */
public class ByteCodec {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
