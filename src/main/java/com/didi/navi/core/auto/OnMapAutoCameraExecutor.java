package com.didi.navi.core.auto;

import app.map.sdk.navi.camera.animation.CameraAnimator;

/**
 * Contract for running a camera action described by a MapAutoCameraDescriptor.
 */
public interface OnMapAutoCameraExecutor {
    MapAutoCameraDescriptor getContextParam();
    void checkParam(MapAutoCameraDescriptor param);
    void executeAction(MapAutoCameraDescriptor param, CameraAnimator.AnimationCallback listener);
}
