package navi.listener.callback;

/** Told of traffic data pushed for the route. */
public interface TrafficPushListener {
}
