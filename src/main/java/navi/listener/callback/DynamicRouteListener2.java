package navi.listener.callback;

/** Told of the better routes the route service offers while guiding. */
public interface DynamicRouteListener2 {
}
