/*
 * Carries one CameraUpdateParams from CameraUpdateFactory. The reference is final, and the field
 * and getCameraUpdate return the same object, whose contents remain mutable.
 */
package app.map.camera;

import app.map.sdk.engine.camera.update.CameraUpdateParams;

public final class CameraUpdateHolder {
    public final CameraUpdateParams cameraUpdate;

    public CameraUpdateHolder(CameraUpdateParams cameraUpdate) {
        this.cameraUpdate = cameraUpdate;
    }

    public CameraUpdateParams getCameraUpdate() {
        return this.cameraUpdate;
    }
}
