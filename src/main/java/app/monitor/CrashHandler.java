/*
 * Installs itself as the process-wide default uncaught-exception handler, flushes LogStore when a
 * thread dies, then hands the exception to whichever handler was the default before init.
 */
package app.monitor;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 开启异常捕获
 * 一旦发现Crash，先保存日志，然后交给原来的handler继续处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = new CrashHandler();
    public Context appContext;
    // 保存默认的crash处理器，在Crash的时候，先保存日志，然后交给默认的处理器完成后续操作
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // appContext doubles as the init-once flag, so repeat calls keep the first saved handler
        // instead of saving this one.
        if (appContext == null) {
            //保存系统的crash处理器
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        // Flush failures are swallowed so the crash still reaches the previous handler; if none
        // was saved, nothing runs after the flush.
        try {
            LogStore.getInstance().flush();
        } catch (Throwable ignored) {
        }
        // 给原始线程继续派发事件
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
