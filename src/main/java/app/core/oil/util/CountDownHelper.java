package app.core.oil.util;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Counts a time span down once a second, handing the rest as two-digit hours, minutes and seconds; one count at a
 * time per helper.
 */
public class CountDownHelper {

    public interface Callback {
        void onTick(String hour, String minute, String second);

        void onFinish();
    }

    public CountDownTimer timer;

    /**
     * Starting again cancels the count that runs. The callback runs on the thread that started the count.
     */
    public void start(long millis, final Callback callback) {
        cancel();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                callback.onTick(twoDigits(seconds / 3600), twoDigits(seconds / 60 % 60), twoDigits(seconds % 60));
            }

            @Override
            public void onFinish() {
                timer = null;
                callback.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static String twoDigits(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
