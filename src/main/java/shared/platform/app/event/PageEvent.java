package shared.platform.app.event;

/**
 * An event a page sends to the screen that hosts it: its type and a value (the charging map's sheet takes type 10000
 * with "1", "2" or "3").
 */
public class PageEvent {
    public final int type;
    public final String value;

    public PageEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
