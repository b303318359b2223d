package app.navi.engine;

/**
 * One location fix as the navigation engine takes it: position in degrees, accuracy in metres, bearing in degrees,
 * speed in metres a second, time in milliseconds.
 */
public class GpsLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public String provider;
    public int source;
    /** The engine's value for a bound (matched) fix. */
    public int value;
    /** The fused provider's bearing, confidence, VDR confidence and status; -1 when the fix did not come from it. */
    public float flpBearing = -1;
    public float flpConfidence = -1;
    public int flpVdrConfidence;
    public int flpStatus = -1;
    public int gpsProvider = -1;
    /** The raw fix before fusion: position, direction and accuracy; -1 when unknown. */
    public double orgLng = -1;
    public double orgLat = -1;
    public float orgDir = -1;
    public float orgAcc = -1;
    public int satellitesNum = -1;
    /** The fused provider's strategy (URL-encoded), and the fix's local (device) time in ms. */
    public String flpStrategy = "";
    public long localTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public int getSource() {
        return source;
    }
}
