package app.framework.config.registry;

/**
 * The registry of the key-value stores that the app keeps.
 */
public final class FrameRegistry {

    private static final FrameRegistry INSTANCE = new FrameRegistry();
    private volatile RegistryCallback callback;

    private FrameRegistry() {
    }

    public static FrameRegistry getInstance() {
        return INSTANCE;
    }

    /** The registered names, or null before any registration. */
    public RegistryCallback get() {
        return callback;
    }

    /** Replaces the registered names. */
    public void register(RegistryCallback callback) {
        this.callback = callback;
    }
}
