package app.location.fusion.proto.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Builds the fused-location strategy record that FlpLogger puts, Base64-encoded, into a fix's extras: a protobuf
 * message holding only the fields that were set (the setters, tags 1 to 32) and the Wi-Fi fix copied into the
 * public fields (tags 33 to 41, written when non-zero).
 */
public class ServerConfigBuilder {

    public double accuracy;
    public double bearing;
    public double speed;
    public double lon;
    public double lat;
    public long time;
    public String src;
    public int retType;
    public double confidence;

    private final ByteString.Output bytes = ByteString.newOutput();
    private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

    public ServerConfigBuilder setVdrBearing(float v) { return f(1, v); }
    public ServerConfigBuilder setVdrBearingConfidence(float v) { return f(2, v); }
    public ServerConfigBuilder setVdrBearingSrc(int v) { return i(3, v); }
    public ServerConfigBuilder setStaticFlag(boolean v) { return i(4, v ? 1 : 0); }
    public ServerConfigBuilder setVdrAngleDiff(float v) { return f(5, v); }
    public ServerConfigBuilder setVdrAngleDiffThree(float v) { return f(6, v); }
    public ServerConfigBuilder setFusionStatus(int v) { return i(7, v); }
    public ServerConfigBuilder setSlopeStatus(int v) { return i(8, v); }
    public ServerConfigBuilder setGnssTsMs(long v) { return l(9, v); }
    public ServerConfigBuilder setGnssLon(double v) { return d(10, v); }
    public ServerConfigBuilder setGnssLat(double v) { return d(11, v); }
    public ServerConfigBuilder setGnssAcc(float v) { return f(12, v); }
    public ServerConfigBuilder setGnssMeasurementStatus(int v) { return i(13, v); }
    public ServerConfigBuilder setGnssSolStatus(int v) { return i(14, v); }
    public ServerConfigBuilder setGnssErrorCode(int v) { return i(15, v); }
    public ServerConfigBuilder setGnssSolTimestampMs(long v) { return l(16, v); }
    public ServerConfigBuilder setGnssSolLon(double v) { return d(17, v); }
    public ServerConfigBuilder setGnssSolLat(double v) { return d(18, v); }
    public ServerConfigBuilder setGnssSolAcc(float v) { return f(19, v); }
    public ServerConfigBuilder setGnssSatCnt(int v) { return i(20, v); }
    public ServerConfigBuilder setGnssObsCnt(int v) { return i(21, v); }
    public ServerConfigBuilder setGnssObsCn0Mean(float v) { return f(22, v); }
    public ServerConfigBuilder setGnssRtdRtcmStatus(int v) { return i(23, v); }
    public ServerConfigBuilder setLocTag(String v) { return s(24, v); }
    public ServerConfigBuilder setDetailInfo(String v) { return s(25, v); }
    public ServerConfigBuilder setSeqNo(int v) { return i(26, v); }
    public ServerConfigBuilder setTdValue(int v) { return i(27, v); }
    public ServerConfigBuilder setSourceType(int v) { return i(28, v); }
    public ServerConfigBuilder setStateFlag(int v) { return i(29, v); }
    public ServerConfigBuilder setMode(int v) { return i(30, v); }
    public ServerConfigBuilder setVdrSceneConfidence(int v) { return i(31, v); }
    public ServerConfigBuilder setVdrSource(int v) { return i(32, v); }

    /** The message's bytes. */
    public ByteString build() {
        if (accuracy != 0) d(33, accuracy);
        if (bearing != 0) d(34, bearing);
        if (speed != 0) d(35, speed);
        if (lon != 0) d(36, lon);
        if (lat != 0) d(37, lat);
        if (time != 0) l(38, time);
        if (src != null) s(39, src);
        if (retType != 0) i(40, retType);
        if (confidence != 0) d(41, confidence);
        try {
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteString();
    }

    private ServerConfigBuilder i(int tag, int v) {
        try { out.writeInt32(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder l(int tag, long v) {
        try { out.writeInt64(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder f(int tag, float v) {
        try { out.writeFloat(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder d(int tag, double v) {
        try { out.writeDouble(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder s(int tag, String v) {
        try { out.writeString(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }
}
