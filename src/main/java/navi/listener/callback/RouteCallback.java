package navi.listener.callback;

/** Told of a route request's result. */
public interface RouteCallback {
}
