/*
 * Callback that receives a compass azimuth update as three float values.
 */
package navi.orientation;

public interface OrientationListener {

    public void onAzimuthChanged(
            float azimuthChangedFrom,
            float azimuthChangedTo,
            float timeToUpdate);
}
