package app.safety.onesdk.core.config;

/** One video the engine records in a step: its length and whether it repeats. */
public class CaptureConfig {
    public long durationMs;
    public boolean repeat;
}
