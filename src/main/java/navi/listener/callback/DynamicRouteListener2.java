package navi.listener.callback;

/** Told of a better route found while guiding: its time, the search's state, the time it saves. */
public interface DynamicRouteListener2 {
    void onShowDynamicRoute(long eta, int dynamicRouteState, int condition);

    void onDynamicRouteStatus(int status, int errorType);

    void onRemainingTimeDiff(int remainingTimeDiff);
}
