/*
 * Holds collision-group settings as a mutable value object whose setters return the same instance
 * so calls can be chained; the fields are also public and can be set directly.
 */
package com.didi.map.outer.model;

import android.graphics.Rect;

import androidx.annotation.Keep;

@Keep
public class CollisionGroupOption {
    /**
     * Starts at -1 until setCollisionThreshold assigns a value; no range check is applied to what
     * is stored.
     */
    public float collisionThreshold = -1;
    public Rect screenPadding;
    public boolean useDefaultCollisionEngine;

    public CollisionGroupOption() {
    }

    public float getCollisionThreshold() {
        return this.collisionThreshold;
    }

    public Rect getScreenPadding() {
        return this.screenPadding;
    }

    public CollisionGroupOption setCollisionThreshold(float level) {
        this.collisionThreshold = level;
        return this;
    }

    public CollisionGroupOption setScreenPadding(Rect padding) {
        this.screenPadding = padding;
        return this;
    }

    public CollisionGroupOption setUseDefaultCollisionEngine(boolean useIMapEngine) {
        this.useDefaultCollisionEngine = useIMapEngine;
        return this;
    }

    public boolean useDefaultCollisionEngine() {
        return this.useDefaultCollisionEngine;
    }
}
