package com.didi.map.base.bubble;

import android.graphics.PointF;

/**
 * Stand-in for the vendor map engine's traffic hint placement: at which zoom, anchor, offset and bearing the hint
 * bubble of a traffic event is drawn.
 */
public class TrafficHintShowBarn {
    public double zoom;
    public PointF anchor;
    public PointF offset;
    public double bearing;

    public static TrafficHintShowBarn makeBarn(double zoom, PointF anchor, PointF offset, double bearing) {
        TrafficHintShowBarn barn = new TrafficHintShowBarn();
        barn.zoom = zoom;
        barn.anchor = anchor;
        barn.offset = offset;
        barn.bearing = bearing;
        return barn;
    }
}
