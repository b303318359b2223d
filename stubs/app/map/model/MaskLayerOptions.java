package app.map.model;

/**
 * Stand-in for the vendor map engine's mask layer options: how long the mask shows and how often it repeats.
 */
public class MaskLayerOptions {
    public long duration;
    public int repeatCount;
    public float zIndex;

    public MaskLayerOptions(long duration, int repeatCount, float zIndex) {
        this.duration = duration;
        this.repeatCount = repeatCount;
        this.zIndex = zIndex;
    }
}
