/*
 * Process-wide registry that finds the SPI provider for a map vendor. getInstance creates the
 * single instance lazily with double-checked locking. findProvider scans the loaded providers and
 * returns the first non-null one whose getVendor matches, or null when none does.
 */
package map.sdk.core;

import com.didi.common.map.MapVendor;

import e.h.i.services.ServiceLoader2;

public class MapProviderRegistry {
    public static MapProviderRegistry instance;

    public static MapProviderRegistry getInstance(){
        if(instance==null){
            synchronized (MapProviderRegistry.class){
                if(instance==null){
                    instance=new MapProviderRegistry();
                }
            }
        }
        return instance;
    }

    public MapDelegateProvider findProvider(MapVendor vendor){
        // A fresh ServiceLoader2 is loaded on every call, so providers are looked up again each
        // time.
        ServiceLoader2<MapDelegateProvider> providers=ServiceLoader2.load(MapDelegateProvider.class);
        for(MapDelegateProvider candidate:providers){
            if(candidate!=null&&candidate.getVendor()==vendor){
                return candidate;
            }
        }
        return null;
    }

}
