/*
 * Registered through the ModuleInfo2 annotation as a MapDelegateProvider, it builds a DDMap
 * controller from the given Android context and GL-availability flag and reports the vendor
 * constant that controller belongs to.
 */
package app.map.adapter;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.didiadapter.DDMap;

import spi.services.annotation.ModuleInfo2;
import map.sdk.core.MapDelegateProvider;
import map.element.DiDiMapController;

@ModuleInfo2(MapDelegateProvider.class)
public class DefaultMapFactory implements MapDelegateProvider {
    @Override
    public DiDiMapController createDelegate(Context context, boolean gLAvailable) {
        return new DDMap(context, gLAvailable);
    }

    @Override
    public MapVendor getVendor() {
        return MapVendor.DIDI;
    }
}
