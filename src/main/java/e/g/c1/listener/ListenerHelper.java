/*
 * Static helper that takes a listener and returns without acting on it.
 */
package e.g.c1.listener;

import com.didi.unifylogin.listener.LoginListeners;

public final class ListenerHelper {
    public static void handleNothing(LoginListeners.a0_2 listener) {
        // no-op
    }
}
