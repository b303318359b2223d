/*
 * Defines the hooks between a navigation scene and its host: readiness, timing, messages, pause
 * and active state, and a callback that receives frames, results and completion.
 */
package navigation.view;

import androidx.annotation.NonNull;

import app.navi.route.TrafficData;

public interface NaviViewListener {

    void onReady();

    void updateTiming(boolean voiceReady, boolean sensorReady, long timestamp, long elapsedMs);

    void showMessage(String text);

    void setCallback(@NonNull NaviSceneCallback callback);

    void setPaused(boolean paused);

    void setActive(boolean active);

    interface NaviSceneCallback {
        void onFinish();
        /**
         * Each frame arrives as a timestamp plus raw bytes, and the handler returns a boolean to
         * the caller.
         */
        boolean onFrame(long timestamp, byte[] rawData);
        void onResult(TrafficData data);
    }
}
