package ext.core.runtime;

import android.content.Context;

/**
 * Stand-in for the Hummer JS engine's application-context holder under its shrunk name (an engine, not in this app):
 * the engine's start-up ({@link hummer.MapSettings#init}) keeps the application's context here for its components.
 */
public final class MapMarker {

    public static Context context;

    private MapMarker() {
    }
}
