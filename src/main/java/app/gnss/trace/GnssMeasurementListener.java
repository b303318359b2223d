/*
 * Callback contract that hands a receiver one GNSS measurement record as text.
 */
package app.gnss.trace;

public interface GnssMeasurementListener {

    void onGnssMeasurementsReceived(String serializedMeasurement);
}
