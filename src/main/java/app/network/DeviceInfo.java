/*
 * Static helpers that gather app, device and time strings from PackageUtils, Build, the default
 * Locale and the window service; several need UIUtils' context, and getUserAgent needs
 * NetworkManager.init to have run, since getProvider returns null before then.
 */
package app.network;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.didi.sdk.util.SystemUtil;

import device.info2.PackageUtils;
import device.token.DeviceTokenUtil;
import app.ui.util.UIUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {


    public static String getAppVersion() {
        return PackageUtils.getAppVersion();
    }

    public static String getAppName() {

        return PackageUtils.getAppName();
    }


    public static String getDeviceInfo() {
        Point outSize = new Point();

        WindowManager windowManager =
                (WindowManager) UIUtils.getContext().getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getSize(outSize);

        // Joins brand, model, OS release and display width in pixels, for example
        // BRAND-MODEL@13@1080.
        return Build.BRAND + "-" + Build.MODEL + "@" + Build.VERSION.RELEASE + "@" + outSize.x;

    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceToken() {
        return DeviceTokenUtil.getDeviceToken(UIUtils.getContext());
    }

    public static String getCarrier() {
        return PackageUtils.getCarrier();
    }


    public static String getUserAgent() {
        // The provider's app version and the package app version are joined with no separator
        // between them.
        return SystemUtil.getChannelId() + "_" + NetworkManager.getProvider().getAppVersion()
                + PackageUtils.getAppVersion() + "_" + PackageUtils.getDeviceId();
    }

    public static String getTimestamp() {

        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long timestamp = calendar.getTimeInMillis();
        // Milliseconds since the epoch are cut to whole seconds, and the GMT zone does not change
        // this value; 1700000000999 ms gives "1700000000".
        return String.valueOf(timestamp / 1000);

    }
}
