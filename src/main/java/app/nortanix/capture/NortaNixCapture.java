/*
 * Collects detection results for the card shown in the guide view and keeps what the upload needs.
 * onDetectResult records each frame as the latest, then lets a strategy chosen from the current
 * card's name skip it, show a tip, or judge it against the best result so far. Accepted results
 * also go to the front of a frame list capped at two. getUploadPayload then gathers the picture
 * from getResultBitmap, the best result, those frames, the file list and this presenter's upload
 * id.
 */
package app.nortanix.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import app.view.util.ImageConverter;
import detect.bankcard.BankcardStrategy;
import e.g.v0.a.detectdialog.GuideView;
import jalnovel.ui.capture.UploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The OCR step's detection presenter: it hears the engine's frames for the current card, lets the
 * card's strategy (a bank card's, else the neutral one) judge each frame and pick the tip, keeps
 * the latest frame and the best result, and hands the best picture and frames to the upload.
 */
public class NortaNixCapture extends UploadPresenter {

    public final JalnoVelGuideFlow flow;
    public CaptureFrame latestFrame;
    public DetectResultBean bestResult;
    public byte[] bestFrame;
    public int frameWidth;
    public int frameHeight;
    public final List<FrameData> frames = new ArrayList<>();
    public final List<File> files = new ArrayList<>();
    /**
     * Made once per presenter, so every payload from this instance carries the same id.
     */
    public final String uploadId = UUID.randomUUID().toString();

    public NortaNixCapture(JalnoVelGuideFlow flow) {
        this.flow = flow;
    }

    /** The capture page of the step. */
    public GuideView getController() {
        return getGuideView();
    }

    /**
     * Builds a new strategy on each call: BankcardStrategy when the upper-cased card name contains
     * BANKCARD (so "bankcard_front" matches), otherwise DetectStrategy, which also covers a null
     * view or card.
     */
    public DetectStrategy getStrategy() {
        GuideView view = getGuideView();
        GuideResponseResult.Card card = view != null ? view.getCurrentCard() : null;
        if (card != null && card.cardName != null && card.cardName.toUpperCase().contains("BANKCARD")) {
            return new BankcardStrategy(this);
        }
        return new DetectStrategy(this);
    }

    @Override
    public DetectModel[] getDetectModels() {
        return new DetectModel[]{DetectModel.DoorGodModelType, DetectModel.BankcardModelType};
    }

    @Override
    public void onDetectResult(DetectResultBean result, byte[] frame, int width, int height) {
        // Set before the validity check, so even a frame the strategy rejects becomes the latest.
        latestFrame = new CaptureFrame(frame, width, height);
        DetectStrategy strategy = getStrategy();
        // A rejected frame stops here, with no tip and no change to the best result or the frame
        // list.
        if (strategy.isInvalidFrame(result, width, height, false)) {
            return;
        }
        String tip = strategy.getTip(result, width, height);
        if (tip != null) {
            showTip(tip, strategy.getTipCode(result, width, height));
        }
        // The first valid result is always kept; later ones replace it only when the strategy
        // ranks them better.
        if (bestResult == null || strategy.isBetterResult(bestResult, result)) {
            bestResult = result;
            bestFrame = frame;
            frameWidth = width;
            frameHeight = height;
            // Newest first; trimming the last entry keeps at most two, so a third better frame
            // pushes out the oldest kept one.
            frames.add(0, new FrameData(frame, width, height, result));
            if (frames.size() > 2) {
                frames.remove(frames.size() - 1);
            }
        }
    }

    public void showHint(String sound) {
        if (getGuideView() != null) {
            getGuideView().playSound(sound);
        }
    }

    public void showTip(String tip, int code) {
        if (getGuideView() != null) {
            getGuideView().showMessage(tip, code);
        }
    }

    public CaptureFrame getLatestFrame() {
        return latestFrame;
    }

    /** The picture to upload: the one picked or shot, else the best frame's. */
    public Bitmap getResultBitmap() {
        // Order of preference: the flow's picked bitmap, then capturedBitmap, then the best frame
        // converted.
        if (flow.getPickedBitmapOrNull() != null) {
            return flow.getPickedBitmapOrNull();
        }
        if (capturedBitmap != null) {
            return capturedBitmap;
        }
        if (bestFrame == null) {
            return null;
        }
        // The NV21 frame becomes JPEG bytes and is decoded; a null conversion gives a null bitmap.
        byte[] jpeg = ImageConverter.yuvToJpeg(bestFrame, frameWidth, frameHeight);
        return jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public UploadPayload getUploadPayload() {
        UploadPayload payload = new UploadPayload();
        // True only for a picked bitmap, not for a shot or converted picture.
        payload.hasBitmap = flow.getPickedBitmapOrNull() != null;
        payload.bitmap = getResultBitmap();
        payload.detectResult = bestResult;
        payload.frames = frames.toArray(new FrameData[0]);
        // The list itself is handed over, so files added later also appear in this payload.
        payload.files = files;
        payload.uploadId = uploadId;
        return payload;
    }

    /** A preview frame (NV21) with what the engine measured on it. */
    public static class CaptureFrame {
        public byte[] data;
        public byte[] frameBytes;
        public int width;
        public int height;
        public float reflect;
        public float quality;
        public float blur;
        public float reflectiveProb;
        public float qualityProb;
        public float blurProb;
        public int type;
        public int frameType;
        public int label;
        public float x1;
        public float y1;
        public float x2;
        public float y2;

        public CaptureFrame(byte[] data, int width, int height) {
            this.data = data;
            // Both fields point at the same array.
            this.frameBytes = data;
            this.width = width;
            this.height = height;
        }
    }

    /** A kept frame and its result, uploaded as a suspect image. */
    public static class FrameData {
        public final byte[] frame;
        public final int width;
        public final int height;
        public final DetectResultBean detectResult;

        public FrameData(byte[] frame, int width, int height, DetectResultBean detectResult) {
            this.frame = frame;
            this.width = width;
            this.height = height;
            this.detectResult = detectResult;
        }

        public byte[] getImageBytes() {
            return ImageConverter.yuvToJpeg(frame, width, height);
        }
    }

    /** What one card's upload sends. */
    public static class UploadPayload {
        public boolean hasBitmap;
        public Bitmap bitmap;
        public DetectResultBean detectResult;
        public FrameData[] frames;
        public List<File> files;
        public String uploadId;
    }
}
