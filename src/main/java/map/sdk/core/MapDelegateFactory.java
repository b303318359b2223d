/*
 * Builds the map controller through SPI-discovered providers, and falls back to an empty-map
 * controller when creation fails. create logs the requested vendor and passes it to createBySpi.
 * createBySpi records a usage event, looks up the DIDI provider and asks it for a controller with
 * newUI false. Any exception is reported with the vendor, message and package name, and the
 * EMPTY_MAP provider is used instead. That includes the NullPointerException raised when
 * findProvider returns null.
 */
package map.sdk.core;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.omega.sdk.Omega;

import device.info2.PackageUtils;

import java.util.HashMap;
import java.util.Map;

import map.element.DiDiMapController;

public class MapDelegateFactory {
    public static final String TAG=" MapDelegateFactory";

    public static DiDiMapController create(MapVendor vendor, Context context){
        MapLog.debugTagged(TAG, "IMapDelegate create--vendor=="+vendor);
        return createBySpi(vendor, context);
    }

    public static DiDiMapController createBySpi(MapVendor vendor, Context context){
        DiDiMapController mapDelegate = null;
        try {
            trackEvent("map_d_didimap_tuneup_sw");
            // The lookup uses MapVendor.DIDI whatever vendor is passed in; the argument reaches
            // only the log line and the failure report.
            mapDelegate = MapProviderRegistry.getInstance().findProvider(MapVendor.DIDI).createDelegate(context, false);
        } catch (Exception e){
            // Sized for the three keys put below.
            Map<String, Object> map = new HashMap<>(3);
            map.put("vendor", vendor);
            map.put("error_msg", e.getMessage());
            // Placeholder package name used when there is no context or application context to
            // ask.
            String pkgName = "context==null";
            if(context != null && context.getApplicationContext() != null){
                pkgName = PackageUtils.getPackageName(context.getApplicationContext());
            }
            map.put("pkgname", pkgName);
            Omega.trackEvent("tech_map_create_fail_with_spi", map);
            MapLog.debugTagged(TAG, "createMapDelegateBySpi--e.getStackTrace()" + e.getStackTrace() + "--e.getMessage()="+e.getMessage());
            // Fallback controller.
            mapDelegate = MapProviderRegistry.getInstance().findProvider(MapVendor.EMPTY_MAP).createDelegate(context, false);
        }
        return mapDelegate;
    }

    public static void trackEvent(String eventName){
        Omega.trackEvent(eventName);
    }
}
