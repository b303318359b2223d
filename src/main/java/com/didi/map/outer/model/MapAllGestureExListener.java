/*
 * Adds one callback, onCancle, which takes x and y floats and returns a boolean, to
 * GestureListener.
 */
package com.didi.map.outer.model;

import androidx.annotation.Keep;

import app.map.model.GestureListener;

/**
 * 地图手势监听
 */
@Keep
public interface MapAllGestureExListener extends GestureListener {
    public boolean onCancle(float x,float y);
}
