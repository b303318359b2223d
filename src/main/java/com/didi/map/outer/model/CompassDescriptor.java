/*
 * Immutable holder for the five bitmaps used to draw a compass: a background plus one image each
 * for north, south, east and west. All five are fixed at construction and then only read back. The
 * fields are public too, so the getters and direct field access return the same references.
 */
package com.didi.map.outer.model;

import androidx.annotation.Keep;

import app.map.model.BitmapDescriptor2;

/**
 * 指南针 数据类
 */
@Keep
public final class CompassDescriptor {
    public final BitmapDescriptor2 compassBack;
    public final BitmapDescriptor2 north;
    public final BitmapDescriptor2 south;
    public final BitmapDescriptor2 east;
    public final BitmapDescriptor2 west;

    /**
     * Arguments are stored as given with no null check, so any of the five may be null.
     */
    @Keep
    public CompassDescriptor(BitmapDescriptor2 compassBack,
                             BitmapDescriptor2 north,
                             BitmapDescriptor2 south,
                             BitmapDescriptor2 east,
                             BitmapDescriptor2 west) {
        this.compassBack = compassBack;
        this.north = north;
        this.south = south;
        this.east = east;
        this.west = west;
    }
    public BitmapDescriptor2 getCompassBack() {
        return compassBack;
    }
    public BitmapDescriptor2 getEast() {
        return east;
    }
    public BitmapDescriptor2 getNorth() {
        return north;
    }
    public BitmapDescriptor2 getSouth() {
        return south;
    }
    public BitmapDescriptor2 getWest() {
        return west;
    }

}
