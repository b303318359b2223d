package device.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Device facts the request parameters carry: the device id (Android id), a device code derived from it, the client
 * description, and the SHA-1 of the app's signing certificate. init must run first; before it each value is "".
 */
public class DeviceUtil2 {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id hashed (MD5, hex), so that the raw id is not sent. */
    public static String getDeviceCode() {
        String id = getDeviceId();
        return id.isEmpty() ? "" : hex("MD5", id.getBytes());
    }

    public static String getClientInfo() {
        return "android/" + Build.VERSION.RELEASE + " " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getSignature() {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures == null || info.signatures.length == 0 ? "" : hex("SHA-1", info.signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
