package navi.listener.callback;

/** Told when the navigation switches between day and night styles. */
public interface DayNightCallback {
    void onDayNightChanged(boolean isNight);
}
