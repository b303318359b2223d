/*
 * Wire message with two optional int32 fields (tags 1–2) and three optional double fields (tags
 * 3–5), all nullable. A Builder collects values through chained setters, and build passes them
 * straight to the builder constructor; there is no required-field check because no field is marked
 * REQUIRED. equals compares all five fields, and hashCode folds them in tag order and caches the
 * result.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GridCoordinates extends Message {

    /**
     * DEFAULT_COLUMNS reuses this boxed 0, and DEFAULT_LONGITUDE and DEFAULT_ALTITUDE reuse the
     * boxed 0.0 of DEFAULT_LATITUDE. No default is applied at build time, so unset fields stay
     * null.
     */
    public static final Integer DEFAULT_ROWS = Integer.valueOf(0);
    public static final Integer DEFAULT_COLUMNS = GridCoordinates.DEFAULT_ROWS;
    public static final Double DEFAULT_LATITUDE = Double.valueOf(0.0D);
    public static final Double DEFAULT_LONGITUDE = GridCoordinates.DEFAULT_LATITUDE;
    public static final Double DEFAULT_ALTITUDE = GridCoordinates.DEFAULT_LONGITUDE;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer rows;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer columns;
    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double latitude;
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double longitude;
    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double altitude;

    public GridCoordinates(Integer rows, Integer columns, Double latitude,
                           Double longitude, Double altitude) {
        this.rows = rows;
        this.columns = columns;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;

    }

    public GridCoordinates(Builder builder) {
        this(builder.rows, builder.columns, builder.latitude, builder.longitude,
                builder.altitude);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GridCoordinates)) {
            return false;
        }
        final GridCoordinates o = (GridCoordinates) other;
        // Compares field by field through the base class helper. Doubles compare with
        // Double.equals, so 0.0 and -0.0 count as different and NaN counts as equal to NaN.
        return (equals(this.rows, o.rows))
                && (equals(this.columns, o.columns))
                && (equals(this.latitude, o.latitude))
                && (equals(this.longitude, o.longitude))
                && (equals(this.altitude, o.altitude));
    }

    @Override
    public int hashCode() {
        int result;
        // a cached value of 0 means the hash has not been computed yet
        if (hashCode == 0) {
            // Polynomial hash with multiplier 37 over rows, columns, latitude, longitude and
            // altitude, with null as 0 and int overflow wrapping. Example: rows = 1 with every
            // other field null gives 1 × 37^4 = 1874161.
            result = ((((
                    rows != null ? rows.hashCode() : 0) * 37
                    + (columns != null ? columns.hashCode() : 0)) * 37
                    + (latitude != null ? latitude.hashCode() : 0)) * 37
                    + (longitude != null ? longitude.hashCode() : 0)) * 37
                    + (altitude != null ? altitude.hashCode() : 0);
            this.hashCode = result;
        } else {
            result = this.hashCode;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GridCoordinates> {

        public Integer rows;
        public Integer columns;
        public Double latitude;
        public Double longitude;
        public Double altitude;

        public Builder() {
            super();
        }

        /**
         * Copy constructor. A null message leaves all five builder fields null; otherwise each
         * value is taken over as it is, and later setter calls replace the builder's references
         * only.
         */
        public Builder(GridCoordinates message) {
            super(message);
            if (message == null) {
                return;
            }
            this.rows = message.rows;
            this.columns = message.columns;
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.altitude = message.altitude;
        }

        public GridCoordinates.Builder setLatitude(final Double value) {
            this.latitude = value;
            return this;
        }

        public GridCoordinates.Builder setColumns(final Integer value) {
            this.columns = value;
            return this;
        }

        public GridCoordinates.Builder setAltitude(final Double value) {
            this.altitude = value;
            return this;
        }

        public GridCoordinates.Builder setLongitude(final Double value) {
            this.longitude = value;
            return this;
        }

        public GridCoordinates.Builder setRows(final Integer value) {
            this.rows = value;
            return this;
        }

        @Override
        public GridCoordinates build() {
            // No checkRequiredFields call is needed because no field is REQUIRED; an empty builder
            // yields a message with all five fields null.
            return new GridCoordinates(this);
        }
    }
}
