/*
 * Immutable Wire message pairing a required LocationInfo point and a required int index with
 * optional latitude, longitude and altitude doubles, built through a Builder. build() checks both
 * required fields; the public constructor does not. equals and hashCode cover all five fields in
 * tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Sample extends Message {

    /**
     * These defaults are never applied by the constructors, so an unset coordinate reads as null
     * rather than 0.0.
     */
    public static final Integer DEFAULT_INDEX = 0;
    public static final Double DEFAULT_LATITUDE = 0D;
    public static final Double DEFAULT_LONGITUDE = 0D;
    public static final Double DEFAULT_ALTITUDE = 0D;

    /**
     * The REQUIRED label on point and index is checked only in build(), not in the public
     * constructor.
     */
    @ProtoField(label = REQUIRED, tag = 1)
    public final LocationInfo point;

    @ProtoField(label = REQUIRED, tag = 2, type = INT32)
    public final Integer index;

    @ProtoField(tag = 3, type = DOUBLE)
    public final Double latitude;

    @ProtoField(tag = 4, type = DOUBLE)
    public final Double longitude;

    @ProtoField(tag = 5, type = DOUBLE)
    public final Double altitude;

    private Sample(Builder builder) {
        this(builder.point, builder.index, builder.latitude, builder.longitude, builder.altitude);
        setBuilder(builder);
    }

    public Sample(LocationInfo point, Integer index, Double latitude, Double longitude, Double altitude) {
        this.point = point;
        this.index = index;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Sample)) return false;
        Sample o = (Sample) other;
        // The coordinates compare through Double.equals, so NaN equals NaN but 0.0 differs from
        // -0.0.
        return equals(point, o.point)
                && equals(index, o.index)
                && equals(latitude, o.latitude)
                && equals(longitude, o.longitude)
                && equals(altitude, o.altitude);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, with a null point, index 3 and the rest null, the result is 3·37^3 =
            // 3·50653 = 151959.
            result = point != null ? point.hashCode() : 0;
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (altitude != null ? altitude.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Sample> {

        public LocationInfo point;

        public Integer index;

        public Double latitude;

        public Double longitude;

        public Double altitude;

        public Builder() {
        }

        /**
         * super(message) copies the base-class state; a null message leaves every field null.
         */
        public Builder(Sample message) {
            super(message);
            if (message == null) return;
            this.point = message.point;
            this.index = message.index;
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.altitude = message.altitude;
        }

        public Builder setPoint(LocationInfo point) {
            this.point = point;
            return this;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        @Override
        public Sample build() {
            // checkRequiredFields checks point and index before construction.
            checkRequiredFields();
            return new Sample(this);
        }
    }
}
