package engine.tracker;

import android.util.Log;

import com.didi.crossplatform.track.model.EngineItem;

import engine.tracker.model.EngineInfo;

/**
 * Stand-in for the maker's cross-platform engine performance tracker (an analytics service, not in this app): each
 * measured step goes to the Android log; nothing is uploaded.
 */
public class EngineTracker {

    private final EngineInfo engine;

    public EngineTracker(EngineInfo engine) {
        this.engine = engine;
    }

    public void trackIndicator(String indicator, boolean success, String extra, long costTime) {
        Log.i("EngineTracker", engine + " " + indicator + " success=" + success + " extra=" + extra + " cost=" + costTime);
    }

    public void trackItem(EngineItem item) {
        Log.i("EngineTracker", engine + " " + item.category + "/" + item.name + " success=" + item.isSuccess
                + " error=" + item.errorCode + " cost=" + item.timeCost);
    }
}
