/*
 * Log sink; SdkLogger forwards its forceLog and log calls here.
 */
package app.gnss.trace;

public interface SdkLogListener {

    void forceLog(String content);

    void log(String content);

    void logForUploadUGC(String content);

}
