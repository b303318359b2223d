/*
 * Mutable bean describing a traffic jam cause: a type code, two time values, a target position and
 * a count named for traffic lights. It has no constructor of its own, so an instance starts with
 * zeros and a null targetPos until the setters or the public fields fill it. @Keep preserves it
 * through code shrinking.
 */
package com.didi.map.core.element;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

@Keep
public class TrafficJamCauseParam {
    public int causeType;
    public long durationTime;
    public int jamUpdateTime;
    public LatLng targetPos;

    public int getCauseType() {
        return causeType;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public int getJamUpdateTime() {
        return jamUpdateTime;
    }

    public LatLng getTargetPos() {
        return targetPos;
    }

    /**
     * The setters store values without checks, so negative counts or a null position are accepted
     * as given.
     */
    public void setCauseType(int causeType) {
        this.causeType = causeType;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public void setJamUpdateTime(int jamUpdateTime) {
        this.jamUpdateTime = jamUpdateTime;
    }

    public void setTargetPos(LatLng targetPos) {
        this.targetPos = targetPos;
    }

    public long getWaitTrafficLightCount() {
        return waitTrafficLightCount;
    }

    public void setWaitTrafficLightCount(long waitTrafficLightCount) {
        this.waitTrafficLightCount = waitTrafficLightCount;
    }

    /**
     * Declared after its accessors, but it is an ordinary public field like the others.
     */
    public long waitTrafficLightCount;


    @Override
    public String toString() {
        return "TrafficJamCauseParam{" +
                "causeType=" + causeType +
                ", durationTime=" + durationTime +
                ", targetPos=" + targetPos +
                ", waitTrafficLightCount=" + waitTrafficLightCount +
                '}';
    }
}
