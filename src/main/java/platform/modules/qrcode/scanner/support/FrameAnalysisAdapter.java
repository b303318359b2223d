package platform.modules.qrcode.scanner.support;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.didi.zxing.zxingbarcode.core.CaptureManager;

/** Hands each camera frame of the analysis to the capture manager. */
public class FrameAnalysisAdapter implements ImageAnalysis.Analyzer {
    private final CaptureManager captureManager;

    public FrameAnalysisAdapter(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }

    @Override
    public void analyze(ImageProxy image) {
        captureManager.analyzeImage(image);
    }
}
