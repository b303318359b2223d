/*
 * Receives camera state reports as callbacks, each naming the reporting model class with a
 * message, for the page's tracking.
 */
package app.safety.onesdk.core.callback;

/** Hears the camera's state as the engine reports it, for the page's tracking. */
public interface Logger {
    void cameraImageStatus(String modelClassName, String message);

    void cameraOpen(String modelClassName, String message);

    void cameraRecordingStatusType(String modelClassName, String message);

    void cameraWbSupported(String modelClassName, String message);

    void cameraAutoFocus(String modelClassName, String message);

    void camera2Temperature(String modelClassName, String message);

    /**
     * Only error reports carry a separate error code, and cameraCrash takes a map of fields
     * instead.
     */
    void cameraError(String modelClassName, String message, String errorCode);

    void cameraTorch(String modelClassName, String message);

    void cameraCrash(java.util.Map<String, Object> message);
}
