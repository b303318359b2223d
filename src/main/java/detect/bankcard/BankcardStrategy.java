/*
 * Turns each bank-card detection result into one of six states held in state, and derives the tip,
 * tip code, readiness, crop and best-frame choice from it. isInvalidFrame is the only caller of
 * updateState, so getTip, getTipCode and isInPosition report the last frame that passed
 * isInvalidFrame and must follow it. Sound hints and the model switch come from the engine's
 * controller.
 */
package detect.bankcard;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.security.ocr.R;

import app.nortanix.capture.DetectStrategy;
import app.nortanix.capture.NortaNixCapture;
import app.view.util.ImageConverter;
import jalnovel.core.JalnoVel;

public class BankcardStrategy extends DetectStrategy {

    public final int readyState = 0;
    public final int detectingState = 1;
    public final int noCardState = 2;
    public final int incompleteState = 3;
    public final int tooFarState = 4;
    public final int tooCloseState = 5;

    /**
     * Starts at 0, which equals readyState, until the first accepted frame runs updateState.
     */
    public int state;

    public BankcardStrategy(NortaNixCapture engine) {
        super(engine);
    }

    /**
     * Resets to detectingState before any check, so a null result or bean, or a result_flag other
     * than 0 or 1, leaves the state at detecting.
     */
    private void updateState(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        state = detectingState;
        if(resultBean == null) {
            return;
        }

        BankcardResultBean bankCardResultBean = resultBean.bankcardResultBean;
        if(bankCardResultBean == null) {
            return;
        }

        if(1 == bankCardResultBean.result_flag) {
            BankcardDetectBean detectBean = bankCardResultBean.detection_result[0];
            // Needs complete to be exactly 1.0 and the first box inside the controller's guide
            // rect; a null first box skips the rect test, and failing either gives
            // incompleteState.
            if(1.0f == bankCardResultBean.complete && (detectBean == null || engine.getController().isInsideRect(frameWidth, frameHeight, detectBean.x1, detectBean.y1, detectBean.x2, detectBean.y2))) {
                // Ratio bands: 0.10 is too far, 0.30 is ready, 0.60 is too close; the bounds 0.16
                // and 0.53 themselves count as ready.
                if(bankCardResultBean.ratio < 0.16f) {
                    state = tooFarState;
                }else if(bankCardResultBean.ratio > 0.53f) {
                    state = tooCloseState;
                }else {
                    state = readyState;
                }
            }else {
                state = incompleteState;
            }
        }else if(0 == bankCardResultBean.result_flag) {
            state = noCardState;
        }
    }

    @Override
    public String getTip(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        // Reads only state; ready and detecting return null, no-card and incomplete share one
        // prompt, and the distance states also play a sound through the controller on each call.
        switch (state) {
            case noCardState:
                return JalnoVel.getLocalizedString(R.string.safety_jalnovel_please_adjust_bankcard);
            case incompleteState:
                return JalnoVel.getLocalizedString(R.string.safety_jalnovel_please_adjust_bankcard);
            case tooFarState:
                engine.getController().showHint("safety_god_sound_too_far.mp3");
                return JalnoVel.getLocalizedString(R.string.safety_jalnovel_too_far);
            case tooCloseState:
                engine.getController().showHint("safety_god_sound_too_close.mp3");
                return JalnoVel.getLocalizedString(R.string.safety_jalnovel_too_close);
        }
        return null;

    }

    @Override
    public int getTipCode(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        // Detecting and no-card both fall to the default code 1.
        switch (state) {
            case readyState:
                return 0;
            case incompleteState:
                return 4;
            case tooFarState:
                return 3;
            case tooCloseState:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public Bitmap cropBitmap(Bitmap frame, Bitmap defaultFrame, DetectResultBean resultBean) {
        if(resultBean != null && resultBean.bankcardResultBean != null && resultBean.bankcardResultBean.detection_result != null
                && resultBean.bankcardResultBean.detection_result.length > 0 && resultBean.bankcardResultBean.detection_result[0] != null) {
            BankcardDetectBean cardDetectBean = resultBean.bankcardResultBean.detection_result[0];
            return ImageConverter.crop(frame, cardDetectBean.x1, cardDetectBean.y1, cardDetectBean.x2, cardDetectBean.y2);
        }
        return frame;
    }

    @Override
    public boolean isInvalidFrame(DetectResultBean result, int width, int height, boolean toUpload) {
        if(result == null) {
            return true;
        }

        BankcardResultBean bankCardResultBean = result.bankcardResultBean;
        if(bankCardResultBean == null) {
            return true;
        }

        if(1 == bankCardResultBean.result_flag) {

            updateState(result, width, height);

            return false;
        }else if(0 == bankCardResultBean.result_flag) {

            updateState(result, width, height);

            return false;
        }
        return true;
    }

    @Override
    public boolean isBetterResult(DetectResultBean oldResultBean, DetectResultBean resultBean) {
        if(resultBean == null) {
            return false;
        }
        // A strictly higher quality wins, so on a tie the earlier result is kept; with no earlier
        // result any non-null one wins.
        return oldResultBean == null || oldResultBean.bankcardResultBean.quality < resultBean.bankcardResultBean.quality;
    }

    @Override
    public boolean isInPosition(DetectResultBean resultBean, int frameWidth, int frameHeight) {
        return state == readyState;
    }

    @Override
    public boolean isModelDisabled() {
        // The model counts as disabled when the current card's algoModelSwitch is off.
        return !engine.getController().getCurrentCard().algoModelSwitch;
    }

    @Override
    public void onUploadStart() {
        engine.getController().showHint("safety_god_sound_step_upload.mp3");
    }

    @Override
    public void onAdjustRequired() {
        engine.showTip(JalnoVel.getLocalizedString(R.string.safety_jalnovel_please_adjust_bankcard), 0);
    }

    @Override
    public void onRecognizeStart() {
        engine.getController().showHint("safety_god_sound_step_recognize.mp3");
    }
}
