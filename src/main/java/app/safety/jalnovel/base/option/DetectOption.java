package app.safety.jalnovel.base.option;

/**
 * How the session records the face video: one video of totalDuration ms, or, split in segments,
 * a first and a second part of the given lengths.
 */
public class DetectOption {
    public boolean splitSegments;
    public int totalDuration;
    public int firstDuration;
    public int secondDuration;
}
