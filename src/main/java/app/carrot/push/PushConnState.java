/*
 * Keeps one process-wide flag that becomes true on the first push status event after
 * registerConnListener is called. The listener then removes itself, and nothing shown resets the
 * flag. So the flag means push has connected at least once, not that it is connected now.
 */
package app.carrot.push;

import app.push.control.PushManager;
import app.push.control.PushEvent;
import app.push.control.PushListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushConnState {
    public static final AtomicBoolean connected = new AtomicBoolean(false);

    public static AtomicBoolean getConnectedFlag() {
        return connected;
    }

    public static boolean isPushConnected() {
	    return connected.get();
    }

    public static void registerConnListener() {
        try {
            PushListener listener = new PushListener() {
                @Override
                public void onEvent(PushEvent pushConnResult) {
                    getConnectedFlag().set(true);
                    PushManager.getInstance().removeStatusListener(this);
                }
            };
            // Any failure to reach the push manager is swallowed, and the flag stays false.
            PushManager.getInstance().addStatusListener(listener);
        } catch (Throwable e) {
        }
    }
}
