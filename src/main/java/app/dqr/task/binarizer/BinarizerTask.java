/*
 * Turns the frame's luminance source into a BinaryBitmap with the binarizer named in the decode
 * options, and stores it back on the same TaskInput. lastBinarizer persists between calls, so the
 * mixed modes alternate algorithms from frame to frame only when the same task instance is reused;
 * it is volatile so a choice made on one thread is seen by the next call from another.
 */
package app.dqr.task.binarizer;

import com.didi.dqr.BinarizerEnum;
import com.didi.dqr.task.base.DqrTaskType;

import app.config.DqrConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import barcode.core.OpenCvBinarizer;
import barcode.core.common.GlobalHistogramBinarizer;
import barcode.core.common.HybridBinarizer;
import app.dqr.task.DqrTask;
import app.dqr.task.TaskInput;

public class BinarizerTask extends DqrTask {

  public volatile BinarizerEnum lastBinarizer;

  public BinarizerTask(BinarizerEnum initBinarizer) {
    this.lastBinarizer = initBinarizer;
  }

  @Override public DqrTaskType getTaskType() {
    return DqrTaskType.TASK_BINARIZER;
  }

  @Override public TaskInput execute(TaskInput taskInput) {
    BinaryBitmap binaryBitmap = null;

    LuminanceSource source = taskInput.getSource();
    // With no source the input is returned unchanged and the next task gets no bitmap; with a
    // source, the decode options must be non-null.
    if (source != null) {
      switch (taskInput.getDecodeOptions().binarizer) {

        // Alternates OpenCV and Hybrid: after OpenCV comes Hybrid, and after anything else,
        // including the initial value, comes OpenCV.
        case CommixtureWithOpenCV:
          if (!OpenCvBinarizer.isUnavailable()) {
            if (lastBinarizer == BinarizerEnum.OpenCV) {
              lastBinarizer = BinarizerEnum.HybridBinarizer;
              binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            } else {
              lastBinarizer = BinarizerEnum.OpenCV;
              OpenCvBinarizer openCvBinarizer = new OpenCvBinarizer(source);
              openCvBinarizer.setOpenCvMode(DqrConfig.getBinarizerParams());
              binaryBitmap = new BinaryBitmap(openCvBinarizer);
            }
            break;
          }
          //openCv不可用时，本分支会以Commixture的方式进行生效
        case Commixture:
          // Alternates the two: from GlobalHistogramBinarizer it picks Hybrid, then
          // GlobalHistogram, then Hybrid again.
          if (lastBinarizer == BinarizerEnum.GlobalHistogramBinarizer) {
            lastBinarizer = BinarizerEnum.HybridBinarizer;
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
          } else {
            lastBinarizer = BinarizerEnum.GlobalHistogramBinarizer;
            binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
          }
          break;

        case OpenCV:
          if (!OpenCvBinarizer.isUnavailable()) {
            OpenCvBinarizer openCvBinarizer = new OpenCvBinarizer(source);
            openCvBinarizer.setOpenCvMode(DqrConfig.getBinarizerParams());
            binaryBitmap = new BinaryBitmap(openCvBinarizer);
          } else {
            //openCv不可用时，本分支会以HybridBinarizer的方式进行生效
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
          }
          break;

        case HybridBinarizer:
          lastBinarizer = BinarizerEnum.HybridBinarizer;
          binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
          break;

        case GlobalHistogramBinarizer:
          lastBinarizer = BinarizerEnum.GlobalHistogramBinarizer;
          binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
          break;


        // Any other enum value falls back to HybridBinarizer and leaves lastBinarizer as it was.
        default:
          binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
          break;

      }
      taskInput.setBinaryBitmap(binaryBitmap);
    }
    return taskInput;
  }
}
