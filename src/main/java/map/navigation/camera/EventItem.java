package map.navigation.camera;

import android.content.Context;

import app.navi.gps.engine.NaviEngineListener;

/**
 * The guidance engine's context: the app context and its data and cache folders, the owner's callback, and the
 * engine's settings.
 */
public class EventItem {
    /** Names shown for a guide point whose road has none (1 the destination, 3 and 4 pass points). */
    private static final String[] ROAD_LABELS = {"", "目的地", "", "途经点", "途经点"};

    private EngineCallback callback;
    private Context context;
    private EngineConfig config;

    public void setup(EngineCallback callback, Context context) {
        this.callback = callback;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getDataDir() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getCacheDir() {
        return context.getCacheDir().getAbsolutePath();
    }

    public void setConfig(EngineConfig config) {
        this.config = config;
    }

    public EngineConfig getNaviOptions() {
        return config;
    }

    public NaviEngineListener getEngineListener() {
        return callback != null ? callback.getEngineListener() : null;
    }

    public boolean isEnlargeEnabled() {
        return callback != null && callback.isCrossingEnlargeEnabled();
    }

    public static String getRoadLabel(int kind) {
        return kind >= 0 && kind < ROAD_LABELS.length ? ROAD_LABELS[kind] : "";
    }
}
