/*
 * Holds one link's id, projected integer coordinates, direction, coordinate index and tunnel
 * distances as @Keep public fields, and flattens them to comma-separated text.
 */
package com.didi.vdr.entity;

import androidx.annotation.Keep;

@Keep
public class VDRLinkInfo {
    @Keep
    public int mPLanProjLat;
    @Keep
    public int mPlanProjLon;
    @Keep
    public double mTunnelDistance;
    @Keep
    public long mPlanLinkID;
    @Keep
    public long mPlanGeoCoorIndex;
    @Keep
    public float mPlanDirection;
    @Keep
    public double mTraveledTunnelDistance;

    public VDRLinkInfo() {
        this.mPlanLinkID = 0;
        this.mPlanProjLon = 0;
        this.mPLanProjLat = 0;
        this.mPlanDirection = 0.0f;
        this.mPlanGeoCoorIndex = -1;
        this.mTunnelDistance = -1.0f;
        this.mTraveledTunnelDistance = -1.0f;
    }

    /**
     * Takes lon before lat; both tunnel distances keep their -1 default, since the float literal
     * -1.0f widens to exactly -1.0 in the double fields.
     */
    public VDRLinkInfo(long planLinkId, int planProjLon, int planProjLat, float planDirection, long planGeoCoorIndex) {
        this.mPlanLinkID = 0;
        this.mPlanProjLon = 0;
        this.mPLanProjLat = 0;
        this.mPlanDirection = 0.0f;
        this.mPlanGeoCoorIndex = -1;
        this.mTunnelDistance = -1.0f;
        this.mTraveledTunnelDistance = -1.0f;
        this.mPlanLinkID = planLinkId;
        this.mPlanProjLon = planProjLon;
        this.mPLanProjLat = planProjLat;
        this.mPlanDirection = planDirection;
        this.mPlanGeoCoorIndex = planGeoCoorIndex;
    }

    @Override
    public String toString() {
        // Order is link id, lon, lat, direction, index, tunnel distance, traveled tunnel distance;
        // a default instance gives "0,0,0,0.000000,-1,-1.000000,-1.000000" where the locale uses
        // '.' as the decimal separator.
        return String.format("%d,%d,%d,%f,%d,%f,%f", new Object[]{Long.valueOf(this.mPlanLinkID), Integer.valueOf(this.mPlanProjLon), Integer.valueOf(this.mPLanProjLat), Float.valueOf(this.mPlanDirection), Long.valueOf(this.mPlanGeoCoorIndex), Double.valueOf(this.mTunnelDistance), Double.valueOf(this.mTraveledTunnelDistance)});
    }
}
