/*
 * Holds info-window collision settings in public fields with fixed defaults, plus an ordered list
 * of gravity values that addViewGravity appends to before returning this for chaining.
 */
package com.didi.map.outer.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CollisionInfoWindowOption {
    public int type = 16;
    public int collisionType = 33074;
    public float sideXOffsetRatio = 0;
    /**
     * Starts empty and is never cleared here, so repeated addViewGravity calls keep duplicates in
     * insertion order; getGravitys returns this same list, so changes made through it affect the
     * option.
     */
    public List<Gravity> gravitys = new ArrayList<>();
    public int glandTagGroup;
    public int glandTag;
    public int priority;
    public boolean needLeftBottomPadding=false;
    /**
     * The enum Gravity.
     */
    @Keep
    public enum Gravity {

        /**
         * Left top gravity.
         */
        Left_Top,
        /**
         * Left bottom gravity.
         */
        Left_BOTTOM,
        /**
         * Right top gravity.
         */
        Right_Top,
        /**
         * Right bottom gravity.
         */
        Right_BOTTOM,
        /**
         * Left gravity.
         */
        LEFT,
        /**
         * Top gravity.
         */
        TOP,
        /**
         * Right gravity.
         */
        RIGHT,
        /**
         * Bottom gravity.
         */
        BOTTOM
    }

    public CollisionInfoWindowOption addViewGravity(Gravity gravity) {
        gravitys.add(gravity);
        return this;
    }

    public List<Gravity> getGravitys() {
        return gravitys;
    }

}
