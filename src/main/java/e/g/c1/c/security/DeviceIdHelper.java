/*
 * Supplies device identifiers: the IMEI straight from SystemUtil, and a device hash. The hash
 * takes the last-modified time of /system/build.prop as decimal text, digests it with MD5 in
 * toMd5Chars, and maps each nibble through toHexChar. The result is kept in a volatile static and
 * reused.
 */
package e.g.c1.c.security;

import com.didi.sdk.util.SystemUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdHelper {

    /**
     * Null until first computed. An empty string records a failed computation and is also returned
     * from then on.
     */
    public static volatile String buildIdHash;

    public static String getImei() {
        return SystemUtil.getIMEI();
    }

    // Uppercase MD5 hex of the last-modified time of /system/build.prop, computed once and cached.
    public static final String getDeviceHash() {
        if (buildIdHash != null) {
            return buildIdHash;
        } else {
            try {
                // File.lastModified returns 0 for a missing or unreadable file, so that case still
                // produces a hash rather than an exception.
                char[] e = toMd5Chars(Long.valueOf((new File("/system/build.prop")).lastModified()).toString());
                buildIdHash = e == null?"":new String(e);
            } catch (Exception ex) {
                buildIdHash = "";
            }

            return buildIdHash;
        }
    }

    public static final char[] toMd5Chars(String skey) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(skey.getBytes());
            byte[] btKey = e.digest();
            // Two chars per byte, so the 16 MD5 bytes give 32 chars.
            char[] charArray = new char[btKey.length << 1];
            int j = 0;

            for(int k = 0; j < btKey.length; ++j) {
                int b = btKey[j] & 255;
                // Values below 16 get a leading '0'; for example, 0x0A becomes "0A".
                if(b < 16) {
                    charArray[k++] = '0';
                    charArray[k++] = toHexChar(b);
                } else {
                    charArray[k++] = toHexChar(b >> 4);
                    charArray[k++] = toHexChar(b & 15);
                }
            }

            return charArray;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final char toHexChar(int i) {
        // 48 is '0' and 65 is 'A', so 0–9 map to digits and 10–15 to uppercase A–F; for example,
        // 11 gives 'B'.
        return (char)(i < 10?i + 48:i + 65 - 10);
    }
}
