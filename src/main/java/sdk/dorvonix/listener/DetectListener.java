/*
 * Base listener whose hooks do nothing or return fixed defaults, for subclasses to override. By
 * default it is disabled, rejects every frame and result check, and keeps buffers as passed. It
 * has no tag or message and returns result code 0.
 */
package sdk.dorvonix.listener;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;

import dorvonix.capture.DorvoNixDetector;

public class DetectListener {

    public DetectListener(DorvoNixDetector config) {
        this.config = config;
    }

    /**
     * Holds the detector passed to the constructor; it is public and non-final, so any code can
     * reassign it.
     */
    public  DorvoNixDetector config;

    public DorvoNixDetector.FrameData[] updateBestFrames(DorvoNixDetector.FrameData[] buffer, CarFaceResultBean result, byte[] data) {
        return buffer;
    }

    public boolean isEnabled() {
        return false;
    }

    public Bitmap processBitmap(Bitmap bitmap, DetectResultBean result) {
        return bitmap;
    }

    public String getTag() {
        return null;
    }

    public void onReset() {

    }

    public void onStop() {

    }

    public void onStart() {

    }

    public boolean isWorseResult(CarFaceResultBean result, CarFaceResultBean bestResult) {
        return false;
    }

    public boolean checkFrame(DetectResultBean detectResultBean, int w, int h) {
        return false;
    }

    public boolean checkResult(DetectResultBean bean,int min,int max,boolean equalRoi) {
        return false;
    }

    public boolean filterResult(boolean equalRoi, DetectResultBean detectResultBean, byte[] data) {

        // Passes the given flag straight back, so filtering follows the caller's own ROI
        // comparison.
        return equalRoi;
    }

    public int getResultCode(DetectResultBean detectResultBean, int w, int h) {
        return 0;

    }

    public String getResultMessage(DetectResultBean detectResultBean, int w, int h) {
        return null;
    }
}
