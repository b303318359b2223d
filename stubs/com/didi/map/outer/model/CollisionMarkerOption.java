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
    public boolean needCollision;
    public boolean avoidAnnotation;
    public boolean is3D;
    public boolean flat;
    public boolean noDistanceScale;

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

    /** The other names the code sets the options by. */
    public CollisionMarkerOption position(LatLng position) {
        this.position = position;
        return this;
    }

    public CollisionMarkerOption clickable(boolean clickable) {
        return setClickable(clickable);
    }

    public CollisionMarkerOption zIndex(float zIndex) {
        return setZIndex(zIndex);
    }

    public CollisionMarkerOption setNeedCollision(boolean needCollision) {
        this.needCollision = needCollision;
        return this;
    }

    public CollisionMarkerOption avoidAnnocation(boolean avoid) {
        this.avoidAnnotation = avoid;
        return this;
    }

    public CollisionMarkerOption is3D(boolean is3D) {
        this.is3D = is3D;
        return this;
    }

    public CollisionMarkerOption flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public CollisionMarkerOption setNoDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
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
