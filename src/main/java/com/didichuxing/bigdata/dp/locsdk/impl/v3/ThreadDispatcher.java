package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The location SDK's named worker threads: the work thread (strategies, caches), the network
 * thread (network-location requests), the statistics thread and two extra ones. Each can be
 * started, stopped and started again; posts before a start are dropped, as a dead thread's are.
 */
public final class ThreadDispatcher {

    private static final DispatchThread MAIN = new DispatchThread(null);
    private static final DispatchThread WORK = new DispatchThread("locsdk-work");
    private static final DispatchThread NET = new DispatchThread("locsdk-net");
    private static final DispatchThread STAT = new DispatchThread("locsdk-stat");
    private static final DispatchThread EXTRA_WORK = new DispatchThread("locsdk-extra-work");
    private static final DispatchThread FLP_NLP = new DispatchThread("locsdk-flp-nlp");

    private ThreadDispatcher() {
    }

    public static DispatchThread getMainThread() {
        return MAIN;
    }

    public static DispatchThread getWorkThread() {
        return WORK;
    }

    public static DispatchThread getNetThread() {
        return NET;
    }

    public static DispatchThread getStatThread() {
        return STAT;
    }

    public static DispatchThread getExtraWorkThread() {
        return EXTRA_WORK;
    }

    public static DispatchThread getFlpRequestDidiNlpThread() {
        return FLP_NLP;
    }

    /** One looper thread (or the main looper, when it has no name) and its handler. */
    public static final class DispatchThread {
        private final String name;
        private HandlerThread thread;
        private Handler handler;

        DispatchThread(String name) {
            this.name = name;
        }

        public synchronized void start() {
            if (name == null) {
                handler = new Handler(Looper.getMainLooper());
                return;
            }
            if (thread != null && thread.isAlive()) {
                return;
            }
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public synchronized void stop() {
            if (thread != null) {
                thread.quitSafely();
                thread = null;
            }
            handler = null;
        }

        public synchronized boolean isAlive() {
            return name == null || (thread != null && thread.isAlive());
        }

        public synchronized Handler getHandler() {
            if (name == null && handler == null) {
                start();
            }
            return handler;
        }

        public boolean post(Runnable runnable) {
            Handler h = getHandler();
            return h != null && h.post(runnable);
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            Handler h = getHandler();
            return h != null && h.postDelayed(runnable, delayMillis);
        }

        /** Runs the task on this thread: at once when called on it, else posted. */
        public void run(Runnable runnable) {
            Handler h = getHandler();
            if (h == null) {
                return;
            }
            if (Looper.myLooper() == h.getLooper()) {
                runnable.run();
            } else {
                h.post(runnable);
            }
        }

        public void removeCallbacks(Runnable runnable) {
            Handler h = getHandler();
            if (h != null) {
                h.removeCallbacks(runnable);
            }
        }
    }
}
