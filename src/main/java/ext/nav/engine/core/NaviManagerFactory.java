package ext.nav.engine.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.navi.engine.NavigationEngine;

/**
 * The navigation implementations by key; the in-app navigation (the engine facade NaviWrapper) registers itself
 * under {@link #KEY_NAVI} when its class loads.
 */
public final class NaviManagerFactory {
    public static final int KEY_NAVI = 2;
    static final String NAVI_IMPL = "com.didi.hawiinav.outer.navigation.NaviWrapper";
    private static final Map<Integer, NaviEngineFactory> FACTORIES = new HashMap<>();

    private NaviManagerFactory() {
    }

    public static synchronized void register(int key, NaviEngineFactory factory) {
        FACTORIES.put(key, factory);
    }

    /** The in-app navigation engine (loading its implementation first, which registers it); null when none is. */
    public static NavigationEngine getInstance(Context context) {
        NaviEngineFactory factory;
        synchronized (NaviManagerFactory.class) {
            factory = FACTORIES.get(KEY_NAVI);
        }
        if (factory == null) {
            try {
                Class.forName(NAVI_IMPL, true, NaviManagerFactory.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            }
            synchronized (NaviManagerFactory.class) {
                factory = FACTORIES.get(KEY_NAVI);
            }
        }
        return factory == null ? null : factory.createEngine(context);
    }
}
