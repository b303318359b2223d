/*
 * Mutable pair of a map position and its intensity, the unit of data that HeatMapOptions,
 * HeatMapWrapper and PixelRenderer.render pass around.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;

public class HeatPoint {
    public LatLng position;

    public double intensity;

    public HeatPoint(LatLng position, double intensity) {
        this.position = position;
        this.intensity = intensity;
    }

    public LatLng getPosition() {
        return position;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
