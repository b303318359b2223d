package map.navigation.camera;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;

import navigation.view.NavigationView;

/**
 * Records the drive on the navigation view while guidance runs: started with the trip, reset when the view takes
 * another map.
 */
public class DriveRecorder {
    private final NavigationWrapper_V2 wrapper;
    private final NavigationView view;
    private boolean enabled;
    private long startTime;

    public DriveRecorder(NavigationWrapper_V2 wrapper, NavigationView view) {
        this.wrapper = wrapper;
        this.view = view;
    }

    /** Started while the glue is guiding a trip. */
    public boolean isStarted() {
        return wrapper != null && wrapper.getNaviManager() != null && wrapper.getNaviManager().isNavigating();
    }

    public void setEnabled(boolean enabled) {
        if (enabled && !this.enabled) {
            startTime = System.currentTimeMillis();
        }
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getStartTime() {
        return startTime;
    }

    public void reset() {
        enabled = false;
        startTime = 0L;
    }
}
