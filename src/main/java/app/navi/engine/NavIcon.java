package app.navi.engine;

/**
 * The destination icon shown when the car is close to the end of the route.
 */
public class NavIcon {
}
