/*
 * Mutable holder for overlay render and display settings, with public fields alongside plain
 * getter and setter pairs. No setter validates or clamps its value, so writing a field directly
 * and calling its setter have the same effect.
 */
package app.map.overlay;

/**
 * Overlay的渲染、显示配置项
 */
public final class RenderConfig {

    public boolean enabled = true;
    /**
     * Both zoom bounds start at -1, and the setters accept any int, so nothing here keeps minZoom
     * at or below maxZoom.
     */
    public int minZoom = -1;
    public int maxZoom = -1;
    public int level = 10;
    public boolean debug = false;
    /**
     * Defaults to 100000 and is stored unchanged by setThreshold, with no lower or upper bound.
     */
    public int threshold = 100000;
    /**
     * Both anchors default to 0.5f, and their setters accept any float, including values outside 0
     * to 1.
     */
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getLevel() {
        return level;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
