/*
 * Carries the dead-reckoning values for one fused fix as public fields that the producer sets
 * directly; the getters only read them back. Any field left unset keeps the initial value declared
 * here, and a reader sees that value unchanged. An instance is attached to a DLocation with
 * putDLocationExtra and read back with getDLocationExtra(DLocationExtraVDRInfo.class).
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * The dead-reckoning (VDR) engine's state for one fused location: its bearing and confidences, fusion and error
 * codes, tunnel (slope) and low-confidence states, and the source numbers kept for statistics.
 */
public class DLocationExtraVDRInfo implements DLocationExtra {
    /**
     * These initial values are what a reader gets for any field the engine did not fill in.
     */
    public float vdrBearing = -1f;
    public float vdrBearingConfidence = -1f;
    public int vdrBearingSrc;
    public int staticStatus = -1;
    public float vdrAngleDiff = -1f;
    public float vdrAngleDiffThree = 361f;
    public int fusionStatus = -1;
    public int slopeStatus = -1;
    public int lowConfidenceStatus = -1;
    public int vdrErrorCode;
    /**
     * Unlike its neighbours, this field starts at 1 rather than -1 or 0.
     */
    public int vdrAllSceneConfidence4Use = 1;
    public int vdrSource4Statistics;
    public float speedConfidence = -1f;
    public float verticalAccuracy = -1f;

    public float getVdrBearing() { return vdrBearing; }
    public float getVdrBearingConfidence() { return vdrBearingConfidence; }
    public int getVdrBearingSrc() { return vdrBearingSrc; }
    public int getStaticStatus() { return staticStatus; }
    public float getVdrAngleDiff() { return vdrAngleDiff; }
    public float getVdrAngleDiffThree() { return vdrAngleDiffThree; }
    public int getFusionStatus() { return fusionStatus; }
    public int getSlopeStatus() { return slopeStatus; }
    public int getLowConfidenceStatus() { return lowConfidenceStatus; }
    public int getVdrErrorCode() { return vdrErrorCode; }
    public int getVdrAllSceneConfidence4Use() { return vdrAllSceneConfidence4Use; }
    public int getVdrSource4Statistics() { return vdrSource4Statistics; }
    public float getSpeedConfidence() { return speedConfidence; }
    public float getVerticalAccuracy() { return verticalAccuracy; }
}
