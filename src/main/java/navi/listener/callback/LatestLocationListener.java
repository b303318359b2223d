package navi.listener.callback;

/** Told of the navigation's latest matched location. */
public interface LatestLocationListener {
}
