package app.nav.navi.base;

import android.content.Context;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMap;

/**
 * The navigation view's camera panel over the map: whether it is on and shown, the screen space it keeps free
 * (the road name's space at its bottom), and the temporary camera pool the view turns on while the map settles.
 */
public class CameraHolder {
    private final Context context;
    private final DidiMap map;
    private final Rect viewSpace = new Rect();
    private boolean enabled;
    private boolean visible;
    private boolean tempPool;

    public CameraHolder(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setViewSpace(int left, int top, int right, int bottom) {
        viewSpace.set(left, top, right, bottom);
    }

    /** The space under the panel kept for the way name, in pixels: the view space's bottom while shown. */
    public float getWayNameSpace() {
        return enabled && visible ? viewSpace.bottom : 0.0f;
    }

    public void setTempPool(boolean tempPool) {
        this.tempPool = tempPool;
    }

    public boolean isTempPool() {
        return tempPool;
    }

    public void release() {
        enabled = false;
        visible = false;
        tempPool = false;
    }
}
