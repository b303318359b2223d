package app.framework.config.registry;

/**
 * Names the key-value stores that a part of the app keeps (FrameRegistry).
 */
public interface RegistryCallback {

    /** The names of the stores that the app keeps. */
    String[] getNames();
}
