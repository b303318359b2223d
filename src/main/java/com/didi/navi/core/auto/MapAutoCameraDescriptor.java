package com.didi.navi.core.auto;

import com.didi.map.outer.model.LatLng;

/**
 * One step of the auto camera: where the car point stands (center, route point index), its
 * rotation and scale, and the time the step is to be reached.
 */
public class MapAutoCameraDescriptor {
    public LatLng center;
    public int index = -1;
    /** The route point index the step animates toward; -1 for a step applied at once. */
    public int targetIndex = -1;
    public float rotateAngle;
    public float scale;
    public long endTime;
}
