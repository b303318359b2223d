package app.navi.sdk.outer.model;

/**
 * One stretch of a route the route service describes apart (a segment, or a stretch a traffic notice is about),
 * between two of the route's shape points.
 */
public class RouteSectionModel {
    public int startIndex;
    public int endIndex;
    public String text;
}
