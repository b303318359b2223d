/*
 * Callback for map scale changes, telling listeners what kind of change occurred.
 */
package com.didi.map.core.base;

public interface OnMapScaleChangedListener {
    void onScaleChanged(ScaleChangedType scaleChangedType);

    public enum ScaleChangedType {
        NO_CHANGED,
        SCALE_CHANGED,
        SCALE_LEVEL_CHANGED
    }
}
