package app.nav.engine.core;

import android.content.Context;

import app.navi.gps.engine.CarNavEngine;
import map.navigation.camera.EventItem;

/**
 * The navigation SDK's previous guidance engine, which the navigation manager takes while the remote switch for the
 * current one is off. The previous engine drove the same native guidance; this build holds the current engine's code
 * only, so it runs that engine over its own context (no junction views: it has no engine callback).
 */
public class LegacyNaviEngine extends CarNavEngine {

    public LegacyNaviEngine(Context context) {
        super(contextOf(context));
    }

    private static EventItem contextOf(Context context) {
        EventItem item = new EventItem();
        item.setup(null, context);
        return item;
    }
}
