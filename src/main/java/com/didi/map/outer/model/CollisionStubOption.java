/*
 * A mutable option set for a collision overlay. Type and collision type have fixed defaults and no
 * setters, while priority and screen bound are set through chainable setters that return this same
 * instance.
 */
package com.didi.map.outer.model;

import android.graphics.Rect;

import androidx.annotation.Keep;

/**
 * 碰撞参数
 */
@Keep
public class CollisionStubOption {

    public int type = 16;
    // 碰撞类型
    public int collisionType = 274;

    /**
     * Stays 0 until setPriority is called.
     */
    public int priority;

    // 碰撞布局
    public Rect screenBound;


    public int getCollisionType() {
        return collisionType;
    }



    public int getPriority() {
        return priority;
    }

    public Rect getScreenBound() {
        return screenBound;
    }

    public int getType() {
        return type;
    }

    public CollisionStubOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Stores the given Rect reference itself, so later changes to that Rect are seen through
     * getScreenBound.
     */
    public CollisionStubOption setScreenBound(Rect rect) {
        this.screenBound = rect;
        return this;
    }
}
