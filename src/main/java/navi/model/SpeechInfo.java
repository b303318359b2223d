package navi.model;

/** One voice prompt of the guidance: its text, type, extra data and order. */
public class SpeechInfo {
    public int type;
    public String text;
    public String extra;
    public int sequence;
    /** Who asked for the prompt (none for a guidance text) and its priority. */
    public Integer source;
    public int priority;
}
