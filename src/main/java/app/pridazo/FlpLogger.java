/*
 * Turns a fused location and its attached extras into a compact Base64 string for logging, and
 * forwards log lines to a shared logger. Both encode methods fill a ServerConfigBuilder field by
 * field from the DLocation's VDR, original-GPS and GNSS-calibration extras, optional tags and
 * counters, and an optional Wi-Fi fix. They then serialize the built message and Base64-encode the
 * bytes. A group of fields is written only when its source is present and valid, so absent data
 * leaves the builder's defaults. The three log methods read the static logger and drop messages
 * while it is null.
 */
package app.pridazo;

import android.location.Location;
import android.util.Base64;

import com.didi.flp.utils.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import app.location.fusion.LocationLogger;
import app.location.fusion.proto.model.ServerConfigBuilder;

public class FlpLogger {


    /**
     * Assigned from outside this class. Each log method copies it into a local before the null
     * check, so the check and the call always use the same reference.
     */
    public static LocationLogger logger;

    /**
     * Builds a pattern such as "%.2f" from decimal, so formatDouble(3.14159, 2) gives "3.14". The
     * default locale applies, which may use a comma as the decimal separator.
     */
    public static String formatDouble(double number, int decimal) {
        return String.format("%." + decimal + "f", number);
    }

    /**
     * The float is widened to double for formatting; for example, formatFloat(1.5f, 0) rounds half
     * up to "2".
     */
    public static String formatFloat(float number, int decimal) {
        return String.format("%." + decimal + "f", number);
    }

    /**
     * Unlike encodeLocationWithSource, this reads the original-GPS and GNSS-calibration groups
     * whether or not the VDR extra is present.
     */
    public static String encodeLocationWithWifi(DLocation location, String locTag, String detailInfo, int seqNo, int td, DidiWifiLocation wifiLocation) {
        ServerConfigBuilder builder = new ServerConfigBuilder();
        DLocationExtraVDRInfo locationExtraVDRInfo = location.getDLocationExtra(DLocationExtraVDRInfo.class);
        DLocationExtraGNSSCalInfo dLocationExtraGNSSCalInfo = location.getDLocationExtra(DLocationExtraGNSSCalInfo.class);
        DLocationExtraOriginGPSInfo dLocationExtraOriginGPSInfo = location.getDLocationExtra(DLocationExtraOriginGPSInfo.class);

        if (locationExtraVDRInfo != null) {
            builder.setVdrBearing(locationExtraVDRInfo.getVdrBearing());
            builder.setVdrBearingConfidence(locationExtraVDRInfo.getVdrBearingConfidence());
            builder.setVdrBearingSrc(locationExtraVDRInfo.getVdrBearingSrc());
            // Only a static status of exactly 1 maps to true; every other value maps to false.
            builder.setStaticFlag(locationExtraVDRInfo.getStaticStatus() == 1);
            builder.setVdrAngleDiff(locationExtraVDRInfo.getVdrAngleDiff());
            builder.setVdrAngleDiffThree(locationExtraVDRInfo.getVdrAngleDiffThree());
            builder.setFusionStatus(locationExtraVDRInfo.getFusionStatus());

            builder.setSlopeStatus(locationExtraVDRInfo.getSlopeStatus());
        }

        // A GNSS timestamp of -1 or lower means no original fix, so the four GNSS fields stay
        // unset.
        if (null != dLocationExtraOriginGPSInfo && dLocationExtraOriginGPSInfo.getGnssTsMs() > -1) {
            builder.setGnssTsMs(dLocationExtraOriginGPSInfo.getGnssTsMs());
            builder.setGnssLon(dLocationExtraOriginGPSInfo.getGnssLon());
            builder.setGnssLat(dLocationExtraOriginGPSInfo.getGnssLat());
            builder.setGnssAcc(dLocationExtraOriginGPSInfo.getGnssAcc());
        }

        // Calibration fields are copied only when the extra exists and the remote
        // gnssCalInfoEnabled switch is on; if either is missing, all eleven fields stay unset.
        if (null != dLocationExtraGNSSCalInfo && ApolloProxy.getInstance().getGnssExperiment().gnssCalInfoEnabled) {
            builder.setGnssMeasurementStatus(dLocationExtraGNSSCalInfo.getGnssMeasurementStatus());
            builder.setGnssSolStatus(dLocationExtraGNSSCalInfo.getGnssSolStatus());
            builder.setGnssErrorCode(dLocationExtraGNSSCalInfo.getGnssErrorCode());
            builder.setGnssSolTimestampMs(dLocationExtraGNSSCalInfo.getGnssSolTimestampMs());
            builder.setGnssSolLon(dLocationExtraGNSSCalInfo.getGnssSolLon());
            builder.setGnssSolLat(dLocationExtraGNSSCalInfo.getGnssSolLat());
            builder.setGnssSolAcc(dLocationExtraGNSSCalInfo.getGnssSolAcc());
            builder.setGnssSatCnt(dLocationExtraGNSSCalInfo.getGnssSatCnt());
            builder.setGnssObsCnt(dLocationExtraGNSSCalInfo.getGnssObsCnt());
            builder.setGnssObsCn0Mean(dLocationExtraGNSSCalInfo.getGnssObsCn0Mean());
            builder.setGnssRtdRtcmStatus(dLocationExtraGNSSCalInfo.getGnssRtdRtcmStatus());
        }

        // Null or empty strings are skipped rather than written as empty fields.
        if (null != locTag && !locTag.isEmpty()) {
            builder.setLocTag(locTag);
        }
        if (null != detailInfo && !detailInfo.isEmpty()) {
            builder.setDetailInfo(detailInfo);
        }
        // Negative seqNo or td means "not given": td -1 leaves the value unset, while 0 is
        // written.
        if (seqNo > -1) {
            builder.setSeqNo(seqNo);
        }
        if (td > -1) {
            builder.setTdValue(td);
        }

        // Wi-Fi values go straight into the builder's public fields; without a Wi-Fi fix they keep
        // their defaults.
        if (null != wifiLocation) {
            builder.accuracy = wifiLocation.getAccuracy();
            builder.bearing = wifiLocation.getBearing();
            builder.speed = wifiLocation.getSpeed();
            builder.lon = wifiLocation.getLon();
            builder.lat = wifiLocation.getLat();
            builder.time = wifiLocation.getTime();
            builder.src = wifiLocation.getSrc();
            builder.retType = wifiLocation.getRetType();
            builder.confidence = wifiLocation.getConfidence();
        }

        // The padding '=' is kept because NO_PADDING is not among the flags.
        byte[] configBytes = builder.build().toByteArray();
        // URL-safe alphabet, no line breaks
        return Base64.encodeToString(configBytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * The original-GPS and GNSS-calibration groups are nested under the VDR check here, so a
     * location without a VDR extra writes none of them.
     */
    public static String encodeLocationWithSource(DLocation location, int stateFlag, int dbg, int seqNo, Location systemLocation, DidiWifiLocation wifiLocation, int tdValue) {
        ServerConfigBuilder builder = new ServerConfigBuilder();
        String source = location.getSource();
        // "flp-vdr" maps to type 0 and "flp-inertial" to 2; any other source leaves the type
        // unset.
        if (source.equals("flp-vdr")) {
            builder.setSourceType(0);
        } else if (source.equals("flp-inertial")) {
            builder.setSourceType(2);
        }

        DLocationExtraVDRInfo vdrInfo = location.getDLocationExtra(DLocationExtraVDRInfo.class);
        DLocationExtraOriginGPSInfo dLocationExtraOriginGPSInfo = location.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
        DLocationExtraGNSSCalInfo dLocationExtraGNSSCalInfo = location.getDLocationExtra(DLocationExtraGNSSCalInfo.class);
        if (null != vdrInfo) {
            builder.setVdrBearingSrc(vdrInfo.getVdrBearingSrc());
            builder.setVdrBearing(vdrInfo.getVdrBearing());
            builder.setVdrBearingConfidence(vdrInfo.getVdrBearingConfidence());
            builder.setStaticFlag(vdrInfo.getStaticStatus() == 1);
            builder.setVdrAngleDiff(vdrInfo.getVdrAngleDiff());
            builder.setVdrAngleDiffThree(vdrInfo.getVdrAngleDiffThree());
            builder.setFusionStatus(vdrInfo.getFusionStatus());

            // Same rule as in encodeLocationWithWifi: a GNSS timestamp below 0 means there is no
            // original fix.
            if (null != dLocationExtraOriginGPSInfo && dLocationExtraOriginGPSInfo.getGnssTsMs() > -1) {
                builder.setGnssTsMs(dLocationExtraOriginGPSInfo.getGnssTsMs());
                builder.setGnssLon(dLocationExtraOriginGPSInfo.getGnssLon());
                builder.setGnssLat(dLocationExtraOriginGPSInfo.getGnssLat());
                builder.setGnssAcc(dLocationExtraOriginGPSInfo.getGnssAcc());
            }

            if (null != dLocationExtraGNSSCalInfo && ApolloProxy.getInstance().getGnssExperiment().gnssCalInfoEnabled) {
                builder.setGnssMeasurementStatus(dLocationExtraGNSSCalInfo.getGnssMeasurementStatus());
                builder.setGnssSolStatus(dLocationExtraGNSSCalInfo.getGnssSolStatus());
                builder.setGnssErrorCode(dLocationExtraGNSSCalInfo.getGnssErrorCode());
                builder.setGnssSolTimestampMs(dLocationExtraGNSSCalInfo.getGnssSolTimestampMs());
                builder.setGnssSolLon(dLocationExtraGNSSCalInfo.getGnssSolLon());
                builder.setGnssSolLat(dLocationExtraGNSSCalInfo.getGnssSolLat());
                builder.setGnssSolAcc(dLocationExtraGNSSCalInfo.getGnssSolAcc());
                builder.setGnssSatCnt(dLocationExtraGNSSCalInfo.getGnssSatCnt());
                builder.setGnssObsCnt(dLocationExtraGNSSCalInfo.getGnssObsCnt());
                builder.setGnssObsCn0Mean(dLocationExtraGNSSCalInfo.getGnssObsCn0Mean());
                builder.setGnssRtdRtcmStatus(dLocationExtraGNSSCalInfo.getGnssRtdRtcmStatus());
            }
        }

        // Only a flag of exactly 1 is written; any other value leaves it unset.
        if (stateFlag == 1) {
            builder.setStateFlag(stateFlag);
        }
        // Unlike tdValue, seqNo is always written, even when it is negative.
        builder.setSeqNo(seqNo);
        if (tdValue > -1) {
            builder.setTdValue(tdValue);
        }
        // Scene confidence is recorded only for VDR-sourced locations that also carry the VDR
        // extra.
        if (source.equals("flp-vdr") && null != vdrInfo) {
            builder.setVdrSceneConfidence(vdrInfo.getVdrAllSceneConfidence4Use());
        }
        if (null != vdrInfo) {
            builder.setVdrSource(vdrInfo.getVdrSource4Statistics());
            builder.setSlopeStatus(vdrInfo.getSlopeStatus());
        }

        builder.setMode(dbg);
        if (null != wifiLocation) {
            builder.accuracy = wifiLocation.getAccuracy();
            builder.bearing = wifiLocation.getBearing();
            builder.speed = wifiLocation.getSpeed();
            builder.lon = wifiLocation.getLon();
            builder.lat = wifiLocation.getLat();
            builder.time = wifiLocation.getTime();
            builder.src = wifiLocation.getSrc();
            builder.retType = wifiLocation.getRetType();
            builder.confidence = wifiLocation.getConfidence();
        }

        byte[] configBytes = builder.build().toByteArray();
        // URL-safe alphabet, no line breaks
        return Base64.encodeToString(configBytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Routes to the logger's upload-UGC path; a null logger drops the message.
     */
    public static void logForUploadUgc(String msg) {
        LocationLogger current = logger;
        if (current != null) {
            current.logForUploadUGC(msg);
        }
    }

    public static void logMessage(String msg) {
        LocationLogger current = logger;
        if (current != null) {
            current.log(msg);
        }
    }

    /**
     * Calls forceLog rather than log; like the others, it drops the message when no logger is set.
     */
    public static void forceLogMessage(String msg) {
        LocationLogger current = logger;
        if (current != null) {
            current.forceLog(msg);
        }
    }
}
