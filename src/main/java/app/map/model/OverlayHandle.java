/*
 * Handle to one drawn line overlay. It keeps the segment options, the controller that draws the
 * line and the overlay id. Its operations forward the id to the controller.
 */
package app.map.model;

import app.map.core.engine.base.control.OverlayController;

/**
 * 线的Handler
 */
public class OverlayHandle {

    public LineSegmentOptions options;
    //  操控器
    public OverlayController control;
    public String id;

    public OverlayHandle(LineSegmentOptions lineOptions, OverlayController control, String overlayId) {
        this.options = lineOptions;
        this.control = control;
        this.id = overlayId;
    }


    public String getId() {
        return id;
    }

    /**
     * 运行移除本线
     */
    public void remove() {
        // The controller must be non-null, since the call goes straight to it with this handle's
        // id.
        control.remove(id);
    }

    public void setZIndex(float zIndex) {
        // Only the controller is updated. LineSegmentOptions has no z-index field, so nothing
        // local changes.
        control.setZIndex(id, zIndex);
    }

}
