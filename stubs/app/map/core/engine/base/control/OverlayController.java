package app.map.core.engine.base.control;

/**
 * Stand-in for the vendor map engine's control of generic overlays (bezier lines): remove and z-order by id.
 */
public interface OverlayController {
    void remove(String id);

    void setZIndex(String id, float zIndex);
}
