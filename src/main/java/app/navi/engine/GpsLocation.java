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
