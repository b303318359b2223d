package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * The engine's own GNSS solution from raw measurements (with ephemeris and RTD corrections) beside a fused
 * location: status (positive when solved), position, accuracy, satellite and observation counts, error code.
 */
public class DLocationExtraGNSSCalInfo implements DLocationExtra {
    public int gnssMeasurementStatus;
    public int gnssSolStatus;
    public int gnssErrorCode;
    public long gnssSolTimestampMs;
    public double gnssSolLon;
    public double gnssSolLat;
    public float gnssSolAcc;
    public int gnssSatCnt;
    public int gnssObsCnt;
    public float gnssObsCn0Mean;
    public int gnssRtdRtcmStatus;

    public int getGnssMeasurementStatus() { return gnssMeasurementStatus; }
    public int getGnssSolStatus() { return gnssSolStatus; }
    public int getGnssErrorCode() { return gnssErrorCode; }
    public long getGnssSolTimestampMs() { return gnssSolTimestampMs; }
    public double getGnssSolLon() { return gnssSolLon; }
    public double getGnssSolLat() { return gnssSolLat; }
    public float getGnssSolAcc() { return gnssSolAcc; }
    public int getGnssSatCnt() { return gnssSatCnt; }
    public int getGnssObsCnt() { return gnssObsCnt; }
    public float getGnssObsCn0Mean() { return gnssObsCn0Mean; }
    public int getGnssRtdRtcmStatus() { return gnssRtdRtcmStatus; }
}
