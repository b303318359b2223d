/*
 * Defines an immutable Wire protobuf message with a required LocationInfo and int32 count plus
 * three optional doubles, along with its builder. A MeasurementBuilder is filled by chained
 * setters or its public fields. build() checks the two required tags and passes the builder to the
 * constructor, which copies the five values out. equals and hashCode cover the same five fields,
 * and the hash is cached in the base Message.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Measurement extends Message {

    public static final Integer DEFAULT_INDEX = 0;

    public static final Double DEFAULT_WEIGHT = 0.0D;

    /**
     * DEFAULT_SCALE and DEFAULT_RATIO chain back to DEFAULT_WEIGHT, so all three are the same
     * Double 0.0. The constructor never applies them, so an unset field stays null.
     */
    public static final Double DEFAULT_SCALE = DEFAULT_WEIGHT;

    public static final Double DEFAULT_RATIO = DEFAULT_SCALE;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final LocationInfo source;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer count;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double weight;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double scale;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double ratio;

    public Measurement(MeasurementBuilder builder) {
        this(builder.source, builder.count, builder.weight, builder.scale, builder.ratio);
        this.setBuilder(builder);
    }

    /**
     * This constructor does not check required fields, so only build() enforces that source and
     * count are set.
     */
    public Measurement(LocationInfo source, Integer count, Double weight, Double scale, Double ratio) {
        this.source = source;
        this.count = count;
        this.weight = weight;
        this.scale = scale;
        this.ratio = ratio;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Measurement)) {
            return false;
        }
        Measurement measurement = (Measurement) other;
        // The Double fields compare with Double.equals, so NaN matches NaN, while 0.0 and -0.0
        // differ.
        return this.equals(this.source, measurement.source) && this.equals(this.count, measurement.count) && this.equals(this.weight, measurement.weight) && this.equals(this.scale, measurement.scale) && this.equals(this.ratio, measurement.ratio);
    }

    // Cached in Message.hashCode; null fields hash as 0.
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: with source null, count 3 and the doubles null, the hash goes 0, then
            // 0*37+3 = 3, then 111, 4107 and finally 151959.
            result = this.source != null ? this.source.hashCode() : 0;
            result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
            result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
            result = result * 37 + (this.scale != null ? this.scale.hashCode() : 0);
            result = result * 37 + (this.ratio != null ? this.ratio.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class MeasurementBuilder extends Builder<Measurement> {
        public LocationInfo source;
        public Integer count;
        public Double weight;
        public Double scale;
        public Double ratio;

        public MeasurementBuilder() {
        }

        /**
         * A null message leaves all fields null. Otherwise each value is taken exactly as the
         * message holds it.
         */
        public MeasurementBuilder(Measurement message) {
            super(message);
            if(message != null) {
                this.source = message.source;
                this.count = message.count;
                this.weight = message.weight;
                this.scale = message.scale;
                this.ratio = message.ratio;
            }

        }

        public Measurement.MeasurementBuilder setSource(LocationInfo source) {
            this.source = source;
            return this;
        }

        public Measurement.MeasurementBuilder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Measurement.MeasurementBuilder setWeight(Double weight) {
            this.weight = weight;
            return this;
        }

        public Measurement.MeasurementBuilder setScale(Double scale) {
            this.scale = scale;
            return this;
        }

        public Measurement.MeasurementBuilder setRatio(Double ratio) {
            this.ratio = ratio;
            return this;
        }

        @Override
        public Measurement build() {
            // This fails while source or count is unset, before any Measurement is created.
            this.checkRequiredFields();
            return new Measurement(this);
        }
    }
}
