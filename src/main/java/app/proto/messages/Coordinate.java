/*
 * Holds a pair of required floats, latitude and longitude, as an immutable Wire message. The
 * nested Builder checks that both are set before building, while the two-argument constructor
 * accepts nulls unchecked.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Coordinate extends Message {
    /**
     * defaultLatitude aliases this boxed 0.0f, so it must stay declared below it, or class
     * initialisation would give it null.
     */
    public static final Float defaultValue = Float.valueOf(0.0f);
    /**
     * FLOAT is a 32-bit IEEE value, so a coordinate keeps only about seven significant digits on
     * the wire.
     */
    @ProtoField(tag = 1, type = Message.Datatype.FLOAT, label = Message.Label.REQUIRED)
    public final Float latitude;
    @ProtoField(tag = 2, type = Message.Datatype.FLOAT, label = Message.Label.REQUIRED)
    public final Float longitude;
    public static final Float defaultLatitude = Coordinate.defaultValue;

    public Coordinate(Builder builder) {
        this(builder.latitude, builder.longitude);
        this.setBuilder(builder);
    }

    public Coordinate(Float latitude, Float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate)obj;
        // Float.equals compares raw bits, so NaN equals NaN here, while 0.0f and -0.0f count as
        // different.
        return this.equals(this.latitude, coordinate.latitude) && this.equals(this.longitude, coordinate.longitude);
    }

    @Override
    public int hashCode() {
        int n = this.hashCode;
        if (n == 0) {
            // At (0.0f, 0.0f) both hashes are 0 and n = 0*37 + 0 = 0, so the cache never takes and
            // the hash is recomputed on every call.
            n = (this.latitude != null ? this.latitude.hashCode() : 0) * 37;
            n = n + (this.longitude != null ? this.longitude.hashCode() : 0);
            this.hashCode = n;
        }
        return n;
    }

    public static final class Builder
    extends Message.Builder<Coordinate> {
        public Float latitude;
        public Float longitude;

        public Builder() {
        }

        public Builder(Coordinate coordinate) {
            super(coordinate);
            if (coordinate == null) {
                return;
            }
            this.latitude = coordinate.latitude;
            this.longitude = coordinate.longitude;
        }

        @Override
        public Coordinate build() {
            // Throws when latitude or longitude is still null, since both fields are REQUIRED.
            this.checkRequiredFields();
            return new Coordinate(this);
        }

        public Builder setLatitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }
    }

}
