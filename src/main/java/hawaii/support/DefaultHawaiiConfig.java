/*
 * Fixed default values for the ScanSettings2 scanner settings: every method returns a constant,
 * null or an enum ordinal, with no state and no dependence on device or input. Units appear only
 * in some method names, such as milliseconds for frame interval and timeout.
 */
package hawaii.support;

import com.didi.dqr.qrcode.detector.BestPatternMethodEnum;

import barcode.decoder.ScanSettings2;
import barcode.extension.ScanExtension;

public class DefaultHawaiiConfig implements ScanSettings2 {
    @Override
    public String getDecodeFormats() {
        // Returns an empty string; configVersion does the same.
        return "";
    }

    @Override
    public float getClickZoom() {
        return 2.0F;
    }

    @Override
    public float getZoomTargetSize() {
        return 60.0F;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public int sampleStep() {
        return 4;
    }

    @Override
    public float scaleFactor() {
        return 1.0F;
    }

    @Override
    public int frameIntervalMs() {
        // Milliseconds between frames, per the method name.
        return 20;
    }

    @Override
    public boolean isMultiDecodeEnabled() {
        return false;
    }

    @Override
    public int maxRetryCount() {
        return 3;
    }

    @Override
    public boolean isInvertEnabled() {
        return false;
    }

    @Override
    public boolean isRotateEnabled() {
        return false;
    }

    @Override
    public float confidenceThreshold() {
        return .8f;
    }

    @Override
    public int blockSize() {
        return 15;
    }

    @Override
    public boolean isZoomEnabled() {
        return false;
    }

    @Override
    public String configVersion() {
        return "";
    }

    @Override
    public int timeoutMs() {
        // Timeout of 5000 milliseconds, per the method name.
        return 5000;
    }

    @Override
    public boolean isAutoFocusEnabled() {
        return true;
    }

    @Override
    public int minFrameCount() {
        // The minimum and maximum frame counts are both 10.
        return 10;
    }

    @Override
    public boolean isTryHarderEnabled() {
        return false;
    }

    @Override
    public boolean isCropEnabled() {
        return false;
    }

    @Override
    public int maxFrameCount() {
        return 10;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    @Override
    public int scanMode() {
        return 0;
    }

    @Override
    public int decodeMode() {
        return 0;
    }

    @Override
    public int bestPatternMethod() {
        // Uses the enum's ordinal, so reordering BestPatternMethodEnum's constants changes this
        // returned number.
        return BestPatternMethodEnum.TYPE_MIX.ordinal();
    }

    @Override
    public boolean isBinarizerOptimized() {
        return true;
    }

    @Override
    public ScanExtension scanExtension() {
        // No extension is supplied; callers receive null.
        return null;
    }

    @Override
    public int binarizerType() {
        return 0;
    }

    @Override
    public boolean isLightDetectEnabled() {
        return false;
    }

    @Override
    public int threadCount() {
        return 2;
    }

    @Override
    public int zoomStep() {
        return 30;
    }

    @Override
    public int patternVersion() {
        return 2;
    }

    @Override
    public boolean isQrCodeEnabled() {
        return true;
    }

    @Override
    public boolean isBarcodeEnabled() {
        return true;
    }

    @Override
    public int maxZoomLevel() {
        return 4;
    }

    @Override
    public int minPatternCount() {
        return 3;
    }

    @Override
    public int maxZoomFrames() {
        return 15;
    }

    @Override
    public float maxZoomRatio() {
        return 15.0f;
    }

    @Override
    public int cameraId() {
        // Camera index 0, the first camera on the device.
        return 0;
    }

    @Override
    public boolean isFinderPatternCheckEnabled() {
        return true;
    }
}
