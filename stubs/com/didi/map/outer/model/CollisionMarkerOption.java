package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map engine's collision marker options: position, anchored bitmaps, type,
 * priority and z-index that the collision engine places markers by.
 */
public class CollisionMarkerOption {
    public LatLng position;
    public final List<AnchorBitmapDescriptor> anchorBitmaps = new ArrayList<>();
    public int type;
    public int priority;
    public float zIndex;
    public float alpha = 1f;
    public boolean visible = true;
    public boolean clickable = true;

    public CollisionMarkerOption(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public CollisionMarkerOption addAnchorBitmap(AnchorBitmapDescriptor bitmap) {
        if (bitmap != null) {
            anchorBitmaps.add(bitmap);
        }
        return this;
    }

    public List<AnchorBitmapDescriptor> getAnchorBitmaps() {
        return anchorBitmaps;
    }

    public CollisionMarkerOption setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public CollisionMarkerOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public CollisionMarkerOption setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public CollisionMarkerOption setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public CollisionMarkerOption setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CollisionMarkerOption setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** The stretch of a route a bubble may be placed on: the route, and where its sections start and end. */
    public static class Section {
        public long routeID;
        public int sectionCount;
        public int[] startNums;
        public int[] endNums;
    }
}
