/*
 * Builds a NaviController for a map by loading an adapter class by name and calling its public
 * constructor through reflection. create() chooses the adapter by the map's vendor and falls back
 * to the empty adapter when any step throws. It returns null when that fallback also fails or when
 * no vendor case matches. find() chooses in a similar way, but uses a one-argument constructor for
 * most vendors, adds a Play Services check for GOOGLE, and swallows every exception, returning
 * null instead of trying a fallback.
 */
package app.navi.driver;

import android.content.Context;

import android.util.Log;

import androidx.annotation.Nullable;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;

import navi.config.MapConfig;
import navi.api.NaviController;
import map.sdk.core.MapUtils;

import java.lang.reflect.InvocationTargetException;

public class NavigationFactory {

    // 通过反射按地图厂商加载导航实现，失败时退回空实现
    public static NaviController create(Context context, Map map) {
        // A null vendor makes the switch throw NullPointerException inside the try, and that leads
        // into the empty-adapter fallback.
        MapVendor mapVendor = map.getMapVendor();
        try {
            switch (mapVendor) {
                case DIDI:
                case DMAP_ONLY:
                case AMAP:
                case TENCENT:
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    Object dojo = clazz.getConstructor(Context.class, Map.class).newInstance(context, map);
                    // An object of another type is not treated as a failure: the switch breaks and
                    // create returns null without trying the empty adapter.
                    if (dojo instanceof NaviController) {
                        return (NaviController) dojo;
                    }
                    break;
                case GOOGLE:
                    Class<?> clazzGoogle;
                    // For GOOGLE, only the tile setting decides the adapter here. Play Services
                    // availability is checked in find but not in create.
                    if (MapConfig.shouldShowGoogleTile(context)) {
                        clazzGoogle = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else {
                        clazzGoogle = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    Object daojoGoogle = clazzGoogle.getConstructor(Context.class, Map.class).newInstance(context, map);
                    if (daojoGoogle instanceof NaviController) {
                        return (NaviController) daojoGoogle;
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception t) {
            // Reached when the class is missing, lacks a (Context, Map) constructor, or its
            // constructor throws. The empty adapter is built with the same constructor.
            try {
                Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation");
                Object dojo = clazz.getConstructor(Context.class, Map.class).newInstance(context, map);
                if (dojo instanceof NaviController) {
                    return (NaviController) dojo;
                }
            } catch (Exception t2) {
                // The message carries the first failure, and the second is attached as the logged
                // throwable.
                String error = "NavigationDelegateFactory.create() exception2" + t;
                Log.e("NavigationFactory", error, t2);
            }
        }
        return null;
    }

    public static NaviController find(Context context, Map map) {
        // AMAP has no case in this switch, so find returns null for it even though create builds
        // an adapter.
        MapVendor mapVendor = map.getMapVendor();
        Class<?> clazz = null;
        try {
            switch (mapVendor) {
                case DIDI:
                case DMAP_ONLY:
                case TENCENT:
                    clazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    // This vendor group uses the adapter's single-Context constructor, unlike
                    // create, so the map is not passed.
                    return instantiateWithContext(context, clazz);
                case GOOGLE:
                    Class<?> clazzGoogle;
                    if (MapConfig.shouldShowGoogleTile(context)) {
                        clazzGoogle = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else if (MapUtils.getPlayServicesStatus(context, MapVendor.GOOGLE) != 0) {
                        clazzGoogle = Class.forName("com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation");
                    } else {
                        clazzGoogle = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    return instantiate(context, map, clazzGoogle);
                default:
                    break;
            }
        } catch (Exception t) {
        }
        // Reached for unmatched vendors and after any swallowed exception; no fallback adapter is
        // tried.
        return null;
    }

    @Nullable
    public static NaviController instantiate(Context context, Map map, Class<?> navigationClass) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object dojo;
        dojo = navigationClass.getConstructor(Context.class, Map.class).newInstance(context, map);
        // Constructor exceptions propagate to the caller, and only a result of the wrong type
        // becomes null.
        if (dojo instanceof NaviController) {
            return (NaviController) dojo;
        }
        return null;
    }

    @Nullable
    public static NaviController instantiateWithContext(Context context, Class<?> navigationClass) throws java.lang.NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object dojo;
        dojo = navigationClass.getConstructor(Context.class).newInstance(context);
        if (dojo instanceof NaviController) {
            return (NaviController) dojo;
        }
        return null;
    }
}
