package app.navi.engine;

/**
 * One voice prompt of the guidance engine: its text and priority.
 */
public class TtsData {
    public String text;
    public int priority;
    public int source;
}
