package e.h0.a.poi.select;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.scene.SceneDataInfo;

/**
 * Keeps the POI service's last answers (recommendations, scenes) on the device, by request.
 */
public final class PoiCacheManager {

    static final String PREFS = "poi_base_cache";
    private static PoiCacheManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PoiCacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PoiCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new PoiCacheManager(context);
        }
        return instance;
    }

    /** Keeps the last recommendation answer of a request (by its key), for showing before the next one arrives. */
    public void cacheRecommend(RpcRecSug result, String key) {
        put("rec_" + key, result);
    }

    public RpcRecSug getRecommend(String key) {
        return get("rec_" + key, RpcRecSug.class);
    }

    public void cacheSceneInfo(SceneDataInfo info, String key) {
        put("scene_" + key, info);
    }

    private void put(String key, Object value) {
        if (key != null && value != null) {
            prefs.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    private <T> T get(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
