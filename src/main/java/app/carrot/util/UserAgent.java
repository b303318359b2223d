/*
 * Builds the user agent as app name/app version, then Rabbit/version and Carrot/version. The app
 * name and the rabbit version are cached in static fields after the first non-empty value.
 */
package app.carrot.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import app.carrot.CarrotConfig;
import device.info2.PackageUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UserAgent {
    public static String rabbitVersion = "";
    public static String deviceInfo = "";
    public static String CARROT_VERSION = CarrotConfig.VERSION_NAME;
    
    public static String getCarrotVersion() {
    	return CARROT_VERSION;
    }
    
    public static String getRabbitVersion() {
    	// Empty means not yet set; once it is filled, the value is returned without being set
    	// again.
    	if (TextUtils.isEmpty(rabbitVersion)) {
	    	try {
				rabbitVersion = "1.2.6.3";
			} catch (Throwable e) {
				rabbitVersion = "";
			}
		}
    	
    	return rabbitVersion;
    }
    
    public static String buildUserAgent(Context context) {
    	return getDeviceInfo(context) + "/" + PackageUtils.getVersionName(context) + " Rabbit/" + getRabbitVersion() + " Carrot/" + CARROT_VERSION;
    }
    
    public static String getDeviceInfo(Context context) {
    	// The app name is read once; later calls return the cached value and ignore the context
    	// passed in.
    	if (TextUtils.isEmpty(deviceInfo)) {
    		deviceInfo = PackageUtils.getAppName(context);
    	}
    	return deviceInfo;
    }
}
