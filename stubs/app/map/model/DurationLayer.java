package app.map.model;

import com.didi.map.outer.map.DidiMap;

/**
 * Stand-in for the vendor map engine's mask layer (a layer shown over the map for a duration).
 */
public class DurationLayer {
    public final String id;
    public MaskLayerOptions options;
    public final DidiMap map;
    public boolean visible = true;

    public DurationLayer(String id, MaskLayerOptions options, DidiMap map) {
        this.id = id;
        this.options = options;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public void setOptions(MaskLayerOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public void setDuration(long duration) {
        options.duration = duration;
    }

    public int getZIndex() {
        return (int) options.zIndex;
    }

    public void setZIndex(int zIndex) {
        options.zIndex = zIndex;
    }

    public boolean isClickable() {
        return false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
