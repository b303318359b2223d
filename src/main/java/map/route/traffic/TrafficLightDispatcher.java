/*
 * Holds a numeric state, where only 1 or 2 count as active, and an optional listener.
 * notifyListener forwards the event type and options to the listener, and drops events while none
 * is set.
 */
package map.route.traffic;

import app.map.overlay3.OverlayOptions;

public abstract class TrafficLightDispatcher {
    public int state = 0;
    public RouteEventListener listener = null;

    public final boolean isActive() {
        return 1 == this.state || 2 == this.state;
    }

    public void notifyListener(int type, OverlayOptions options) {
        if (listener == null) {
            return;
        }
        listener.onRouteEvent(type, options);
    }

    public void setListener(RouteEventListener listener) {
        this.listener = listener;
    }
}
