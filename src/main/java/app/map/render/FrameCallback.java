package app.map.render;

/**
 * onFrameBefore is an optional no-op hook; only onFrameFinish must be implemented.
 */
public abstract class FrameCallback {
    /**
     * Triggers when frame rendering started.
     */
    public void onFrameBefore() {
    }

    /**
     * Triggers when frame render had finished.
     *
     * @param renderSuccess {@code true} on success.
     */
    public abstract void onFrameFinish(boolean renderSuccess);
}
