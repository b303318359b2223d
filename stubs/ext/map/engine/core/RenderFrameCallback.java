package ext.map.engine.core;

/**
 * Stand-in for the vendor map engine's frame callback: told after each drawn frame.
 */
public interface RenderFrameCallback {
    void onFrameRendered();
}
