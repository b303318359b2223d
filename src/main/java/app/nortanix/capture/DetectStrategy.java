/*
 * Supplies the default behaviour of one detection step, which subclasses override piecemeal. Each
 * query here answers zero, null or false, and each callback is a no-op. Each method handed a
 * fallback (cropBitmap, keepResult, filterItems) returns that fallback unchanged. The engine given
 * to the constructor stays in a public field so overriding methods can reach its controller and
 * tip display.
 */
package app.nortanix.capture;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public class DetectStrategy {

    public NortaNixCapture engine;

    public DetectStrategy(NortaNixCapture engine) {
        this.engine = engine;
    }

    public int getStep() {
        return 0;
    }

    public String getTip(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        return null;
    }

    public int getTipCode(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        return 0;
    }

    public float getScale() {
        return 0;
    }

    public int getFrameCount() {
        return 0;
    }

    public int getMaxAttempts() {
        return 0;
    }

    public int getPauseMs() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    /**
     * Returns defaultFrame, not frame, so without an override the caller's own choice of image is
     * kept.
     */
    public Bitmap cropBitmap(Bitmap frame, Bitmap defaultFrame, DetectResultBean resultBean) {
        return defaultFrame;
    }

    /**
     * False means every frame counts as valid unless a subclass rejects it.
     */
    public boolean isInvalidFrame(DetectResultBean result, int width, int height, boolean toUpload) {
        return false;
    }

    public boolean isBetterResult(DetectResultBean oldResultBean, DetectResultBean resultBean) {
        return false;
    }

    public boolean isStepDone(int step) {
        return false;
    }

    public boolean isInPosition(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        return false;
    }

    public boolean isModelDisabled() {
        return false;
    }

    public boolean keepResult(boolean defaultValue, DetectResultBean resultBean, byte[] data) {
        return defaultValue;
    }

    public void onUploadStart() {
    }

    public void onAdjustRequired() {
    }

    public void onRecognizeStart() {
    }

    public NortaNixCapture.FrameData[] filterItems(NortaNixCapture.FrameData[] itemArray, DetectResultBean resultBean, byte[] data) {
        return itemArray;
    }
}
