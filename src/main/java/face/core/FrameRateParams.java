/*
 * Holds frame-rate and detection settings filled through Builder. Builder's build checks the
 * timing values and derives the sample and output counts from fps, frameSkip and their scales.
 * Fields without a setter, such as priority, spareCount, reserved, timestamp and tickCount, stay
 * zero unless assigned directly, and counter stays null.
 */
package face.core;

import java.util.concurrent.atomic.AtomicInteger;

public class FrameRateParams {
  public int threadCount;
  public int queueSize;
  public double scaleRatio;
  public int frameLimit;
  public double thresholdRatio;
  public int detectStep;
  public float threshold;
  public boolean enabled;
  public float outputScale;
  public float sampleScale;
  public int frameSkip;
  public int lookahead;
  public int spareCount;
  public int outputCount;
  public int sampleCount;
  public int priority;
  public AtomicInteger counter;
  public int reserved;
  public int fps;
  public long detectTime;
  public long timestamp;
  public int tickCount;

  public static class Builder {
    /**
     * The builder owns one instance and build returns it, so setters called after build change the
     * object already handed out.
     */
    public FrameRateParams params = new FrameRateParams();

    public Builder threadCount(int threadCount) {
      params.threadCount = threadCount;
      return this;
    }

    public Builder queueSize(int queueSize) {
      params.queueSize = queueSize;
      return this;
    }

    public Builder scaleRatio(double scaleRatio) {
      params.scaleRatio = scaleRatio;
      return this;
    }

    public Builder frameLimit(int frameLimit) {
      params.frameLimit = frameLimit;
      return this;
    }

    public Builder thresholdRatio(double thresholdRatio) {
      params.thresholdRatio = thresholdRatio;
      return this;
    }

    public Builder detectStep(int detectStep) {
      params.detectStep = detectStep;
      return this;
    }

    public Builder threshold(float threshold) {
      params.threshold = threshold;
      return this;
    }

    public Builder outputScale(float outputScale) {
      params.outputScale = outputScale;
      return this;
    }

    public Builder sampleScale(float sampleScale) {
      params.sampleScale = sampleScale;
      return this;
    }

    /**
     * This setter takes an int although the field is a long. build rejects values under 1000,
     * which its message calls milliseconds.
     */
    public Builder detectTime(int detectTime) {
      params.detectTime = detectTime;
      return this;
    }

    public Builder lookahead(int lookahead) {
      params.lookahead = lookahead;
      return this;
    }

    public Builder fps(int fps) {
      params.fps = fps;
      return this;
    }

    public Builder frameSkip(int frameSkip) {
      params.frameSkip = frameSkip;
      return this;
    }

    public Builder enabled(boolean enabled) {
      params.enabled = enabled;
      return this;
    }

    public FrameRateParams build() {
      // The checks run in this order. Keeping frameSkip between 1 and fps means the divisions
      // below never divide by zero and their ratio is at least 1.
      if (params.detectTime < 1000) {
        throw new RuntimeException("detect time less than 1000ms");
      }
      if (params.fps <= 0) {
        throw new RuntimeException("fps is 0 or less than 0");
      }
      if (params.frameSkip > params.fps) {
        throw new RuntimeException("frameSkip is larger than fps");
      }
      if (params.frameSkip < 1) {
        throw new RuntimeException("frameSkip is less than 1");
      }
      // counts scaled from the effective rate of frames taken for detection
      params.sampleCount = (int) ((params.fps / params.frameSkip) * params.sampleScale);
      params.outputCount = (int) ((params.fps / params.frameSkip) * params.outputScale);
      return params;
    }
  }
}
