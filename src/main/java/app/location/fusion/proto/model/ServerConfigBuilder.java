/*
 * Each setter appends its protobuf field straight to one shared CodedOutputStream when it is
 * called. Fields therefore come out in call order, and a setter called twice writes its tag twice.
 * build then appends the public fields, flushes the stream and returns what has collected in the
 * ByteString output. The wire type follows the writer: float gives fixed32, double gives fixed64,
 * and int and long give varints.
 */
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

    /**
     * These fields are read only in build, so they may be set at any time before it. A value of
     * zero, or a null src, counts as unset and is left out.
     */
    public double accuracy;
    public double bearing;
    public double speed;
    public double lon;
    public double lat;
    public long time;
    public String src;
    public int retType;
    public double confidence;

    /**
     * The CodedOutputStream buffers its writes, so bytes holds the data only after build flushes.
     */
    private final ByteString.Output bytes = ByteString.newOutput();
    private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

    public ServerConfigBuilder setVdrBearing(float v) { return writeFloat(1, v); }
    public ServerConfigBuilder setVdrBearingConfidence(float v) { return writeFloat(2, v); }
    public ServerConfigBuilder setVdrBearingSrc(int v) { return writeInt(3, v); }
    /**
     * A boolean goes out as an int32 varint, 1 or 0, on tag 4.
     */
    public ServerConfigBuilder setStaticFlag(boolean v) { return writeInt(4, v ? 1 : 0); }
    public ServerConfigBuilder setVdrAngleDiff(float v) { return writeFloat(5, v); }
    public ServerConfigBuilder setVdrAngleDiffThree(float v) { return writeFloat(6, v); }
    public ServerConfigBuilder setFusionStatus(int v) { return writeInt(7, v); }
    public ServerConfigBuilder setSlopeStatus(int v) { return writeInt(8, v); }
    public ServerConfigBuilder setGnssTsMs(long v) { return writeLong(9, v); }
    public ServerConfigBuilder setGnssLon(double v) { return writeDouble(10, v); }
    public ServerConfigBuilder setGnssLat(double v) { return writeDouble(11, v); }
    public ServerConfigBuilder setGnssAcc(float v) { return writeFloat(12, v); }
    public ServerConfigBuilder setGnssMeasurementStatus(int v) { return writeInt(13, v); }
    public ServerConfigBuilder setGnssSolStatus(int v) { return writeInt(14, v); }
    public ServerConfigBuilder setGnssErrorCode(int v) { return writeInt(15, v); }
    public ServerConfigBuilder setGnssSolTimestampMs(long v) { return writeLong(16, v); }
    public ServerConfigBuilder setGnssSolLon(double v) { return writeDouble(17, v); }
    public ServerConfigBuilder setGnssSolLat(double v) { return writeDouble(18, v); }
    public ServerConfigBuilder setGnssSolAcc(float v) { return writeFloat(19, v); }
    public ServerConfigBuilder setGnssSatCnt(int v) { return writeInt(20, v); }
    public ServerConfigBuilder setGnssObsCnt(int v) { return writeInt(21, v); }
    public ServerConfigBuilder setGnssObsCn0Mean(float v) { return writeFloat(22, v); }
    public ServerConfigBuilder setGnssRtdRtcmStatus(int v) { return writeInt(23, v); }
    public ServerConfigBuilder setLocTag(String v) { return writeString(24, v); }
    public ServerConfigBuilder setDetailInfo(String v) { return writeString(25, v); }
    public ServerConfigBuilder setSeqNo(int v) { return writeInt(26, v); }
    public ServerConfigBuilder setTdValue(int v) { return writeInt(27, v); }
    public ServerConfigBuilder setSourceType(int v) { return writeInt(28, v); }
    public ServerConfigBuilder setStateFlag(int v) { return writeInt(29, v); }
    public ServerConfigBuilder setMode(int v) { return writeInt(30, v); }
    public ServerConfigBuilder setVdrSceneConfidence(int v) { return writeInt(31, v); }
    public ServerConfigBuilder setVdrSource(int v) { return writeInt(32, v); }

    /** The message's bytes. */
    public ByteString build() {
        // For example, accuracy 12.5 writes the key (33 << 3) | 1 = 265 as the varint bytes 0x89
        // 0x02, followed by the 8 little-endian bytes of the double.
        if (accuracy != 0) writeDouble(33, accuracy);
        if (bearing != 0) writeDouble(34, bearing);
        if (speed != 0) writeDouble(35, speed);
        if (lon != 0) writeDouble(36, lon);
        if (lat != 0) writeDouble(37, lat);
        if (time != 0) writeLong(38, time);
        // Unlike the numbers, an empty src is still written, as the tag followed by length 0.
        if (src != null) writeString(39, src);
        if (retType != 0) writeInt(40, retType);
        if (confidence != 0) writeDouble(41, confidence);
        try {
            // Pushes whatever the stream still buffers into bytes; without this the tail of the
            // message would be missing.
            out.flush();
        } catch (IOException e) {
            // out writes only to memory; wrapping the checked exception lets the setters chain
            // without throws clauses.
            throw new IllegalStateException(e);
        }
        // Nothing is reset, so a second build appends fields 33 to 41 again and returns the longer
        // message.
        return bytes.toByteString();
    }

    private ServerConfigBuilder writeInt(int tag, int v) {
        // For example, setSeqNo(5) writes the key 26 << 3 = 208 as 0xD0 0x01, then 0x05. A
        // negative int32 takes the 10-byte varint form.
        try { out.writeInt32(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder writeLong(int tag, long v) {
        try { out.writeInt64(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder writeFloat(int tag, float v) {
        // A float is written as 4 fixed little-endian bytes after its key.
        try { out.writeFloat(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder writeDouble(int tag, double v) {
        try { out.writeDouble(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    private ServerConfigBuilder writeString(int tag, String v) {
        try { out.writeString(tag, v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }
}
