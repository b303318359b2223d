/*
 * Keeps capture status in process-wide static fields, with plain getters and setters and no other
 * logic, so every caller reads and writes one shared copy. Each setter stores its argument as
 * given, with no range or order checks. Of the ten fields, the six marked volatile have their
 * writes seen by other threads at once. capturing, paused, frameCount and totalTime are plain
 * statics without that guarantee. A read followed by a set, such as getFrameCount then
 * setFrameCount, is two separate steps and is not atomic.
 */
package e.g.v0.a.detectdialog;

public class CaptureState {

  public static boolean capturing;

  public static boolean paused;

  public static int frameCount;

  public static long totalTime;

  public static volatile long sampleTime;

  public static volatile long frameTime;

  public static volatile int state;

  public static volatile boolean running;

  public static volatile long elapsedTime;

  public static volatile long lastFrameTime;

  public static boolean isCapturing() {
    return capturing;
  }

  public static boolean isPaused() {
    return paused;
  }

  public static int getFrameCount() {
    return frameCount;
  }

  public static long getTotalTime() {
    return totalTime;
  }

  public static long getSampleTime() {
    return sampleTime;
  }

  public static long getFrameTime() {
    return frameTime;
  }

  public static int getState() {
    return state;
  }

  public static boolean isRunning() {
    return running;
  }

  public static long getElapsedTime() {
    return elapsedTime;
  }

  public static long getLastFrameTime() {
    return lastFrameTime;
  }

  public static void setCapturing(boolean capturing) {
    CaptureState.capturing = capturing;
  }

  public static void setPaused(boolean paused) {
    CaptureState.paused = paused;
  }

  /**
   * Overwrites the count. To add one, a caller must first read it with getFrameCount.
   */
  public static void setFrameCount(int frameCount) {
    CaptureState.frameCount = frameCount;
  }

  public static void setTotalTime(long totalTime) {
    CaptureState.totalTime = totalTime;
  }

  public static void setSampleTime(long sampleTime) {
    CaptureState.sampleTime = sampleTime;
  }

  public static void setFrameTime(long frameTime) {
    CaptureState.frameTime = frameTime;
  }

  public static void setState(int state) {
    CaptureState.state = state;
  }

  public static void setRunning(boolean running) {
    CaptureState.running = running;
  }

  public static void setElapsedTime(long elapsedTime) {
    CaptureState.elapsedTime = elapsedTime;
  }

  public static void setLastFrameTime(long lastFrameTime) {
    CaptureState.lastFrameTime = lastFrameTime;
  }
}
