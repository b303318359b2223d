/*
 * Mutable description of one highway facility: a name, an integer kind, a list of integer subkinds
 * and a float distance, exposed both as public fields and through getters and setters that add no
 * checks.
 */
package com.didi.navi.core.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class NavHighwayFacility {
    public String facilityName;

    /**
     * 设施类型
     */
    public int kind;

    /**
     * 子类型
     */
    public ArrayList<Integer> subKinds;

    public float remanenDistance;

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public float getRemanenDistance() {
        return remanenDistance;
    }

    public void setRemanenDistance(float remanenDistance) {
        this.remanenDistance = remanenDistance;
    }

    /**
     * Returns the stored list itself, or null if never set; a caller that changes the list changes
     * this object.
     */
    public ArrayList<Integer> getSubKinds() {
        return subKinds;
    }

    public void setSubKinds(ArrayList<Integer> subKinds) {
        this.subKinds = subKinds;
    }

    /**
     * subKinds may be null here, in which case it prints as "null". A null
     * facilityName just prints as "null".
     */
    @Override
    public String toString() {
        // The name is printed under the label "name" rather than facilityName.
        return "NavHighwayFacility{" +
                "name=" + facilityName +
                ", kind=" + kind +
                ", subKinds=" + subKinds +
                ", remanenDistance=" + remanenDistance +
                '}';
    }
}
