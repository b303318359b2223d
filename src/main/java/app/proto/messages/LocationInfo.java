/*
 * Models one location fix as a Wire protobuf message. Latitude and longitude are required floats;
 * accuracy, altitude, address, city, district, bearing, speed, timestamp, sequence and a
 * LocationSource enum are optional. Values flow from LocationInfoBuilder's chaining setters into
 * build(), which checks the two REQUIRED coordinates before the private constructor forwards every
 * builder field to the public twelve-argument constructor. LocationBatch and LocationTrack hold
 * lists of these messages. equals compares all twelve fields, and hashCode folds them into a
 * cached value.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationInfo extends Message {

    /**
     * The constructors never apply defaults: an optional field left unset reads as null, not as
     * this 0.0F, so readers wanting the default must substitute it themselves.
     */
    public static final Float DEFAULT_LATITUDE = 0.0F;

    /**
     * Shares the same Float instance as DEFAULT_LATITUDE. The same aliasing links altitude to
     * accuracy, speed to altitude, and sequence to timestamp.
     */
    public static final Float DEFAULT_LONGITUDE = DEFAULT_LATITUDE;

    public static final Double DEFAULT_ACCURACY = 0.0;

    public static final Double DEFAULT_ALTITUDE = DEFAULT_ACCURACY;

    public static final String DEFAULT_ADDRESS = "";

    public static final String DEFAULT_CITY = "";

    public static final String DEFAULT_DISTRICT = "";

    public static final Integer DEFAULT_BEARING = 0;

    public static final Double DEFAULT_SPEED = DEFAULT_ALTITUDE;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Long DEFAULT_SEQUENCE = DEFAULT_TIMESTAMP;

    public static final LocationSource DEFAULT_SOURCE = LocationSource.GPS;

    /**
     * FLOAT is 32-bit and keeps about seven significant decimal digits, so a coordinate like
     * 116.39748 is held only to roughly four decimal places.
     */
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.FLOAT
    )
    public final Float latitude;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 2,
            type = Message.Datatype.FLOAT
    )
    public final Float longitude;

    @ProtoField(
            tag = 3,
            type = Message.Datatype.DOUBLE
    )
    public final Double accuracy;

    @ProtoField(
            tag = 4,
            type = Message.Datatype.DOUBLE
    )
    public final Double altitude;

    @ProtoField(
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String address;

    @ProtoField(
            tag = 6,
            type = Message.Datatype.STRING
    )
    public final String city;

    @ProtoField(
            tag = 7,
            type = Message.Datatype.STRING
    )
    public final String district;

    @ProtoField(
            tag = 8,
            type = Message.Datatype.INT32
    )
    public final Integer bearing;

    @ProtoField(
            tag = 9,
            type = Message.Datatype.DOUBLE
    )
    public final Double speed;

    /**
     * UINT64 is unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE
     * read back as negative numbers; the same holds for sequence.
     */
    @ProtoField(
            tag = 10,
            type = Message.Datatype.UINT64
    )
    public final Long timestamp;

    @ProtoField(
            tag = 11,
            type = Message.Datatype.UINT64
    )
    public final Long sequence;

    @ProtoField(
            tag = 12,
            type = Message.Datatype.ENUM
    )
    public final LocationSource source;

    private LocationInfo(LocationInfoBuilder builder) {
        this(
            builder.latitude,
            builder.longitude,
            builder.accuracy,
            builder.altitude,
            builder.address,
            builder.city,
            builder.district,
            builder.bearing,
            builder.speed,
            builder.timestamp,
            builder.sequence,
            builder.source
        );
        // Called only after the twelve-argument constructor has assigned every field, so the
        // inherited Message state receives the builder last.
        this.setBuilder(builder);
    }

    public LocationInfo(
            Float latitude,
            Float longitude,
            Double accuracy,
            Double altitude,
            String address,
            String city,
            String district,
            Integer bearing,
            Double speed,
            Long timestamp,
            Long sequence,
            LocationSource source
    ) {
        // Every value, null included, is stored unchanged. No range check is made on latitude,
        // longitude or bearing.
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.address = address;
        this.city = city;
        this.district = district;
        this.bearing = bearing;
        this.speed = speed;
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.source = source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LocationInfo)) {
            return false;
        } else {
            LocationInfo other = (LocationInfo)obj;
            // Fields are compared in declaration order with the inherited two-argument equals
            // helper, and && stops at the first difference. Because the class is final and the
            // instanceof test guards the cast, only another LocationInfo can match.
            return equals(this.latitude, other.latitude) && equals(this.longitude, other.longitude) && equals(this.accuracy, other.accuracy) && equals(this.altitude, other.altitude) && equals(this.address, other.address) && equals(this.city, other.city) && equals(this.district, other.district) && equals(this.bearing, other.bearing) && equals(this.speed, other.speed) && equals(this.timestamp, other.timestamp) && equals(this.sequence, other.sequence) && equals(this.source, other.source);
        }
    }

    @Override
    public int hashCode() {
        // A cached 0 marks the hash as not yet computed, so a hash that works out to 0 is
        // recomputed on every call. Each null field contributes 0, so a message with all twelve
        // fields null hashes to 0 each time.
        int result = this.hashCode;
        if (result == 0) {
            // Float.hashCode works from the float's bit pattern, so 0.0F and -0.0F hash
            // differently even though they print as equal coordinates.
            result = this.latitude != null ? this.latitude.hashCode() : 0;
            result = result * 37 + (this.longitude != null ? this.longitude.hashCode() : 0);
            result = result * 37 + (this.accuracy != null ? this.accuracy.hashCode() : 0);
            result = result * 37 + (this.altitude != null ? this.altitude.hashCode() : 0);
            result = result * 37 + (this.address != null ? this.address.hashCode() : 0);
            result = result * 37 + (this.city != null ? this.city.hashCode() : 0);
            result = result * 37 + (this.district != null ? this.district.hashCode() : 0);
            result = result * 37 + (this.bearing != null ? this.bearing.hashCode() : 0);
            result = result * 37 + (this.speed != null ? this.speed.hashCode() : 0);
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = result * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
            result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public final static class LocationInfoBuilder extends Message.Builder<LocationInfo> {
        public Float latitude;

        public Float longitude;

        public Double accuracy;

        public Double altitude;

        public String address;

        public String city;

        public String district;

        public Integer bearing;

        public Double speed;

        public Long timestamp;

        public Long sequence;

        public LocationSource source;

        public LocationInfoBuilder() {
        }

        /**
         * Copies a message's fields into a fresh builder for editing. Every field is a scalar,
         * string or enum, so all are assigned directly without copyOf. A null message leaves all
         * fields null.
         */
        public LocationInfoBuilder(LocationInfo message) {
            super(message);
            if (message != null) {
                this.latitude = message.latitude;
                this.longitude = message.longitude;
                this.accuracy = message.accuracy;
                this.altitude = message.altitude;
                this.address = message.address;
                this.city = message.city;
                this.district = message.district;
                this.bearing = message.bearing;
                this.speed = message.speed;
                this.timestamp = message.timestamp;
                this.sequence = message.sequence;
                this.source = message.source;
            }
        }

        /**
         * Each setter stores its value unchanged, null included, and returns this so calls can be
         * chained before build().
         */
        public LocationInfo.LocationInfoBuilder setLatitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setLongitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setAccuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setDistrict(String district) {
            this.district = district;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setBearing(Integer bearing) {
            this.bearing = bearing;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setSpeed(Double speed) {
            this.speed = speed;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public LocationInfo.LocationInfoBuilder setSource(LocationSource source) {
            this.source = source;
            return this;
        }

        @Override
        public LocationInfo build() {
            // Rejects the build while latitude or longitude is null, since those are the two
            // REQUIRED fields; every other field may stay unset.
            this.checkRequiredFields();
            return new LocationInfo(this);
        }
    }
}
