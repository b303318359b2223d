/*
 * Gets the POI client from PoiBaseApiImpl.getInstance, passing the application context whatever
 * context the caller gives, with false.
 */
package ext.poi.api;

import android.content.Context;
import e.poi.api.PoiBaseApi;
import e.poi.api.PoiBaseApiImpl;

/**
 * Hands out the POI client.
 */
public final class PoiBaseApiFactory {

    private PoiBaseApiFactory() {
    }

    public static PoiBaseApi createPoiBaseApi(Context context) {
        return PoiBaseApiImpl.getInstance(context.getApplicationContext(), false);
    }
}
