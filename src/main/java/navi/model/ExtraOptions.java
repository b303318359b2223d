package navi.model;

/** Extra options of a route request. */
public class ExtraOptions {
}
