// Stand-in for CameraX (androidx.camera): the use case that hands camera frames to an analyzer; with no camera
// device here, frames come only from a caller of analyze().
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;

    private final int outputImageFormat;
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(Builder builder) {
        outputImageFormat = builder.outputImageFormat;
        backpressureStrategy = builder.backpressureStrategy;
    }

    public int getOutputImageFormat() {
        return outputImageFormat;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    /** A frame from the camera: handed to the analyzer on its executor. */
    public void analyze(final ImageProxy image) {
        final Analyzer a = analyzer;
        if (a == null) {
            image.close();
            return;
        }
        executor.execute(() -> a.analyze(image));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        int outputImageFormat = OUTPUT_IMAGE_FORMAT_YUV_420_888;
        int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setOutputImageFormat(int format) {
            outputImageFormat = format;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
