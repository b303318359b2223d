/*
 * Holds the settings of one capture step as plain fields, each with a getter and a setter, which
 * the caller fills before handing the object to the engine. Nothing is computed or checked. Each
 * setter stores its argument as given and each getter returns it unchanged, so setters may be
 * called in any order and any number of times, and the last value wins. Fields that are never set
 * keep Java's defaults: false, 0, 0f, 0L or null.
 */
package app.safety.onesdk.core;

/** How the engine runs one capture step: camera, preview size, models, frames kept, recording. */
public class RecordConfig {
    /**
     * Booleans here are read through get-prefixed accessors, while rawFormat further down uses an
     * is-prefixed one, so code that finds properties by name must allow for both forms.
     */
    private boolean mirror;
    private int orientation;
    private int cameraFacing;
    private boolean multiFrame;
    private boolean showPreview;
    private boolean videoPolling;
    /**
     * An unset taskCount stays 0, and a negative count is stored as given, since setTaskCount does
     * not check it.
     */
    private int taskCount;
    private boolean saveFrames;
    /**
     * The array is kept by reference: getModelNames returns the same array the setter received, so
     * changing its elements after setModelNames changes this config too.
     */
    private String[] modelNames;
    private String serviceName;
    /**
     * Width and height are independent ints, so a caller that sets only one leaves the other at 0.
     */
    private int previewWidth;
    private int previewHeight;
    private String persistKey;
    private int scanRotation;
    private float compressRatio;
    private boolean backgroundUpload;
    private String storageKey;
    private String traceId;
    private String platform;
    /**
     * This is a long, so the setter takes the value with no narrowing, and an unset delay reads 0.
     */
    private long recordDelay;
    private boolean returnEveryResult;
    private int actionDegrade;
    private int timeoutDegrade;
    /**
     * The Rect is stored by reference and Rect's fields are public and mutable, so editing the
     * rectangle after setDetectRect, or editing the one getDetectRect returns, edits this config's
     * area; pass a new Rect, such as one from RectUtils.create, to avoid sharing.
     */
    private android.graphics.Rect detectRect;

    public boolean getMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public boolean getMultiFrame() {
        return multiFrame;
    }

    public void setMultiFrame(boolean multiFrame) {
        this.multiFrame = multiFrame;
    }

    public boolean getShowPreview() {
        return showPreview;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public boolean getVideoPolling() {
        return videoPolling;
    }

    public void setVideoPolling(boolean videoPolling) {
        this.videoPolling = videoPolling;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public boolean getSaveFrames() {
        return saveFrames;
    }

    public void setSaveFrames(boolean saveFrames) {
        this.saveFrames = saveFrames;
    }

    public String[] getModelNames() {
        return modelNames;
    }

    public void setModelNames(String[] modelNames) {
        this.modelNames = modelNames;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public String getPersistKey() {
        return persistKey;
    }

    public void setPersistKey(String persistKey) {
        this.persistKey = persistKey;
    }

    public int getScanRotation() {
        return scanRotation;
    }

    public void setScanRotation(int scanRotation) {
        this.scanRotation = scanRotation;
    }

    public float getCompressRatio() {
        return compressRatio;
    }

    public void setCompressRatio(float compressRatio) {
        this.compressRatio = compressRatio;
    }

    public boolean getBackgroundUpload() {
        return backgroundUpload;
    }

    public void setBackgroundUpload(boolean backgroundUpload) {
        this.backgroundUpload = backgroundUpload;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public void setStorageKey(String storageKey) {
        this.storageKey = storageKey;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getRecordDelay() {
        return recordDelay;
    }

    public void setRecordDelay(long recordDelay) {
        this.recordDelay = recordDelay;
    }

    public boolean getReturnEveryResult() {
        return returnEveryResult;
    }

    public void setReturnEveryResult(boolean returnEveryResult) {
        this.returnEveryResult = returnEveryResult;
    }

    public int getActionDegrade() {
        return actionDegrade;
    }

    public void setActionDegrade(int actionDegrade) {
        this.actionDegrade = actionDegrade;
    }

    public int getTimeoutDegrade() {
        return timeoutDegrade;
    }

    public void setTimeoutDegrade(int timeoutDegrade) {
        this.timeoutDegrade = timeoutDegrade;
    }

    public android.graphics.Rect getDetectRect() {
        return detectRect;
    }

    public void setDetectRect(android.graphics.Rect detectRect) {
        this.detectRect = detectRect;
    }

    /** Frames come as raw NV21 preview data (else as compressed pictures). */
    private boolean rawFormat;

    /**
     * Unset, this reads false, which by the field's comment means compressed pictures.
     */
    public boolean isRawFormat() {
        return rawFormat;
    }

    public void setRawFormat(boolean rawFormat) {
        this.rawFormat = rawFormat;
    }
}
