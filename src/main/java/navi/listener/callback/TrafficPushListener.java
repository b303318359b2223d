package navi.listener.callback;

/** Told of traffic data pushed for the route. */
public interface TrafficPushListener {
    boolean onTrafficData(long type, byte[] data);
}
