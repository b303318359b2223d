/*
 * Downsamples accelerometer and gyroscope readings into per-axis averages over windows of about
 * WINDOW_SEC. Timestamps are divided by 1000 and compared with thresholds in seconds. Each method
 * returns true when its last average holds a value ready to use, and false while a sample is only
 * being accumulated. The two sensors keep separate static state but follow the same rules.
 */
package app.gnss.trace;

public class SensorSmoother {
    public static final double SMOOTH_RATIO = 0.1;
    public static float[] lastAccelAverage = {0, 0, 0};
    public static float[] lastGyroAverage = {0, 0, 0};
    public static float[] accelSum = {0, 0, 0};
    public static float[] gyroSum = {0, 0, 0};
    /**
     * Windows close once 0.036 s (0.9 × WINDOW_SEC) has passed. Beyond 0.08 s (2 × WINDOW_SEC),
     * the window restarts instead.
     */
    public static double WINDOW_SEC = 0.04;

    public static int accelCount = 0;
    public static int gyroCount = 0;
    /**
     * Start of the current window, in seconds. Values below 0.001 mean no window has started yet.
     */
    public static double lastAccelTime = 0;
    public static double lastGyroTime = 0;
    //超过gap_second秒，没有采样数据时重置窗口
    public static double accelGapLimit = 1;
    public static double gyroGapLimit = 1;


    /**
     * There are four cases. On the first call, or after a gap longer than accelGapLimit seconds,
     * the sample becomes the average and true is returned. Before 36 ms the sample is added to the
     * sums and false is returned. From 36 ms to 80 ms the sample is included, the average is
     * taken, a new window starts and true is returned. Past 80 ms the method resets as on the
     * first call. Example: a window starting at 1000 ms accumulates samples at 1010, 1020 and
     * 1030, and the sample at 1040 produces the mean of those four.
     */
    public static boolean smoothAccel(float[] acc, long timestamp) {
        // Init
        if (lastAccelTime < 0.001 || Math.abs(timestamp /1000.0 - lastAccelTime) > accelGapLimit) {
            lastAccelAverage = acc;
            lastAccelTime = timestamp /1000.0;
            accelSum[0] = 0;
            accelSum[1] = 0;
            accelSum[2] = 0;
            accelCount = 0;
            return true;
        }

        // Inside window
        if (timestamp /1000.0 - lastAccelTime < WINDOW_SEC * 0.9) {
            accelSum[0] += acc[0];
            accelSum[1] += acc[1];
            accelSum[2] += acc[2];
            accelCount++;
            return false;
        } else if (timestamp /1000.0 - lastAccelTime >= 0.9 * WINDOW_SEC && timestamp /1000.0 - lastAccelTime <= WINDOW_SEC * 2.0) {
            // Outside window
            accelSum[0] += acc[0];
            accelSum[1] += acc[1];
            accelSum[2] += acc[2];
            accelCount++;
            // The count is incremented just before this, so it is at least 1 here.
            lastAccelAverage[0] = accelSum[0] / accelCount;
            lastAccelAverage[1] = accelSum[1] / accelCount;
            lastAccelAverage[2] = accelSum[2] / accelCount;
            accelSum[0] = 0;
            accelSum[1] = 0;
            accelSum[2] = 0;
            accelCount = 0;
            lastAccelTime = timestamp /1000.0;
            return true;
        }
        // Init
        lastAccelAverage = acc;
        lastAccelTime = timestamp /1000.0;
        accelSum[0] = 0;
        accelSum[1] = 0;
        accelSum[2] = 0;
        accelCount = 0;
        return true;
    }

    /**
     * Follows the same four cases as smoothAccel, using gyroGapLimit as the gap limit.
     */
    public static boolean smoothGyro(float[] gyro, long timestamp) {
        // Init
        if (lastGyroTime < 0.001 || Math.abs(timestamp /1000.0 - lastGyroTime) > gyroGapLimit) {
            lastGyroAverage = gyro;
            lastGyroTime = timestamp /1000.0;
            gyroSum[0] = 0;
            gyroSum[1] = 0;
            gyroSum[2] = 0;
            gyroCount = 0;
            return true;
        }

        // Inside window
        if (timestamp /1000.0 - lastGyroTime < WINDOW_SEC * 0.9) {
            gyroSum[0] += gyro[0];
            gyroSum[1] += gyro[1];
            gyroSum[2] += gyro[2];
            gyroCount++;
            return false;

        } else if (timestamp /1000.0 - lastGyroTime >= 0.9 * WINDOW_SEC && timestamp /1000.0 - lastGyroTime <= WINDOW_SEC * 2.0){
            // Outside window
            gyroSum[0] += gyro[0];
            gyroSum[1] += gyro[1];
            gyroSum[2] += gyro[2];
            gyroCount++;
            lastGyroAverage[0] = gyroSum[0] / gyroCount;
            lastGyroAverage[1] = gyroSum[1] / gyroCount;
            lastGyroAverage[2] = gyroSum[2] / gyroCount;
            gyroSum[0] = 0;
            gyroSum[1] = 0;
            gyroSum[2] = 0;
            gyroCount = 0;
            lastGyroTime = timestamp /1000.0;
            return true;
        }
        // Init
        lastGyroAverage = gyro;
        lastGyroTime = timestamp /1000.0;
        gyroSum[0] = 0;
        gyroSum[1] = 0;
        gyroSum[2] = 0;
        gyroCount = 0;
        return true;
    }
}
