/*
 * Mutable holder for one traffic event. The constructor sets identity and position, and setters
 * fill the rest. Only some fields have getters, and two of those read fields under other names:
 * getDistance returns shapeOffset and getIconUrl returns imgUrl.
 */
package app.map.traffic;

import com.didi.map.outer.model.LatLng;

/**
 * A traffic event (accident, jam, closure...) on the route, as the guidance engine reports it.
 */
public class TrafficEventPoint {
    private long eventId;
    private int subId;
    private int type;
    private boolean fromEngine;
    private LatLng pos;
    private int coorIdx;
    private int shapeOffset;
    private boolean showBubble;
    /** Whether the event's bubble answers taps (events the engine reports are not). */
    private boolean clickable = true;
    private boolean showDetail;
    private int sourceType;
    private String imgUrl;
    private String videoThumbUrl;
    private String thumbnailUrl;
    private String vThumbnailUrl;
    /** The jam section type whose bubble shows this event, and its show status (1 shown). */
    private int trafficSectionType;
    private int status;

    /**
     * Leaves every field zero, false or null, except clickable, which stays true.
     */
    public TrafficEventPoint() {
    }

    /**
     * Fills only identity, type, source flag and position; offsets, bubble flags and picture URLs
     * stay unset until their setters run.
     */
    public TrafficEventPoint(long eventId, int subId, int type, boolean fromEngine, LatLng pos) {
        this.eventId = eventId;
        this.subId = subId;
        this.type = type;
        this.fromEngine = fromEngine;
        this.pos = pos;
    }

    public String getLatLngText() {
        // Uses Double's default text form. For example, a pos of (39.9, 116.0) gives "39.9,116.0".
        // A null pos gives "" rather than failing.
        return pos == null ? "" : pos.latitude + "," + pos.longitude;
    }

    public long getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }

    public int getSubId() {
        return subId;
    }

    /** How far along its shape link the event lies, in metres. */
    public int getDistance() {
        // Returns shapeOffset and is 0 until setShapeOffset has run.
        return shapeOffset;
    }

    public LatLng getPos() {
        return pos;
    }

    public void setPos(LatLng pos) {
        this.pos = pos;
    }

    public void setCoorIdx(int coorIdx) {
        this.coorIdx = coorIdx;
    }

    /**
     * Returns the value setCoorIdx stored, and is 0 before that.
     */
    public int getCoorIndex() {
        return coorIdx;
    }

    public void setShapeOffset(int shapeOffset) {
        this.shapeOffset = shapeOffset;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** The event's picture (its image URL). */
    public String getIconUrl() {
        // Returns the value given to setImgUrl, not thumbnailUrl or videoThumbUrl.
        return imgUrl;
    }

    public int getTrafficSectionType() {
        return trafficSectionType;
    }

    public void setTrafficSectionType(int trafficSectionType) {
        this.trafficSectionType = trafficSectionType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVThumbnailUrl(String vThumbnailUrl) {
        this.vThumbnailUrl = vThumbnailUrl;
    }

    public boolean isClickable() {
        // True by default, so an event stays tappable unless setClickable(false) is called.
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
