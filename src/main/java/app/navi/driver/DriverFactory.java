/*
 * Builds navigation adapters for the map's current vendor by loading a class by name through
 * reflection and checking that it implements the expected interface. createSctxDriver builds a
 * NaviMapController through a public (Context, Map) constructor, and createSameRouteProxy builds a
 * NaviPointListener through a no-argument constructor. Both return null when the vendor has no
 * adapter or the loaded object has the wrong type. Exceptions thrown inside the switch are logged
 * and also give null.
 */
package app.navi.driver;

import android.content.Context;
import android.util.Log;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;

import navi.api.NaviPointListener;
import navi.control.NaviMapController;

import java.lang.reflect.Constructor;

public class DriverFactory {

	// Instantiates the vendor-specific adapter by class name.
	public static NaviPointListener createSameRouteProxy(Map map) {
		// This call sits outside the try, so a null map throws straight to the caller. A null
		// vendor instead throws inside the switch and is caught below.
		MapVendor vendor = map.getMapVendor();
		try {
			switch (vendor) {
				// This vendor has no same-route proxy, so it yields null without loading a class.
				case GOOGLE:
					break;
				case TENCENT: {
					String driverClass = "com.didi.common.navigation.adapter.tencentadapter.TencentSameRouteProxy";
					Class<?> myClass = Class.forName(driverClass);
					Object object = myClass.newInstance();

					// An object of any other type falls through to the break and returns null
					// without logging.
					if (object instanceof NaviPointListener) {
						return (NaviPointListener) object;
					}
				}
				break;
				case DIDI: {
					String driverClass = "e.g.f.c.e.a.a";
					Class<?> myClass = Class.forName(driverClass);
					Object object = myClass.newInstance();

					if (object instanceof NaviPointListener) {
						return (NaviPointListener) object;
					}
				}
				break;

				default:
					break;
			}
		} catch (Exception e) {
			// Reached on a missing class, an inaccessible or failing constructor, or a null
			// vendor. The result is null.
			Log.e("DriverFactory", "createSameRouteProxy failed for vendor " + vendor, e);
		}
		return null;
	}

	public static NaviMapController createSctxDriver(Context context, Map map) {
		MapVendor vendor = map.getMapVendor();
		try {
			switch (vendor) {
				case GOOGLE: {
					String driverClass = "com.didi.common.navigation.adapter.googleadapter.GoogleSctxDriver";
					Class<?> myClass = Class.forName(driverClass);
					// The adapter must declare a public constructor taking exactly (Context, Map).
					// If it does not, getConstructor throws and the catch below handles it.
					Constructor<?> constructor =
							myClass.getConstructor(new Class[]{Context.class, Map.class});
					Object object = constructor.newInstance(context, map);

					if (object instanceof NaviMapController) {
						return (NaviMapController) object;
					}
				}
				break;
				case TENCENT: {
					String driverClass = "com.didi.common.navigation.adapter.tencentadapter.TencentSctxDriver";
					Class<?> myClass = Class.forName(driverClass);
					Constructor<?> constructor =
							myClass.getConstructor(new Class[]{Context.class, Map.class});
					Object object = constructor.newInstance(context, map);

					if (object instanceof NaviMapController) {
						return (NaviMapController) object;
					}
				}
				break;
				case DIDI: {
					String driverClass = "com.didi.common.navigation.adapter.didiadapter.DiDiSctxDriver";
					Class<?> myClass = Class.forName(driverClass);
					Constructor<?> constructor =
							myClass.getConstructor(new Class[]{Context.class, Map.class});
					Object object = constructor.newInstance(context, map);

					if (object instanceof NaviMapController) {
						return (NaviMapController) object;
					}
				}
				break;
				default:
					break;
			}
		} catch (Exception e) {
			// Logs the vendor together with the cause, then returns null, which DriverDelegate
			// keeps as a missing controller.
			Log.e("DriverFactory", "createSctxDriver failed for vendor " + vendor, e);
		}
		return null;
	}
}
