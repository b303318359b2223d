package com.megvii.livenessdetection;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the liveness vendor's face quality check: it judges a frame by the face the detector found in it.

/** Checks a frame's face before an action starts: whether one is found (the thresholds are the vendor's settings). */
public class FaceQualityManager {

    public enum FaceQualityErrorType {
        FACE_NOT_FOUND, FACE_POS_DEVIATED, FACE_NONINTEGRITY, FACE_TOO_DARK, FACE_TOO_BRIGHT, FACE_TOO_SMALL,
        FACE_TOO_LARGE, FACE_TOO_BLURRY, FACE_OUT_OF_RECT
    }

    public final float minFaceQuality;
    public final float maxDeviation;
    public float faceMaxSizeRatioThreshold;
    public int faceWidthThreshold;
    public float minBrightnessThreshold;
    public float maxBrightnessThreshold;

    public FaceQualityManager(float minFaceQuality, float maxDeviation) {
        this.minFaceQuality = minFaceQuality;
        this.maxDeviation = maxDeviation;
    }

    /** The frame's problems; empty when it can be used. A frame without a face is FACE_NOT_FOUND. */
    public List<FaceQualityErrorType> feedFrame(DetectionFrame frame) {
        List<FaceQualityErrorType> out = new ArrayList<>();
        if (frame == null || frame.getFaceInfo() == null) {
            out.add(FaceQualityErrorType.FACE_NOT_FOUND);
        }
        return out;
    }
}
