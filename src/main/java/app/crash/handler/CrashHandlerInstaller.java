/*
 * Installs DefaultCrashHandler as the process-wide handler for uncaught exceptions.
 */
package app.crash.handler;

public class CrashHandlerInstaller {
    /**
     * 安装全局异常捕获
     */
    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new DefaultCrashHandler());
    }
}
