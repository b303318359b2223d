package jalnovel.ui.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import e.g.v0.a.detectdialog.GuideView;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;

import org.json.JSONObject;

/**
 * The detection presenter of a capture step: it configures the engine for the step (camera,
 * models, frame rate), hears its frames and results, and ends the step through the capture page
 * (its GuideView) or the collection.
 */
public abstract class UploadPresenter {
    public GuideView guideView;
    public Bitmap capturedBitmap;
    public boolean detecting;

    /** The capture page this presenter drives. */
    public void attachView(GuideView view) {
        this.guideView = view;
    }

    public GuideView getView() {
        return guideView;
    }

    public GuideView getGuideView() {
        return guideView;
    }

    // The step's engine settings.

    public abstract DetectModel[] getDetectModels();

    public DetectModel[] getModels() {
        return getDetectModels();
    }

    public float getBitsPerPixel() {
        return 0.2f;
    }

    public int getFrameRate() {
        return 15;
    }

    /** [width, height] of the preview the engine opens. */
    public int[] getPreviewSize() {
        return new int[]{1280, 720};
    }

    public boolean isFrontCamera() {
        return false;
    }

    public boolean isCenterPreview() {
        return false;
    }

    public boolean isCenterDetect() {
        return false;
    }

    public boolean isCardMode() {
        return true;
    }

    public boolean isRealTimeUpload() {
        return false;
    }

    public boolean isVideoPolling() {
        return false;
    }

    public int getTaskCount() {
        return 1;
    }

    public boolean isSaveFrames() {
        return false;
    }

    public boolean isBackgroundUpload() {
        return false;
    }

    public boolean isReturnEveryResult() {
        return false;
    }

    public int getActionDegrade() {
        return 0;
    }

    public int getTimeoutDegrade() {
        return 0;
    }

    /** 0: frames are not aligned to the card frame on screen. */
    public int getAlignMode() {
        return 0;
    }

    public int getOffsetMode() {
        return 0;
    }

    public boolean isHighPriority() {
        return false;
    }

    public int getCardType(GuideResponseResult.Card card) {
        return 0;
    }

    /** The capture mode of a card: 1 for the card types that capture, else 0. */
    public int getCardMode(GuideResponseResult.Card card) {
        return isCardMode() ? 1 : 0;
    }

    // What the engine reports.

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDetectStart() {
        detecting = true;
        onStart();
    }

    public void onDetectStop() {
        detecting = false;
        onStop();
    }

    public abstract void onDetectResult(DetectResultBean result, byte[] frame, int width, int height);

    public void onFrameResult(DetectResultBean result, byte[] frame, int width, int height) {
        jalnovel.PreviewCallbackManager.getInstance().onPreviewFrame(frame, width, height);
        onDetectResult(result, frame, width, height);
    }

    /** A shot taken by hand ends the step as captured. */
    public void onShoot() {
        if (guideView != null) {
            guideView.notifyResult(ResultCode.SUCCESS, null);
        }
    }

    public void setCapturedBitmap(Bitmap bitmap) {
        this.capturedBitmap = bitmap;
    }

    public Bitmap getOriginBitmap() {
        return capturedBitmap;
    }

    /** The captured picture turned upright (portrait shots are taken on their side). */
    public Bitmap getRotatedBitmap() {
        if (capturedBitmap == null || capturedBitmap.getWidth() <= capturedBitmap.getHeight()) {
            return capturedBitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(90);
        return Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), m, true);
    }

    // Ending the step.

    public void notifyResult(ResultCode code, JSONObject data) {
        finishWithResult(code, data);
    }

    /** Ends the step: through the capture page when one is open, else the collection at once. */
    public void finishWithResult(ResultCode code, JSONObject data) {
        if (guideView != null) {
            guideView.notifyResult(code, data);
        } else {
            JalnoVel.finishWithResult(code, data);
        }
    }

    public void destroy() {
        guideView = null;
        capturedBitmap = null;
    }
}
