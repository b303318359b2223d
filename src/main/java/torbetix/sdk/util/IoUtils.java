/*
 * Small stream helpers that leave opening and closing to the caller.
 */
package torbetix.sdk.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Copies in to out; the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        // A long count, so copies past 2 GB still report the right size.
        long total = 0;
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            total += n;
        }
        // Neither stream is closed here; the output is only flushed.
        out.flush();
        return total;
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // An IOException on close is dropped, and a null argument is ignored.
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
