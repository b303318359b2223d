package com.didichuxing.bigdata.dp.locsdk;

/**
 * A position from the network location service, with how sure the service is of it
 * (confidence) and how likely a move from the last position to it is (transprob), its speed and
 * heading, when it was made (wall clock and since boot, ms), the SDK source it counts as, its
 * coordinate type and the provider the service named.
 */
public class LocData {
    public double lon;
    public double lat;
    public int accuracy;
    public double confidence;
    public double transprob;
    public long timestamp;
    public double speed;
    public long localTime;
    public long elapsedRealtime;
    public String source;
    public int coordinateType;
    public String provider;
    public double bearing;
    public int satelliteNum;

    public LocData() {
    }

    public LocData(double lon, double lat, double accuracy, double confidence, double speed, long timestamp,
                   long localTime, long elapsedRealtime, String source, int coordinateType, String provider,
                   double bearing, int satelliteNum) {
        this.lon = lon;
        this.lat = lat;
        this.accuracy = (int) Math.round(accuracy);
        this.confidence = confidence;
        this.speed = speed;
        this.timestamp = timestamp;
        this.localTime = localTime;
        this.elapsedRealtime = elapsedRealtime;
        this.source = source;
        this.coordinateType = coordinateType;
        this.provider = provider;
        this.bearing = bearing;
        this.satelliteNum = satelliteNum;
    }
}
