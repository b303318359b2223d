package navigation.view;

/**
 * The clocks the junction model (MJO) animation follows: the last GPS fix's time, the last matched location's
 * time and the system time when they came, so the model can be played at the car's time.
 */
public class MjoTimeSync {
    private long gpsTime;
    private long locationTime;
    private long systemTime;

    public void updateGpsTime(long time) {
        gpsTime = time;
    }

    public void updateLocationTime(long time) {
        locationTime = time;
    }

    public void updateSystemTime(long time) {
        systemTime = time;
    }

    /** The car's time now: the last location's time moved on by the system time since. */
    public long currentTime(long now) {
        long base = locationTime > 0 ? locationTime : gpsTime;
        return systemTime > 0 && base > 0 ? base + (now - systemTime) : now;
    }
}
