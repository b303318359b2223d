/*
 * Supplies the last known GPS location to callers through one method.
 */
package app.navi.engine;

public interface LastLocationProvider {
    public GpsLocation getLastKnownLocation();
}
