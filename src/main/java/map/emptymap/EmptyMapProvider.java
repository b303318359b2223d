/*
 * Supplies the map when the EMPTY_MAP vendor is chosen: getVendor names that vendor, and
 * createDelegate builds an EmptyMap from the context, ignoring inBackground.
 */
package map.emptymap;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import spi.services.annotation.ModuleInfo2;
import map.sdk.core.MapDelegateProvider;
import map.element.DiDiMapController;

/**
 * The annotation ties this class to the MapDelegateProvider interface.
 */
@ModuleInfo2(MapDelegateProvider.class)
public class EmptyMapProvider implements MapDelegateProvider {

    @Override
    public MapVendor getVendor() {
        return MapVendor.EMPTY_MAP;
    }

    @Override
    public DiDiMapController createDelegate(Context context, boolean inBackground) {
        return new EmptyMap(context);
    }
}
