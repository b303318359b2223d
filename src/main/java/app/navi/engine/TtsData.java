package app.navi.engine;

/**
 * One voice prompt of the guidance engine: its text and priority.
 */
public class TtsData {
    public String text;
    public int priority;
    public int source;
    public int id;
    public String formattedType;
    public int voiceType;
    public long startTime;
    public long endTime;
    public int distance;
    public int eventId;
    public String extraText;
    public String tag;
    public int flags;
}
