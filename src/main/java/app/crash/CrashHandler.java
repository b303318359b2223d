/*
 * Installs a process-wide uncaught-exception handler that, when AppContextHolder.isDebug() is
 * true, prints the stack trace and holds the crashing thread for two seconds before passing the
 * exception to whatever default handler existed before it. init must run to install it, and
 * getInstance returns the single static INSTANCE. stackTraceToString is independent of the handler
 * and renders any throwable's trace as text.
 */
package app.crash;

import android.content.Context;
import android.os.Looper;

import app.core2.AppContextHolder;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 捕获全局未捕获的异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    public static CrashHandler INSTANCE = new CrashHandler();

    public Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public CrashHandler() {
    }

    /**
     * Replaces the process-wide default handler. The handler that was in place before is kept and
     * called after this one.
     */
    public void init(Context ctx) {
        context = ctx;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when the current default is already this object stops a repeated init from
        // making the handler its own predecessor, which would make uncaughtException call itself
        // without end.
        if (previous != this) {
            defaultHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 仅在 isDebug() 为 true 时打印异常，并在新线程中开启 Looper 后等待 2 秒
        if (AppContextHolder.isDebug()) {
            ex.printStackTrace();
            // A new thread prepares and runs an Android message loop, which does not return, while
            // the crashing thread sleeps 2000 ms; an interrupt only cuts the wait short.
            Thread currentThread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Looper.loop();
                }
            };
            currentThread.start();
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
            }
        }
        // If no handler was installed before init, the exception goes no further than this method.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            throwable.printStackTrace(pw);
            return sw.toString();
        } finally {
            // Closing in finally releases the writer even if printing the trace throws; the text
            // already written to the StringWriter is returned first.
            pw.close();
        }
    }
}
