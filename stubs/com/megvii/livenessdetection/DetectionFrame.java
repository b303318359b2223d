package com.megvii.livenessdetection;

// Stand-in for the liveness vendor's analysed frame.

/** One camera frame as the detector analysed it: its face, if one was found. */
public class DetectionFrame {
    private final e.b0.a.a.b_2 faceInfo;
    public final byte[] data;

    public DetectionFrame(byte[] data, e.b0.a.a.b_2 faceInfo) {
        this.data = data;
        this.faceInfo = faceInfo;
    }

    public e.b0.a.a.b_2 getFaceInfo() {
        return faceInfo;
    }
}
