package com.megvii.livenessdetection;

import android.content.Context;

// Stand-in for the liveness vendor's action detector. Its engine is a native library with the vendor's model; neither
// is available here, so init reports failure (-1), and a frame fed to it is analysed without a face.

/** Checks the actions of a liveness plan (blink, open mouth, turn the head) over camera frames. */
public class Detector {

    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_YAW, POS_YAW_LEFT, POS_YAW_RIGHT, POS_PITCH, DONE
    }

    public enum DetectionFailedType {
        NOTVIDEO, TIMEOUT, ACTIONBLEND, MASK, FACENOTCONTINUOUS, TOOMANYFACELOST, FACELOSTNOTCONTINUOUS
    }

    public interface DetectionListener {
        void onFrameDetected(long remainingMs, DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        DetectionType onDetectionSuccess(DetectionFrame frame);
    }

    private final DetectionConfig config;
    private DetectionListener listener;
    private DetectionType current = DetectionType.NONE;
    private long actionStart;
    private final StringBuilder log = new StringBuilder();
    private final e.b0.a.a.a result = new e.b0.a.a.a();

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
    }

    /** 0 when the engine and model loaded; -1: the native engine is not available. */
    public int init(Context context, byte[] model, String a, String b, String c) {
        log.append("init:no-engine;");
        return -1;
    }

    public void setDetectionListener(DetectionListener l) {
        this.listener = l;
    }

    public void changeDetectionType(DetectionType type) {
        current = type;
        actionStart = System.currentTimeMillis();
        log.append("action:").append(type).append(';');
    }

    /** Analyses one frame of the current action; an action past its time fails with TIMEOUT. */
    public void doDetection(byte[] data, int width, int height, int rotation) {
        if (listener == null || current == DetectionType.NONE || current == DetectionType.DONE) {
            return;
        }
        long left = config.detectionTimeout - (System.currentTimeMillis() - actionStart);
        if (left <= 0) {
            current = DetectionType.NONE;
            listener.onDetectionFailed(DetectionFailedType.TIMEOUT);
            return;
        }
        listener.onFrameDetected(left, new DetectionFrame(data, null));
    }

    public e.b0.a.a.a getFaceIDDataStruct() {
        return result;
    }

    public String getLog() {
        return log.toString();
    }

    public void reset() {
        current = DetectionType.NONE;
    }

    public void release() {
        listener = null;
    }
}
