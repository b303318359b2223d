package swarm.core;

import org.osgi.framework.BundleContext;

/**
 * Stand-in for the maker's plugin host (Swarm, an OSGi framework that loads plugins and patches): this app runs no
 * plugin host, so its framework has no bundle context, and the services looked up through it (time, plugins, patches)
 * are absent.
 */
public final class SwarmManager {

    private static final SwarmManager INSTANCE = new SwarmManager();
    private final Framework framework = new Framework();

    public static SwarmManager getInstance() {
        return INSTANCE;
    }

    public Framework getFramework() {
        return framework;
    }

    /** The plugin framework; it has no bundle context while no plugin host runs. */
    public static final class Framework {
        public BundleContext getBundleContext() {
            return null;
        }
    }
}
