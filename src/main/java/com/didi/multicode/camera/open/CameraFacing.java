package com.didi.multicode.camera.open;

/**
 * Type of camera to use.
 */
public enum CameraFacing {

    /**
     * Rear-facing camera; FRONT is the one facing the user.
     */
    BACK,
    FRONT;
}
