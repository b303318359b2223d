/*
 * Logger interface with separate methods for normal, UGC-upload and forced messages.
 */
package app.location.fusion;

public interface LocationLogger {
    void log(String s);

    void logForUploadUGC(String s);

    void forceLog(String s);
}
