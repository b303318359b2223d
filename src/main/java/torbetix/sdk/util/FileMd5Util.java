/*
 * Streams the file through an MD5 digest in 8 KB blocks, so a large file is never loaded whole.
 */
package torbetix.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** A file's MD5, as lower-case hex; "" when it cannot be read. */
public final class FileMd5Util {
    private FileMd5Util() {
    }

    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the file, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Masking with 0xff gives 0 to 255, so the byte -1 prints as "ff"; %02x pads, so
                // 10 prints as "0a" and the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, a missing or null file included, is reported only as the empty string.
            return "";
        }
    }
}
