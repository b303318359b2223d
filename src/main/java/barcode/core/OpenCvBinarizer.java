package barcode.core;

import com.google.zxing.LuminanceSource;

import barcode.core.common.HybridBinarizer;

/**
 * The binarizer over the native OpenCV library. The app carries no OpenCV, so isUnavailable() answers true and the
 * decoder takes the hybrid binarizer instead; built anyway, it binarizes as the hybrid one does.
 */
public class OpenCvBinarizer extends HybridBinarizer {
    private int openCvMode;

    public OpenCvBinarizer(LuminanceSource source) {
        super(source);
    }

    /** True: the native library is not in the app. */
    public static boolean isUnavailable() {
        return true;
    }

    public void setOpenCvMode(int openCvMode) {
        this.openCvMode = openCvMode;
    }
}
