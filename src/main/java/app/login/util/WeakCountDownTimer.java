/*
 * Runs an Android CountDownTimer that forwards ticks and finish events to a listener held only
 * through a WeakReference. The timer therefore never keeps its listener alive; once the listener
 * is collected, callbacks are silently dropped.
 */
package app.login.util;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * 倒计时弱引用处理，防止内存泄露
 */
public class WeakCountDownTimer extends CountDownTimer {

    /**
     * The caller must keep its own strong reference to the listener, or ticks can stop arriving
     * before the countdown ends.
     */
    public WeakReference<TickListener> listenerRef;

    public WeakCountDownTimer(long millisInFuture, long countDownInterval, TickListener listener) {
        super(millisInFuture, countDownInterval);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onFinish() {
        // The reference is read once into a local, so a collection between the null check and the
        // call cannot null it.
        TickListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TickListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    public interface TickListener {
        void onFinish();

        void onTick2(long millisUntilFinished);
    }
}
