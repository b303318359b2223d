package app.navi.engine;

/**
 * The road sign of the next manoeuvre, as the guidance engine reports it with a prompt.
 */
public class NavSignInfo {
    /** The guidance status at the fix (0 none yet), the lane, the position on the route, the guide and turn kinds. */
    public int routeStatus;
    public int laneIndex;
    public int pos;
    public int guideType;
    public int turnType;
}
