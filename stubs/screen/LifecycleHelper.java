// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): follows the challenge screen's life; it keeps whether the screen is in front.
package screen;

import android.app.Activity;

public class LifecycleHelper {
    private final Activity activity;
    public boolean resumed;

    public LifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public void handleCreate(Activity activity) { }
    public void handleRestart() { }
    public void handleResume() { resumed = true; }
    public void handlePause() { resumed = false; }
    public void handleStop() { }
    public void handleDestroy() { resumed = false; }
}
