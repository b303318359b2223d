/*
 * Wraps the platform countdown timer so a caller gets one callback per second with the remaining
 * time split into zero-padded hour, minute and second strings, plus a finish callback. start
 * cancels any running timer first, so one instance drives at most one countdown; cancel stops it
 * and clears the field, which makes a second cancel a no-op.
 */
package app.statusbar;

import android.os.CountDownTimer;

/**
 * 通用倒计时工具
 * <p>
 * 时间格式补零（如 01, 09）
 */
public class CountdownTimer {
    public CountDownTimer timer;

    /**
     * 格式化时间：不足两位补零
     *
     * @param time 时间值
     * @return 格式化后的字符串（如 01, 09）
     */
    private String formatTime(long time) {
        //以如3->03,20->20（小于10前面加0）
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;  // 释放资源
        }
    }

    /**
     * 启动倒计时
     *
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countdownListener 倒计时监听器
     */
    public void start(long millisInFuture, TickListener3 countdownListener) {
        // Non-positive durations or a null listener return at once, leaving any timer already
        // running untouched.
        if (millisInFuture <= 0 || countdownListener == null) {
            return;  // 避免无效调用
        }

        cancel();  // 先取消之前的倒计时

        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,400 ms left gives 3725 s, so 1 hour, 2 minutes and 5 seconds,
                // reported as "01", "02", "05"; hours are not capped at 24, and 100 or more print
                // unpadded.
                long seconds = millisUntilFinished / 1000;
                long hours = seconds / 3600;
                long minutes = (seconds % 3600) / 60;
                long sec = seconds % 60;

                countdownListener.onTick3(
                        formatTime(hours),
                        formatTime(minutes),
                        formatTime(sec)
                );
            }

            @Override
            public void onFinish() {
                countdownListener.onFinish();
            }
        }.start();
    }

    /**
     * 倒计时监听接口
     */
    public interface TickListener3 {
        /**
         * 每秒回调一次
         */
        void onTick3(String hours, String minutes, String seconds);

        /**
         * 倒计时结束回调
         */
        void onFinish();
    }
}
