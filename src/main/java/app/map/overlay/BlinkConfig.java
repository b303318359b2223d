package app.map.overlay;

/**
 * How a collision marker blinks: how many times, for how long each, in which style.
 */
public final class BlinkConfig {
    public final int count;
    public final long duration;
    public final int style;

    public BlinkConfig(int count, long duration, int style) {
        this.count = count;
        this.duration = duration;
        this.style = style;
    }
}
