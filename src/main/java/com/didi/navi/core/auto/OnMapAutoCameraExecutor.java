/*
 * Contract for an auto-camera executor that supplies, checks and runs a descriptor, reporting
 * through an animation callback.
 */
package com.didi.navi.core.auto;

import app.map.model.animation.MapAnimation;

public interface OnMapAutoCameraExecutor {
    MapAutoCameraDescriptor getContextParam();
    void checkParam(MapAutoCameraDescriptor param);
    void executeAction(MapAutoCameraDescriptor param, MapAnimation.AnimationCallback listener);
}
