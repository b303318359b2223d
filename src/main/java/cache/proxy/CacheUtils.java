/*
 * Static helpers for the cache code: quiet closing, human-readable sizes, network checks and MD5
 * hex digests.
 */
package cache.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CacheUtils {

    /**
     * Null is ignored and IOException is only printed, so closing never propagates an IOException
     * to the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 per unit and truncates rather than rounds: 500 gives 500B, 2048 gives 2KB,
     * 5242880 gives 5.0MB, and 1610612736 bytes (1536 MB) gives scaledGb 153600/1024 = 150,
     * printed as 1.50GB.
     */
    public static String formatFileSize(long size) {
        long unit = 1024;
        if (size < unit) {
            return String.valueOf(size) + "B";
        }
        long kb = size / unit;
        if (kb < unit) {
            return String.valueOf(kb) + "KB";
        }
        long mb = kb / unit;
        if (mb < unit) {
            long scaledMb = mb * 100;
            return String.valueOf(scaledMb / 100) + "." + String.valueOf(scaledMb % 100) + "MB";
        }
        long scaledGb = (mb * 100) / unit;
        // Pads the hundredths with a zero below ten, so a remainder of 5 prints as .05 rather than
        // .5.
        return String.valueOf(scaledGb / 100) + "." + (scaledGb % 100 < 10 ? "0" : "") + String.valueOf(scaledGb % 100) + "GB";
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Uses the application context; a missing service or no active network both count as
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    public static String md5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(string.getBytes("UTF-8"));
            // BigInteger drops leading zero digits, so the loop pads back to the full 32 hex
            // digits; a null input or any exception yields null.
            String s = new BigInteger(1, messageDigest.digest()).toString(16);
            while (s.length() < 32) {
                s = "0" + s;
            }
            return s;
        } catch (Exception e) {
            return null;
        }
    }

}
