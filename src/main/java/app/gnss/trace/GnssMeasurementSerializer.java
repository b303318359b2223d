/*
 * Flattens one GnssMeasurementsEvent into a single text record. The record starts with the
 * wall-clock time in milliseconds and nine clock fields, all comma-separated. A "|" follows, then
 * one group of fifteen comma-separated values per satellite measurement, each group ending in ";".
 * Optional values the platform reports as absent are written as 9999. Any exception is logged
 * through SdkLogger, and the text built so far is still returned.
 */
package app.gnss.trace;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class GnssMeasurementSerializer {

    /**
     * The annotation makes lint flag callers below API 24, the level that introduced
     * GnssMeasurementsEvent and GnssClock.
     */
    @RequiresApi(api = 24)
    public static String serialize(GnssMeasurementsEvent event) {
        StringBuilder builder = new StringBuilder();
        try {
            // The time and its comma are appended before the event is touched, so a null event
            // yields just "<millis>," plus a logged NullPointerException.
            builder.append(System.currentTimeMillis()).append(",");
            GnssClock gnssClock = event.getClock();
            // Each has...() check guards an optional clock value; the 9999 placeholder keeps the
            // clock block at nine fields so positions stay fixed.
            if (gnssClock.hasBiasNanos()) {
                builder.append(gnssClock.getBiasNanos());
            } else {
                builder.append("9999");
            }
            builder.append(",");
            if (gnssClock.hasBiasUncertaintyNanos()) {
                builder.append(gnssClock.getBiasUncertaintyNanos());
            } else {
                builder.append("9999");
            }
            builder.append(",");
            if (gnssClock.hasDriftNanosPerSecond()) {
                builder.append(gnssClock.getDriftNanosPerSecond());
            } else {
                builder.append("9999");
            }
            builder.append(",");
            if (gnssClock.hasDriftUncertaintyNanosPerSecond()) {
                builder.append(gnssClock.getDriftUncertaintyNanosPerSecond());
            } else {
                builder.append("9999");
            }
            builder.append(",");
            if (gnssClock.hasFullBiasNanos()) {
                builder.append(gnssClock.getFullBiasNanos());
            } else {
                builder.append("9999");
            }
            builder.append(",").append(gnssClock.getHardwareClockDiscontinuityCount());
            builder.append(",");
            if (gnssClock.hasLeapSecond()) {
                builder.append(gnssClock.getLeapSecond());
            } else {
                builder.append("9999");
            }
            builder.append(",").append(gnssClock.getTimeNanos());
            builder.append(",");
            if (gnssClock.hasTimeUncertaintyNanos()) {
                builder.append(gnssClock.getTimeUncertaintyNanos());
            } else {
                builder.append("9999");
            }
            // The bar separates the clock block from the measurement groups; with zero
            // measurements the record ends right after it.
            builder.append("|");
            // Per measurement, in order: delta range, its state, carrier frequency, SNR,
            // delta-range uncertainty, C/N0, constellation, multipath, pseudorange rate and its
            // uncertainty, SV time and its uncertainty, state, SVID, time offset.
            for (GnssMeasurement measurement : event.getMeasurements()) {
                builder.append(measurement.getAccumulatedDeltaRangeMeters()).append(",");
                builder.append(measurement.getAccumulatedDeltaRangeState()).append(",");
                if (measurement.hasCarrierFrequencyHz()) {
                    builder.append(measurement.getCarrierFrequencyHz());
                } else {
                    builder.append("9999");
                }
                builder.append(",");
                if (measurement.hasSnrInDb()) {
                    builder.append(measurement.getSnrInDb());
                } else {
                    builder.append("9999");
                }
                builder.append(",");
                builder.append(measurement.getAccumulatedDeltaRangeUncertaintyMeters()).append(",");
                builder.append(measurement.getCn0DbHz()).append(",");
                builder.append(measurement.getConstellationType()).append(",");
                builder.append(measurement.getMultipathIndicator()).append(",");
                builder.append(measurement.getPseudorangeRateMetersPerSecond()).append(",");
                builder.append(measurement.getPseudorangeRateUncertaintyMetersPerSecond()).append(",");
                builder.append(measurement.getReceivedSvTimeNanos()).append(",");
                builder.append(measurement.getReceivedSvTimeUncertaintyNanos()).append(",");
                builder.append(measurement.getState()).append(",");
                builder.append(measurement.getSvid()).append(",");
                builder.append(measurement.getTimeOffsetNanos());
                // The separator follows every group, including the last, so two satellites give
                // "|g1;g2;".
                builder.append(";");
            }
        } catch (Exception e) {
            // Wrapping the caught exception puts its trace in the logged text as a cause;
            // SdkLogger drops the message when no listener is set.
            SdkLogger.getInstance().forceLog("GNSSParser fail:" + Log.getStackTraceString(new Throwable(e)));
        }
        // Returned even after a failure, so a caller may receive a truncated record with fewer
        // fields than expected.
        return builder.toString();
    }
}
