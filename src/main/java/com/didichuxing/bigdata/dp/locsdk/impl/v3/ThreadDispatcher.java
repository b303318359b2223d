package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;

/**
 * The location SDK's named worker threads: the work thread (strategies, caches), the network
 * thread (network-location requests), the statistics thread and two extra ones. Each can be
 * started, stopped and started again; posts before a start are dropped, as a dead thread's are.
 * A thread that dies of an uncaught exception is handed to {@link LocRecoveryManager}, which
 * restarts it (and, for the work thread, the location loop) or gives it up.
 */
public final class ThreadDispatcher {

    /** The SDK's threads; the key names a thread's entry in the recovery settings. */
    public enum DidiThread {
        MAIN_THREAD("main_thread"),
        WORK_THREAD("work_thread"),
        NET_THREAD("net_thread"),
        STAT_THREAD("stat_thread"),
        EXTRA_WORK_THREAD("extra_work_thread"),
        FLP_REQUEST_DIDI_NLP_THREAD("flp_request_didi_nlp_thread");

        public final String mKey;

        DidiThread(String key) {
            mKey = key;
        }
    }

    /** What the recovery manager does with a dead thread. */
    public interface IThreadDispatcher {
        DidiThread getDidiThread();

        void restart();

        void stop();
    }

    private static final DispatchThread MAIN = new DispatchThread(null, DidiThread.MAIN_THREAD);
    private static final DispatchThread WORK = new DispatchThread("locsdk-work", DidiThread.WORK_THREAD);
    private static final DispatchThread NET = new DispatchThread("locsdk-net", DidiThread.NET_THREAD);
    private static final DispatchThread STAT = new DispatchThread("locsdk-stat", DidiThread.STAT_THREAD);
    private static final DispatchThread EXTRA_WORK = new DispatchThread("locsdk-extra-work", DidiThread.EXTRA_WORK_THREAD);
    private static final DispatchThread FLP_NLP = new DispatchThread("locsdk-flp-nlp", DidiThread.FLP_REQUEST_DIDI_NLP_THREAD);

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
    public static final class DispatchThread implements IThreadDispatcher {
        private final String name;
        private final DidiThread didiThread;
        private HandlerThread thread;
        private Handler handler;

        DispatchThread(String name, DidiThread didiThread) {
            this.name = name;
            this.didiThread = didiThread;
        }

        @Override
        public DidiThread getDidiThread() {
            return didiThread;
        }

        @Override
        public synchronized void restart() {
            stop();
            start();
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
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    LocRecoveryManager.getInstance().handlerUncaughtException(t, e, DispatchThread.this);
                }
            });
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        @Override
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

        /** Posts the task tagged with what, so that the handler's hasMessages(what) sees it while it waits. */
        public boolean postDelayed(int what, Runnable runnable, long delayMillis) {
            Handler h = getHandler();
            if (h == null) {
                return false;
            }
            android.os.Message message = android.os.Message.obtain(h, runnable);
            message.what = what;
            return h.sendMessageDelayed(message, delayMillis);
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
