package barcode.decoder;

import barcode.extension.ScanExtension;

/** The scanner's settings, found through the service registry (HawaiiConfigHolder); DefaultHawaiiConfig holds the defaults. */
public interface ScanSettings2 {
    /** Comma-separated format names; empty for QR only. */
    String getDecodeFormats();

    /** The zoom a double tap jumps to. */
    float getClickZoom();

    /** The finder pattern size (dp) the automatic zoom aims for. */
    float getZoomTargetSize();


    boolean isDebugEnabled();

    int sampleStep();

    float scaleFactor();

    int frameIntervalMs();

    boolean isMultiDecodeEnabled();

    int maxRetryCount();

    boolean isInvertEnabled();

    boolean isRotateEnabled();

    float confidenceThreshold();

    int blockSize();

    boolean isZoomEnabled();

    String configVersion();

    int timeoutMs();

    boolean isAutoFocusEnabled();

    int minFrameCount();

    boolean isTryHarderEnabled();

    boolean isCropEnabled();

    int maxFrameCount();

    boolean isReportEnabled();

    int scanMode();

    int decodeMode();

    int bestPatternMethod();

    boolean isBinarizerOptimized();

    ScanExtension scanExtension();

    int binarizerType();

    boolean isLightDetectEnabled();

    int threadCount();

    int zoomStep();

    int patternVersion();

    boolean isQrCodeEnabled();

    boolean isBarcodeEnabled();

    int maxZoomLevel();

    int minPatternCount();

    int maxZoomFrames();

    float maxZoomRatio();

    int cameraId();

    boolean isFinderPatternCheckEnabled();
}
