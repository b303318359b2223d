// Stand-in for the engine's guidance event info: an event the guidance reports along the route.
package app.sdk.engine.event.info;

public class NavEventInfo {
    public int type;
    public String roadName;
    public String text;
    public int distance;
}
