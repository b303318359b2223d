/*
 * Mutable flags for parallel-road state: whether to show it, a road type, a confidence value and a
 * main/side yaw type, exposed as fields, getters and setters and printed by toString.
 */
package com.didi.navi.core.model;

import androidx.annotation.Keep;

@Keep
public class ParallelRoadInfo {
    /**
     * These initializers match Java's defaults, so a fresh instance reads false and zeros.
     */
    public boolean isShow = false;
    public int roadType = 0;
    public int confidence = 0;
    public int mainSideYawType = 0;

    public int getConfidence() {
        return confidence;
    }

    public int getMainSideYawType() {
        return mainSideYawType;
    }

    public int getRoadType() {
        return roadType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setMainSideYawType(int mainSideYawType) {
        this.mainSideYawType = mainSideYawType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Prints all four fields in declaration order.
     */
    @Override
    public String toString() {
        return "ParallelRoadInfo{" +
                "isShow=" + isShow +
                ", roadType=" + roadType +
                ", confidence=" + confidence +
                ", mainSideYawType=" + mainSideYawType +
                '}';
    }
}
