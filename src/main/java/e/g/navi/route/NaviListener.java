/*
 * Callback and query contract for a navigation session: lifecycle events, step changes, mute,
 * speed and remaining time, with NaviState as a plain holder for position, bearing and route
 * flags.
 */
package e.g.navi.route;

import com.didi.map.core.point.DoublePoint;

public interface NaviListener {
    void onStart();

    void onArrive();

    void onReroute();

    void onStop();

    void onStepChanged(int index);

    NaviState getState();

    void onFinish();

    void onRecalculate();

    void setMute(boolean mute);

    public void onPause();
    public void onResume();

    public static class NaviState {
        public DoublePoint position;
        public float bearing;
        public boolean onRoute;
        public boolean accurate;
    }

    public int getSpeed();

    public int getRemainingTime();
}
