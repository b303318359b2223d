/*
 * Holds one immutable Wire-encoded point: latitude and longitude as doubles and a CoordinateType,
 * all three REQUIRED, plus optional precision, accuracy, altitude and heading. Values are gathered
 * in the nested Builder and checked by build(), then the private constructor copies them into
 * final fields. equals and hashCode both walk the seven fields in tag order.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GeoPoint3 extends Message {
    /**
     * DEFAULT_LNG, DEFAULT_ACCURACY and DEFAULT_ALTITUDE chain to DEFAULT_LAT (0.0),
     * DEFAULT_HEADING chains to DEFAULT_PRECISION (0), and DEFAULT_COORD_TYPE is BD_09. The
     * constructors do not apply these, so unset fields stay null.
     */
    public static final Double DEFAULT_LAT = 0.0;
    public static final Double DEFAULT_LNG = DEFAULT_LAT;
    public static final CoordinateType DEFAULT_COORD_TYPE = CoordinateType.BD_09;
    public static final Integer DEFAULT_PRECISION = 0;
    public static final Double DEFAULT_ACCURACY = DEFAULT_LNG;
    public static final Double DEFAULT_ALTITUDE = DEFAULT_ACCURACY;
    public static final Integer DEFAULT_HEADING = DEFAULT_PRECISION;
    @ProtoField(label = REQUIRED, type = DOUBLE, tag = 1)
    public final Double lat;
    @ProtoField(label = REQUIRED, type = DOUBLE, tag = 2)
    public final Double lng;
    @ProtoField(label = REQUIRED, type = ENUM, tag = 3)
    public final CoordinateType coordType;
    /**
     * Precision is UINT32 held in a signed Integer, so wire values above Integer.MAX_VALUE read
     * back negative. Heading (tag 7) is a plain signed INT32.
     */
    @ProtoField(type = UINT32, tag = 4)
    public final Integer precision;
    @ProtoField(type = DOUBLE, tag = 5)
    public final Double accuracy;
    @ProtoField(type = DOUBLE, tag = 6)
    public final Double altitude;
    @ProtoField(type = INT32, tag = 7)
    public final Integer heading;

    /**
     * Only build() calls this constructor. It passes the builder's seven values in tag order, then
     * gives the builder to the base class via setBuilder.
     */
    private GeoPoint3(Builder builder) {
        this(builder.lat, builder.lng, builder.coordType, builder.precision, builder.accuracy, builder.altitude, builder.heading);
        setBuilder(builder);
    }

    /**
     * Performs no required-field check, so lat, lng or coordType may be null on a message made
     * here.
     */
    public GeoPoint3(final Double lat, final Double lng, CoordinateType coordType, Integer precision, Double accuracy, Double altitude, Integer heading) {
        this.lat = lat;
        this.lng = lng;
        this.coordType = coordType;
        this.precision = precision;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.heading = heading;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GeoPoint3)) {
            return false;
        }
        final GeoPoint3 other = (GeoPoint3) obj;
        // Fields are compared in tag order with the inherited two-argument equals helper,
        // returning false at the first mismatch.
        if (!equals(this.lat, other.lat)) {
            return false;
        }
        if (!equals(this.lng, other.lng)) {
            return false;
        }
        if (!equals(this.coordType, other.coordType)) {
            return false;
        }
        if (!equals(this.precision, other.precision)) {
            return false;
        }
        if (!equals(this.accuracy, other.accuracy)) {
            return false;
        }
        if (!equals(this.altitude, other.altitude)) {
            return false;
        }
        if (!equals(this.heading, other.heading)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not computed. For example,
        // only lat = 0.0 set gives Double.hashCode(0.0) = 0 and a total of 0, so that message is
        // rehashed on every call. Because Double.hashCode differs for 0.0 and -0.0, those two
        // latitudes hash apart.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Each step is h*37 + fieldHash with null as 0. The second statement continues the
            // same chain with altitude and heading.
            hashCode = ((((this.lat != null ? this.lat.hashCode() : 0) * 37 + (this.lng != null ? this.lng.hashCode() : 0)) * 37 + (this.coordType != null ? this.coordType.hashCode() : 0)) * 37 + (this.precision != null ? this.precision.hashCode() : 0)) * 37 + (this.accuracy != null ? this.accuracy.hashCode() : 0);
            hashCode = (hashCode * 37 + (this.altitude != null ? this.altitude.hashCode() : 0)) * 37 + (this.heading != null ? this.heading.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Mutable builder with public fields and chained setters. Values are unchecked until build().
     */
    public static final class Builder extends Message.Builder<GeoPoint3> {
        public Double lat;
        public Double lng;
        public CoordinateType coordType;
        public Integer precision;
        public Double accuracy;
        public Double altitude;
        public Integer heading;

        public Builder() {
        }

        /**
         * A null source returns right after super(other), leaving an empty builder. Otherwise each
         * of the seven fields is copied from the message.
         */
        public Builder(final GeoPoint3 other) {
            super(other);
            if (other == null) {
                return;
            }
            this.lat = other.lat;
            this.lng = other.lng;
            this.coordType = other.coordType;
            this.precision = other.precision;
            this.accuracy = other.accuracy;
            this.altitude = other.altitude;
            this.heading = other.heading;
        }

        @Override
        public GeoPoint3 build() {
            // Throws if lat, lng or coordType is still null before the message is created.
            this.checkRequiredFields();
            return new GeoPoint3(this);
        }

        /**
         * Setters accept any value, null included, and return this for chaining.
         */
        public Builder setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder setCoordType(CoordinateType coordType) {
            this.coordType = coordType;
            return this;
        }

        public Builder setPrecision(Integer precision) {
            this.precision = precision;
            return this;
        }

        public Builder setAccuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setHeading(Integer heading) {
            this.heading = heading;
            return this;
        }
    }
}
