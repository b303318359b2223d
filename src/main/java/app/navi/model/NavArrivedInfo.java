package app.navi.model;

/**
 * What the guidance engine reports when the car arrives at (or checks) a point of the route: the voice text it plays
 * there and how it plays it.
 */
public class NavArrivedInfo {
    public String orderId;
    public String text;
    public int priority;
    public int playKind;
    public int voiceKind;
    public int targetSubKind;
    public int distanceKind;
    public int eventId;
    public byte[] mp3Data;
    public int voiceModifyMode;
    public int voiceDataOff;
    public long voiceDataLen;
    /** 1 when the engine asks for the text to be played even while another plays. */
    public int forcePlay;
    /** 1 narrow road, 2 merging too late: the kind of off-route warning the text is. */
    public int yawType;

    @Override
    public String toString() {
        return "NavArrivedInfo{text=" + text + ", priority=" + priority + ", playKind=" + playKind + ", voiceKind="
                + voiceKind + ", eventId=" + eventId + ", forcePlay=" + forcePlay + ", yawType=" + yawType + "}";
    }
    /** The prompt's id, kind (0 a plain notice), voice type and source, when it may play, and its tags. */
    public int id;
    public int type;
    public int voiceType;
    public int source;
    public long startTime;
    public long endTime;
    public int distance;
    public String extraText;
    public String tag;
    public int flags;
}
