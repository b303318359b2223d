/*
 * Holds one immutable Wire protobuf message of nine optional numeric fields, together with the
 * mutable Builder that assembles it. Callers set Builder fields, either directly or through
 * chained setters. build() then passes the builder to the Builder-taking constructor, which fills
 * every field through the all-fields constructor. equals and hashCode walk the same nine fields in
 * tag order, and the hash is memoised in the inherited hashCode field, which relies on the fields
 * being final.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Measurement extends Message {
    /**
     * The chain resolves latitude, longitude, altitude, bearing and distance all to -1.0, while
     * timestamp defaults to 0 and satellites, quality and duration to -1. Each initializer may
     * only name constants declared above it. The constructors never substitute these defaults for
     * null.
     */
    public static final Double DEFAULT_LATITUDE = -1.0;
    public static final Double DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
    public static final Double DEFAULT_ALTITUDE = DEFAULT_LONGITUDE;
    public static final Double DEFAULT_BEARING = DEFAULT_ALTITUDE;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Integer DEFAULT_SATELLITES = -1;
    public static final Integer DEFAULT_QUALITY = DEFAULT_SATELLITES;
    public static final Long DEFAULT_DURATION = -1L;
    public static final Double DEFAULT_DISTANCE = DEFAULT_BEARING;

    /**
     * Tag numbers and wire types must stay fixed for already encoded data to decode into the same
     * fields; a field that is never set stays null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double latitude;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double longitude;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double altitude;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double bearing;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer satellites;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer quality;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long duration;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double distance;

    public Measurement(Double latitude, Double longitude, Double altitude, Double bearing, Long timestamp, Integer satellites, Integer quality, Long duration, Double distance) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.bearing = bearing;
        this.timestamp = timestamp;
        this.satellites = satellites;
        this.quality = quality;
        this.duration = duration;
        this.distance = distance;
    }

    /**
     * Java requires this(...) to come first, so all nine fields are assigned from the builder
     * before setBuilder hands the builder itself to the base class.
     */
    public Measurement(Builder builder) {
        this(builder.latitude, builder.longitude, builder.altitude, builder.bearing, builder.timestamp, builder.satellites, builder.quality, builder.duration, builder.distance);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Measurement)) {
            return false;
        }
        Measurement m = (Measurement) o;
        // Uses the base class's two-argument equals in tag order and stops at the first mismatch;
        // Double.equals treats NaN as equal to NaN but 0.0 as unequal to -0.0.
        return equals(this.latitude, m.latitude) && equals(this.longitude, m.longitude) && equals(this.altitude, m.altitude) && equals(this.bearing, m.bearing) && equals(this.timestamp, m.timestamp) && equals(this.satellites, m.satellites) && equals(this.quality, m.quality) && equals(this.duration, m.duration) && equals(this.distance, m.distance);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash comes out 0 recomputes on
        // every call; one example is a message with all nine fields null, which gives 0*37+0 at
        // every step.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int h = this.latitude != null ? this.latitude.hashCode() : 0;
        // Each step multiplies by 37, wrapping on int overflow, and adds the next field's hash;
        // mixing in exactly the fields equals compares keeps the hashes of equal messages equal.
        int h2 = (h * 37) + (this.longitude != null ? this.longitude.hashCode() : 0);
        int h3 = (h2 * 37) + (this.altitude != null ? this.altitude.hashCode() : 0);
        int h4 = (h3 * 37) + (this.bearing != null ? this.bearing.hashCode() : 0);
        int h5 = (h4 * 37) + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        int h6 = (h5 * 37) + (this.satellites != null ? this.satellites.hashCode() : 0);
        int h7 = (h6 * 37) + (this.quality != null ? this.quality.hashCode() : 0);
        int h8 = (h7 * 37) + (this.duration != null ? this.duration.hashCode() : 0);
        int h9 = (h8 * 37) + (this.distance != null ? this.distance.hashCode() : 0);
        this.hashCode = h9;
        return h9;
    }

    public static final class Builder extends Message.Builder<Measurement> {
        public Double latitude;
        public Double longitude;
        public Double altitude;
        public Double bearing;
        public Long timestamp;
        public Integer satellites;
        public Integer quality;
        public Long duration;
        public Double distance;

        public Builder() {
        }

        /**
         * super(message) runs before the null check, so a null message yields a builder with every
         * field null; otherwise values are shared by reference, which boxed numbers allow since
         * they are immutable.
         */
        public Builder(Measurement message) {
            super(message);
            if (message == null) {
                return;
            }
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.altitude = message.altitude;
            this.bearing = message.bearing;
            this.timestamp = message.timestamp;
            this.satellites = message.satellites;
            this.quality = message.quality;
            this.duration = message.duration;
            this.distance = message.distance;
        }

        @Override
        public Measurement build() {
            return new Measurement(this);
        }

        /**
         * Setters assign without validation and return this for chaining; passing null clears a
         * field back to the state of a fresh Builder.
         */
        public Builder setLatitude(Double l) {
            this.latitude = l;
            return this;
        }

        public Builder setLongitude(Double l) {
            this.longitude = l;
            return this;
        }

        public Builder setAltitude(Double a) {
            this.altitude = a;
            return this;
        }

        public Builder setBearing(Double b) {
            this.bearing = b;
            return this;
        }

        public Builder setTimestamp(Long t) {
            this.timestamp = t;
            return this;
        }

        public Builder setSatellites(Integer s) {
            this.satellites = s;
            return this;
        }

        public Builder setQuality(Integer q) {
            this.quality = q;
            return this;
        }

        public Builder setDuration(Long d) {
            this.duration = d;
            return this;
        }

        public Builder setDistance(Double d) {
            this.distance = d;
            return this;
        }
    }
}
