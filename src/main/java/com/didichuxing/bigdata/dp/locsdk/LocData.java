package com.didichuxing.bigdata.dp.locsdk;

/**
 * A position from the network location service, with how sure the service is of it
 * (confidence) and how likely a move from the last position to it is (transprob).
 */
public class LocData {
    public double lon;
    public double lat;
    public int accuracy;
    public double confidence;
    public double transprob;
    public long timestamp;
}
