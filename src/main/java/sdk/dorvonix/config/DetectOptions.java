/*
 * Holds the tuning values for a detection run as an object that is built once through the nested
 * Builder and then only read. A caller creates a Builder, which starts from fixed defaults, and
 * overrides the values it needs through chained setters. It then calls build(), which copies every
 * builder field into a new DetectOptions. Some setters clamp or reject input before storing it, so
 * the built object can hold values other than those passed in. Getters expose most of the copied
 * values, and the object has no setters of its own.
 */
package sdk.dorvonix.config;

public class DetectOptions {
    private final float maxSize;
    private final float minSize;
    private final float tolerance;
    private final float confidence;
    private final float scaleStep;
    private final float stepHeight;

    private final int maxFrames;
    private final int timeoutMs;
    private final String modelPath;
    private final int threadCount;
    private final int landmarkCount;
    private final boolean enableGpu;
    private final int retryCount;
    private final float iouThreshold;
    private final int batchSize;
    private final float nmsThreshold;
    private final float aspectRatio;
    private final float cropRatio;
    private final float borderRatio;
    private final int runMode;
    /**
     * Unlike the other fields it is not final, though only the constructor assigns it in this
     * class.
     */
    private boolean verbose;

    /**
     * Copies each value out of the builder, so later changes to that builder leave an already
     * built object untouched; the model path string is shared as the same reference.
     */
    private DetectOptions(Builder builder) {
        maxSize = builder.maxSize;
        minSize = builder.minSize;
        tolerance = builder.tolerance;
        confidence = builder.confidence;
        scaleStep = builder.scaleStep;
        stepHeight = builder.stepHeight;
        maxFrames = builder.maxFrames;
        timeoutMs = builder.timeoutMs;
        modelPath = builder.modelPath;
        threadCount = builder.threadCount;
        enableGpu = builder.enableGpu;
        retryCount = builder.retryCount;
        iouThreshold = builder.iouThreshold;
        batchSize = builder.batchSize;
        nmsThreshold = builder.nmsThreshold;
        landmarkCount = builder.landmarkCount;
        aspectRatio = builder.aspectRatio;
        cropRatio = builder.cropRatio;
        borderRatio=builder.borderRatio;
        runMode = builder.runMode;
        verbose = builder.verbose;
    }

    public float getBorderRatio() {
        return borderRatio;
    }

    public float getNmsThreshold() {
        return nmsThreshold;
    }

    public float getMaxSize() {
        return maxSize;
    }

    public float getCropRatio() {
        return cropRatio;
    }

    public float getStepHeight() {
        return stepHeight;
    }

    public float getScaleStep() {
        return scaleStep;
    }

    public float getMinSize() {
        return minSize;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public float getConfidence() {
        return confidence;
    }

    public float getTolerance() {
        return tolerance;
    }

    public String getModelPath() {
        return modelPath;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getLandmarkCount() {
        return landmarkCount;
    }

    public int getRunMode() {
        return runMode;
    }

    public boolean isEnableGpu() {
        return enableGpu;
    }

    /**
     * Starts from fixed defaults: Float.MAX_VALUE for maximum size, so there is no practical upper
     * bound unless one is set, and zero for minimum size, tolerance and confidence. The model path
     * starts null. Thread count stays 0 unless setThreadCount is called, since only that setter
     * lifts low values to 1.
     */
    public static final class Builder {
        private int retryCount = 3;
        private float iouThreshold = 0.5f;

        private float maxSize = Float.MAX_VALUE;
        private float minSize;
        private float tolerance;
        private float confidence;
        private float scaleStep = 0.3f;
        private float stepHeight = 0.3f;
        private int maxFrames = 1000;
        private int timeoutMs = 3000;
        private String modelPath;
        private int threadCount;
        private boolean enableGpu;

        private int batchSize = 2;
        private float nmsThreshold = 0.5f;
        private int landmarkCount = 3;
        /**
         * Defaults to one third, about 0.333.
         */
        private float aspectRatio = 1.0f / 3.0f;
        private float cropRatio = 0.5f;
        private float borderRatio = 0.5f;
        private int runMode = 0;
        private boolean verbose = false;


        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            // Raises anything under 1000 ms to 1000, e.g. 500 becomes 1000 while 2500 is kept, so
            // the stored timeout is never below one second.
            this.timeoutMs = timeoutMs < 1000 ? 1000 : timeoutMs;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder setConfidence(float confidence) {
            this.confidence = confidence;
            return this;
        }

        public Builder setTolerance(float tolerance) {
            this.tolerance = tolerance;
            return this;
        }

        public Builder setIouThreshold(float iouThreshold) {
            this.iouThreshold = iouThreshold;
            return this;
        }

        public Builder setModelPath(String modelPath) {
            this.modelPath = modelPath;
            return this;
        }

        public Builder setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setMaxFrames(int maxFrames) {
            this.maxFrames = maxFrames;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            // Zero or negative counts become 1, e.g. -4 stores 1; the field default of 0 still
            // applies when this setter is never called.
            this.threadCount = threadCount <= 0 ? 1 : threadCount;
            return this;
        }

        public Builder setLandmarkCount(int landmarkCount) {
            this.landmarkCount = landmarkCount;
            return this;
        }

        public Builder setRunMode(int runMode) {
            this.runMode = runMode;
            return this;
        }

        public Builder setEnableGpu(boolean enableGpu) {
            this.enableGpu = enableGpu;
            return this;
        }

        /**
         * Each call makes a new, independent object from the current builder state, so one builder
         * can produce several option sets.
         */
        public DetectOptions build() {
            return new DetectOptions(this);
        }

        public Builder setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public Builder setBorderRatio(float borderRatio) {
            this.borderRatio = borderRatio;
            return this;
        }

        public Builder setNmsThreshold(float nmsThreshold) {
            this.nmsThreshold = nmsThreshold;
            return this;
        }

        public Builder setMaxSize(float maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        public Builder setStepHeight(float stepHeight) {
            // Keeps the previous value unless Float.compare ranks the input above zero: 0.5 is
            // stored, while 0, -0.0f and negatives are silently ignored. Float.compare orders NaN
            // above every number, so NaN also passes.
            if (Float.compare(stepHeight, 0f) == 1) {
                this.stepHeight = stepHeight;
            }
            return this;
        }

        public Builder setScaleStep(float scaleStep) {
            // Same guard as setStepHeight: a non-positive input leaves the default 0.3 or the last
            // accepted value in place.
            if (Float.compare(scaleStep, 0f) == 1) {
                this.scaleStep = scaleStep;
            }
            return this;
        }

        public Builder setMinSize(float minSize) {
            this.minSize = minSize;
            return this;
        }


    }
}
