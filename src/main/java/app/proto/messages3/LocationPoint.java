/*
 * Immutable Wire message with three required fields, latitude and longitude (doubles, tags 1 and
 * 2) and a CoordinateType enum (tag 3), plus four optional fields: accuracy, visible, altitude and
 * bearing (tags 4 to 7). Values go into the mutable builder through chainable setters. build()
 * checks the three required fields before the message copies all seven. equals and hashCode walk
 * the fields in tag order, and the hash is cached in the inherited field after its first
 * computation.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationPoint extends Message {
    /**
     * The constructors apply none of these defaults. For example, an unset visible stays null
     * rather than becoming false, and DEFAULT_COORD_TYPE does not fill in a missing coordType.
     */
    public static final Double DEFAULT_LATITUDE = 0.0;
    public static final Double DEFAULT_LONGITUDE = 0.0;
    public static final CoordinateType DEFAULT_COORD_TYPE = CoordinateType.BD_09;
    public static final Integer DEFAULT_ACCURACY = 0;
    public static final Boolean DEFAULT_VISIBLE = Boolean.valueOf(false);
    public static final Double DEFAULT_ALTITUDE = 0.0;
    public static final Double DEFAULT_BEARING = 0.0;
    /**
     * accuracy is an unsigned 32-bit field on the wire but is held in a signed Integer, so wire
     * values above Integer.MAX_VALUE appear negative in Java.
     */
    @ProtoField(type = Datatype.UINT32, tag = 4)
    public final Integer accuracy;
    @ProtoField(type = Datatype.DOUBLE, tag = 6)
    public final Double altitude;
    @ProtoField(type = Datatype.DOUBLE, tag = 7)
    public final Double bearing;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.ENUM)
    public final CoordinateType coordType;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.DOUBLE)
    public final Double latitude;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.DOUBLE)
    public final Double longitude;
    @ProtoField(type = Datatype.BOOL, tag = 5)
    public final Boolean visible;

    /**
     * Parameters follow tag order and are stored unchecked, so a LocationPoint made here may lack
     * the required fields that build() insists on.
     */
    public LocationPoint(Double latitude, Double longitude, CoordinateType coordType,
                         Integer accuracy, Boolean visible, Double altitude, Double bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
        this.accuracy = accuracy;
        this.visible = visible;
        this.altitude = altitude;
        this.bearing = bearing;
    }

    public LocationPoint(LocationPointBuilder builder) {
        this(builder.latitude, builder.longitude, builder.coordType, builder.accuracy,
                builder.visible, builder.altitude, builder.bearing);
        setBuilder(builder);
    }

    /**
     * Fields are compared in tag order, latitude first, and the first difference returns false.
     */
    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof LocationPoint)) {
            return false;
        }
        LocationPoint message = (LocationPoint) object;
        if (!equals(this.latitude, message.latitude) || !equals(this.longitude, message.longitude) ||
                !equals(this.coordType, message.coordType) ||
                !equals(this.accuracy, message.accuracy) ||
                !equals(this.visible, message.visible) ||
                !equals(this.altitude, message.altitude) ||
                !equals(this.bearing, message.bearing)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // A cached 0 means "not yet computed", so a hash that really comes out as 0 is recomputed
        // on each call.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.latitude != null) {
                hashCode = this.latitude.hashCode();
            } else {
                hashCode = 0;
            }
            // With seven fields, latitude is weighted by 37^6, which exceeds the int range, so the
            // sums wrap around. Double.hashCode of 0.0 is 0, so a latitude of 0.0 adds the same to
            // the hash as a null one, while -0.0 gives a non-zero hash.
            hashCode *= 37;
            int hashCode2;
            if (this.longitude != null) {
                hashCode2 = this.longitude.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.coordType != null) {
                hashCode2 = this.coordType.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.accuracy != null) {
                hashCode2 = this.accuracy.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            // Boolean.hashCode is 1231 for true and 1237 for false, so an unset flag (0) hashes
            // differently from an explicit false.
            if (this.visible != null) {
                hashCode2 = this.visible.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.altitude != null) {
                hashCode2 = this.altitude.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.bearing != null) {
                hashCode2 = this.bearing.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = hashCode + hashCode2;
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder of the seven pending values; each setter returns the builder so that calls
     * can be chained before build().
     */
    public static final class LocationPointBuilder extends Builder<LocationPoint> {
        public Integer accuracy;
        public Double altitude;
        public Double bearing;
        public CoordinateType coordType;
        public Double latitude;
        public Double longitude;
        public Boolean visible;

        /**
         * super(message) receives the message even when it is null. In that case all seven fields
         * stay null, and build() will then fail on the required ones.
         */
        public LocationPointBuilder(LocationPoint message) {
            super(message);
            if (message == null) {
                return;
            }
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.coordType = message.coordType;
            this.accuracy = message.accuracy;
            this.visible = message.visible;
            this.altitude = message.altitude;
            this.bearing = message.bearing;
        }

        public LocationPointBuilder() {
        }

        public LocationPointBuilder setLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationPointBuilder setLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationPointBuilder setCoordType(CoordinateType coordType) {
            this.coordType = coordType;
            return this;
        }

        public LocationPointBuilder setAccuracy(Integer accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public LocationPointBuilder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public LocationPointBuilder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public LocationPointBuilder setBearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        @Override
        public LocationPoint build() {
            // Throws when latitude, longitude or coordType is null; the four optional fields may
            // stay unset.
            checkRequiredFields();
            return new LocationPoint(this);
        }
    }
}
