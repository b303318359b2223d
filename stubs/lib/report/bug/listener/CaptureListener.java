package lib.report.bug.listener;

/**
 * Stand-in for the bug report SDK's screenshot callback: the path of the screenshot that was saved.
 */
public interface CaptureListener {
    void onCaptured(String path);
}
