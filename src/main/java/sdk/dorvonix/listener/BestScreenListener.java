/*
 * Specialises DetectListener so that it collects the two best frames by screen score, judges
 * results worse by plate box score, and returns bitmaps unchanged. Every other hook forwards to
 * the base class. Callers feed each frame with its CarFaceResultBean into updateBestFrames and
 * must keep the array it returns, since the method may replace the one passed in.
 */
package sdk.dorvonix.listener;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;

import dorvonix.capture.DorvoNixDetector;

public class BestScreenListener extends DetectListener {

    public BestScreenListener(DorvoNixDetector config) {
        super(config);
    }

    @Override
    public String getTag() {
        return super.getTag();
    }

    // Keeps the two frames with the highest screen scores, best first.
    @Override
    public DorvoNixDetector.FrameData[] updateBestFrames(DorvoNixDetector.FrameData[] buffer, CarFaceResultBean result, byte[] data) {
        // Frames without data, result or screen result, or with a negative screen score, are
        // skipped, and the buffer comes back as it was, even if null.
        if (data == null || result == null || result.screen_result == null || result.screen_result.car_screen_score < 0) {
            return buffer;
        }
        // A null or wrongly sized buffer is replaced by a fresh two-slot array, which discards any
        // frames it held.
        if (buffer == null|| buffer.length!=2) {
            buffer = new DorvoNixDetector.FrameData[]{null, null};
        }
        if (buffer[0] == null) {
            buffer[0] = new DorvoNixDetector.FrameData(result, data);
            buffer[1] = null;
        } else if (result.screen_result.car_screen_score > buffer[0].result.screen_result.car_screen_score) {
            buffer[1] = buffer[0];
            buffer[0] = new DorvoNixDetector.FrameData(result, data);
        } else if (result.screen_result.car_screen_score < buffer[0].result.screen_result.car_screen_score && (buffer[1] == null || result.screen_result.car_screen_score > buffer[1].result.screen_result.car_screen_score)) {
            buffer[1] = new DorvoNixDetector.FrameData(result, data);
        }

        return buffer;
    }

    @Override
    public boolean isWorseResult(CarFaceResultBean result, CarFaceResultBean bestResult) {
        // With no best result yet, nothing counts as worse; otherwise both beans need a
        // detect_result with a platebox, and equal scores do not count as worse.
        if (bestResult == null) {
            return false;
        }

        return result.detect_result.platebox.score< bestResult.detect_result.platebox.score;
    }

    @Override
    public boolean checkFrame(DetectResultBean detectResultBean, int w, int h) {
        return super.checkFrame(detectResultBean, w, h);
    }

    @Override
    public boolean checkResult(DetectResultBean bean, int min, int max, boolean checkTolerance) {
        return super.checkResult(bean, min, max, checkTolerance);
    }

    @Override
    public boolean filterResult(boolean equalRoi, DetectResultBean detectResultBean, byte[] data) {
        return super.filterResult(equalRoi, detectResultBean, data);
    }

    @Override
    public int getResultCode(DetectResultBean detectResultBean, int w, int h) {
        return super.getResultCode(detectResultBean, w, h);
    }

    @Override
    public String getResultMessage(DetectResultBean detectResultBean, int w, int h) {
        return super.getResultMessage(detectResultBean, w, h);
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap, DetectResultBean detectResultBean) {
        // Returns the same bitmap without calling the base class.
        return bitmap;
    }


}
