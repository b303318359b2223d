package navi.listener.callback;

import navi.model.NavLocation;

/** Told of the navigation's latest matched location. */
public interface LatestLocationListener {
    NavLocation getLastKnownLocation();
}
