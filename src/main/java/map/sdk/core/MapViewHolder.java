/*
 * Keeps a map and its context together with an optional overlay. snapshotView renders a given view
 * to a bitmap through MapUtils.captureView and does nothing when the view is null. map and context
 * are fixed at construction; overlay is public and may be set from outside.
 */
package map.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.common.map.Map;

import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;

/**
 * 地图视图快照 View 代理类
 */
public class MapViewHolder {
    public final Map map;
    public final Context context;
    public MapOverlay2 overlay;

    public MapViewHolder(Map map, Context context) {
        this.map = map;
        this.context = context;
    }

    public void snapshotView(View view) {
        if (view != null) {
            final Bitmap bitmap = MapUtils.captureView(view);
            MarkerOptions options = null;
            if(overlay == null){
                options = new MarkerOptions();
            }
        }
    }

    private void clearOverlay(MapOverlay2 overlay) {
    }

}
