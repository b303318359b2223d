package com.didi.safety.onesdk.callback;

/** The camera a preview opened: its id, facing, orientation and preview size. */
public class OneSdkCameraInfo {
    public int cameraId;
    public int facing;
    public int orientation;
    public int previewWidth;
    public int previewHeight;
}
