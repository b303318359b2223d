package app.navi.model;

/**
 * What the guidance engine reports when the car arrives at (or checks) a point of the route.
 */
public class NavArrivedInfo {
}
