/*
 * Carries one frame's decoding state from task to task: the luminance source, the bitmap
 * BinarizerTask builds from it, detector and decoder results, the decode options and the type of
 * the task that last produced it.
 */
package app.dqr.task;

import com.didi.dqr.task.base.DqrTaskType;

import com.google.zxing.BinaryBitmap;
import barcode.core.DecodeOptions;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

public class TaskInput {

  public LuminanceSource source;

  public BinaryBitmap binaryBitmap;

  public DetectorResult detectorResult;

  public DecoderResult decoderResult;

  public DecodeOptions decodeOptions;

  public boolean finished;

  /**
   * TaskPipeline.run overwrites this after each task with that task's type.
   */
  public DqrTaskType taskType;

  public BinaryBitmap getBinaryBitmap() {
    return binaryBitmap;
  }

  public DecodeOptions getDecodeOptions() {
    return decodeOptions;
  }

  public DecoderResult getDecoderResult() {
    return decoderResult;
  }

  public DetectorResult getDetectorResult() {
    return detectorResult;
  }

  public LuminanceSource getSource() {
    return source;
  }

  /**
   * True only when a decoder result exists and its text is neither null nor empty; TaskPipeline
   * returns at the first output for which this holds.
   */
  public boolean hasResultText() {
    return decoderResult != null && !isEmpty(decoderResult.getText());
  }

  public void setBinaryBitmap(BinaryBitmap binaryBitmap) {
    this.binaryBitmap = binaryBitmap;
  }

  public void setDecodeOptions(DecodeOptions decodeOptions) {
    this.decodeOptions = decodeOptions;
  }

  public void setDecoderResult(DecoderResult decoderResult) {
    this.decoderResult = decoderResult;
  }

  public void setDetectorResult(DetectorResult detectorResult) {
    this.detectorResult = detectorResult;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public void setSource(LuminanceSource source) {
    this.source = source;
  }

  /**
   * Both null and a zero-length string count as empty.
   */
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }
}
