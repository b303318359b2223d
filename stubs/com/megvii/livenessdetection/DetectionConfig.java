package com.megvii.livenessdetection;

// Stand-in for the liveness vendor's detector settings.

/** The detector's settings: how long an action may take. */
public class DetectionConfig {
    public final long detectionTimeout;

    DetectionConfig(long timeout) {
        this.detectionTimeout = timeout;
    }

    public static class Builder {
        private long timeout = 10000;

        public Builder setDetectionTimeout(long ms) {
            this.timeout = ms;
            return this;
        }

        public DetectionConfig build() {
            return new DetectionConfig(timeout);
        }
    }
}
