/*
 * Immutable protobuf message describing one location fix. Its float latitude and longitude are
 * REQUIRED; altitude, accuracy, provider, address, name, speed, bearing, two unsigned 64-bit
 * times, a LocationSource enum and an int32 status are optional. Values flow from the chainable
 * Builder setters into build(), which checks the required coordinates before the thirteen-argument
 * constructor stores them. Builder(RoutePoint) copies every field back for editing. equals and
 * hashCode both walk all thirteen fields in tag order.
 */
package app.protocol.messages;

import com.didi.hawiinav.v2.pb.order_route_api_proto.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RoutePoint extends Message {

    /**
     * Published defaults for absent fields. Several reuse an earlier constant: longitude shares
     * latitude's 0.0F, accuracy and bearing share altitude's 0.0D, elapsed time shares the
     * timestamp's 0L, and status shares speed's 0. Neither constructor applies any of them.
     */
    public static final String DEFAULT_PROVIDER = "";
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_NAME = "";
    public static final Float DEFAULT_LATITUDE = 0.0F;
    public static final Float DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
    public static final Double DEFAULT_ALTITUDE = 0.0D;
    public static final Double DEFAULT_ACCURACY = DEFAULT_ALTITUDE;
    public static final Integer DEFAULT_SPEED = 0;
    public static final Double DEFAULT_BEARING = DEFAULT_ACCURACY;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_ELAPSED_TIME = DEFAULT_TIMESTAMP;
    /**
     * Blank final, assigned LocationSource.GPS in the static initializer below, which runs after
     * the field initializers above it in textual order.
     */
    public static final LocationSource DEFAULT_SOURCE;
    public static final Integer DEFAULT_STATUS = DEFAULT_SPEED;
    /**
     * Latitude and longitude are the only REQUIRED fields. build() rejects a builder missing
     * either, but the thirteen-argument constructor accepts nulls.
     */
    @ProtoField(
        label = Label.REQUIRED,
        tag = 1,
        type = Datatype.FLOAT
    )
    public final Float latitude;
    @ProtoField(
        label = Label.REQUIRED,
        tag = 2,
        type = Datatype.FLOAT
    )
    public final Float longitude;
    @ProtoField(
        tag = 3,
        type = Datatype.DOUBLE
    )
    public final Double altitude;
    @ProtoField(
        tag = 4,
        type = Datatype.DOUBLE
    )
    public final Double accuracy;
    @ProtoField(
        tag = 5,
        type = Datatype.STRING
    )
    public final String provider;
    @ProtoField(
        tag = 6,
        type = Datatype.STRING
    )
    public final String address;
    @ProtoField(
        tag = 7,
        type = Datatype.STRING
    )
    public final String name;
    @ProtoField(
        tag = 8,
        type = Datatype.INT32
    )
    public final Integer speed;
    @ProtoField(
        tag = 9,
        type = Datatype.DOUBLE
    )
    public final Double bearing;
    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so values of 2^63 or more read as
     * negative in Java; the same holds for elapsedTime.
     */
    @ProtoField(
        tag = 10,
        type = Datatype.UINT64
    )
    public final Long timestamp;
    @ProtoField(
        tag = 11,
        type = Datatype.UINT64
    )
    public final Long elapsedTime;
    @ProtoField(
        tag = 12,
        type = Datatype.ENUM
    )
    public final LocationSource source;
    @ProtoField(
        tag = 13,
        type = Datatype.INT32
    )
    public final Integer status;

    /**
     * Used by build(): passes the thirteen builder fields in constructor order, then hands the
     * builder to the base Message.
     */
    public RoutePoint(RoutePoint.Builder builder) {
        this(builder.latitude, builder.longitude, builder.altitude, builder.accuracy, builder.provider, builder.address, builder.name, builder.speed, builder.bearing, builder.timestamp, builder.elapsedTime, builder.source, builder.status);
        this.setBuilder(builder);
    }

    /**
     * Compares all thirteen fields with the inherited two-argument equals and stops at the first
     * mismatch. Float and Double fields compare through their own equals methods, which go by bit
     * pattern, so 0.0F and -0.0F differ while NaN equals NaN.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RoutePoint)) {
            return false;
        } else {
            RoutePoint o = (RoutePoint)other;
            return this.equals(this.latitude, o.latitude) && this.equals(this.longitude, o.longitude) && this.equals(this.altitude, o.altitude) && this.equals(this.accuracy, o.accuracy) && this.equals(this.provider, o.provider) && this.equals(this.address, o.address) && this.equals(this.name, o.name) && this.equals(this.speed, o.speed) && this.equals(this.bearing, o.bearing) && this.equals(this.timestamp, o.timestamp) && this.equals(this.elapsedTime, o.elapsedTime) && this.equals(this.source, o.source) && this.equals(this.status, o.status);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Same 37-multiplier fold as the other messages, but written with the multiply after
            // each add, so the last field, status, is added without a trailing multiply. For
            // example, latitude and longitude 0.0F (hash 0), status 3 and every other field null
            // give 3. A result of 0 is not cached and is recomputed on each call.
            result = (this.latitude != null ? this.latitude.hashCode() : 0) * 37;
            result = (result + (this.longitude != null ? this.longitude.hashCode() : 0)) * 37;
            result = (result + (this.altitude != null ? this.altitude.hashCode() : 0)) * 37;
            result = (result + (this.accuracy != null ? this.accuracy.hashCode() : 0)) * 37;
            result = (result + (this.provider != null ? this.provider.hashCode() : 0)) * 37;
            result = (result + (this.address != null ? this.address.hashCode() : 0)) * 37;
            result = (result + (this.name != null ? this.name.hashCode() : 0)) * 37;
            result = (result + (this.speed != null ? this.speed.hashCode() : 0)) * 37;
            result = (result + (this.bearing != null ? this.bearing.hashCode() : 0)) * 37;
            result = (result + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37;
            result = (result + (this.elapsedTime != null ? this.elapsedTime.hashCode() : 0)) * 37;
            result = (result + (this.source != null ? this.source.hashCode() : 0)) * 37;
            result = result + (this.status != null ? this.status.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public RoutePoint(Float latitude, Float longitude, Double altitude, Double accuracy, String provider, String address, String name, Integer speed, Double bearing, Long timestamp, Long elapsedTime, LocationSource source, Integer status) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.address = address;
        this.name = name;
        this.speed = speed;
        this.bearing = bearing;
        this.timestamp = timestamp;
        this.elapsedTime = elapsedTime;
        this.source = source;
        this.status = status;
    }

    static {
        DEFAULT_SOURCE = LocationSource.GPS;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RoutePoint> {
        public Float latitude;
        public Float longitude;
        public Double altitude;
        public Double accuracy;
        public String provider;
        public String address;
        public String name;
        public Integer speed;
        public Double bearing;
        public Long timestamp;
        public Long elapsedTime;
        public LocationSource source;
        public Integer status;

        public Builder() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns this for chaining;
         * only build() validates anything.
         */
        public RoutePoint.Builder setLatitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public RoutePoint.Builder setLongitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }

        public RoutePoint.Builder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public RoutePoint.Builder setAccuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public RoutePoint.Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public RoutePoint.Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public RoutePoint.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public RoutePoint.Builder setSpeed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public RoutePoint.Builder setBearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public RoutePoint.Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RoutePoint.Builder setElapsedTime(Long elapsedTime) {
            this.elapsedTime = elapsedTime;
            return this;
        }

        public RoutePoint.Builder setSource(LocationSource source) {
            this.source = source;
            return this;
        }

        public RoutePoint.Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * Copy constructor: passes the message to the base builder and, when it is non-null,
         * copies all thirteen fields so build() can produce an edited copy. With a null message
         * every field starts null.
         */
        public Builder(RoutePoint message) {
            super(message);
            if (message != null) {
                this.latitude = message.latitude;
                this.longitude = message.longitude;
                this.altitude = message.altitude;
                this.accuracy = message.accuracy;
                this.provider = message.provider;
                this.address = message.address;
                this.name = message.name;
                this.speed = message.speed;
                this.bearing = message.bearing;
                this.timestamp = message.timestamp;
                this.elapsedTime = message.elapsedTime;
                this.source = message.source;
                this.status = message.status;
            }
        }

        /**
         * Runs checkRequiredFields first, so an unset latitude or longitude fails here before any
         * RoutePoint is created.
         */
        public RoutePoint build() {
            this.checkRequiredFields();
            return new RoutePoint(this);
        }
    }
}
