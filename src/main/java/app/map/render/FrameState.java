/*
 * Immutable holder of an enabled flag and two int settings; DEFAULT is one shared instance holding
 * false and zeros.
 */
package app.map.render;

public final class FrameState {
    public static final FrameState DEFAULT = new FrameState(false, 0, 0);

    public final boolean enabled;
    public final int mode;
    public final int level;

    public FrameState(boolean enabled, int mode, int level) {
        this.enabled = enabled;
        this.mode = mode;
        this.level = level;
    }
}
