package app.navi.nav.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navi.engine.GpsLocation;
import app.navi.engine.LastLocationProvider;

/**
 * Hands each fix the navigation receives to the producers that feed the guidance engine, and asks the registered
 * providers for the last known fix when no fix has come yet.
 */
public class LocationDispatcher {
    private final List<LastLocationProvider> providers = new CopyOnWriteArrayList<>();
    private final List<LocationProducer> producers = new CopyOnWriteArrayList<>();

    public void addLocationProvider(LastLocationProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    void register(LocationProducer producer) {
        producers.add(producer);
    }

    void unregister(LocationProducer producer) {
        producers.remove(producer);
    }

    /** source: 0 live, 1 simulated; tag: the fix's provider. */
    public void dispatchLocation(GpsLocation location, int source, String tag) {
        if (location == null) {
            return;
        }
        for (LocationProducer producer : producers) {
            producer.onLocation(location);
        }
    }

    public GpsLocation getLastKnownLocation() {
        for (LastLocationProvider provider : providers) {
            GpsLocation location = provider.getLastKnownLocation();
            if (location != null) {
                return location;
            }
        }
        return null;
    }
}
