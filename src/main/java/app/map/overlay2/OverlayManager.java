/*
 * Keeps a caller-supplied map from string id to (overlay object, MapMarker) pairs in step with
 * what the MapController draws. putOverlay adds the marker to the controller and records the pair,
 * remove drops the pair and its marker, and releaseAll does that for every entry. Delegates built
 * with the same map share its entries.
 */
package app.map.overlay2;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.render.MapController;
import app.map.render.MapMarker;

import java.util.Iterator;
import java.util.Map;

/**
 * ****************************************
 * 类的介绍:【图形的管理器】
 * ****************************************
 */
public class OverlayManager {

    @NonNull
    public final Map<String, Pair<?, MapMarker>> overlays;
    @NonNull
    public final MapController controller;
    @NonNull
    public final Context context;

    public OverlayManager(@NonNull MapController controller, @NonNull Map<String, Pair<?, MapMarker>> overlays) {
        this.controller = controller;
        this.overlays = overlays;
        this.context = controller.getEnvironment().getContext();
    }

    // 【释放所有的资源】
    public static void releaseAll(Map<String, Pair<?, MapMarker>> overlays, MapController controller) {
        Iterator<Map.Entry<String, Pair<?, MapMarker>>> iterator = overlays.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Pair<?, MapMarker>> next = iterator.next();
            // Removing through the iterator lets the map be emptied while it is walked, without
            // ConcurrentModificationException.
            controller.removeOverlay(next.getValue().second);
            iterator.remove();
        }
    }

    // 【图形提供器】
    public void putOverlay(String id, Object overlay, MapMarker marker) {
        // An id that is already present gets a new pair in the map, but its old marker is not
        // removed from the controller here.
        controller.addOverlay(marker);
        overlays.put(id, new Pair<>(overlay, marker));
    }

    // 【获取图案】
    @Nullable
    public Pair<?, MapMarker> getOverlay(String id) {
        return overlays.get(id);
    }

    public void remove(String id) {
        Pair<?, MapMarker> pair = overlays.remove(id);
        // An unknown id leaves the map and the controller unchanged.
        if (pair != null) {
            controller.removeOverlay(pair.second);
        }
    }
}
