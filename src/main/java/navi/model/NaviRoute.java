package navi.model;

/** A route as the vendor-neutral navigation hands it out. */
public class NaviRoute {
}
