/*
 * Immutable protobuf message holding five optional tuning values under tags 1 to 5: int32 levelMin
 * and levelMax, and double weight, decay and limit. Values go through the Builder's chainable
 * setters into build(), which calls the five-argument constructor; Builder(Thresholds) copies them
 * back for editing. No ordering between levelMin and levelMax and no range on the doubles is
 * enforced, so any value, null included, is stored as given.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Thresholds extends Message {

    /**
     * Defaults chain: levelMax reuses levelMin's 0, and decay and limit reuse weight's 0.0D.
     * Neither constructor applies them, so unset fields read as null, not zero.
     */
    public static final Integer DEFAULT_LEVEL_MIN = 0;
    public static final Integer DEFAULT_LEVEL_MAX = DEFAULT_LEVEL_MIN;
    public static final Double DEFAULT_WEIGHT = 0.0D;
    public static final Double DEFAULT_DECAY = DEFAULT_WEIGHT;
    public static final Double DEFAULT_LIMIT = DEFAULT_DECAY;
    @ProtoField(
        tag = 1,
        type = Datatype.INT32
    )
    public final Integer levelMin;
    @ProtoField(
        tag = 2,
        type = Datatype.INT32
    )
    public final Integer levelMax;
    @ProtoField(
        tag = 3,
        type = Datatype.DOUBLE
    )
    public final Double weight;
    @ProtoField(
        tag = 4,
        type = Datatype.DOUBLE
    )
    public final Double decay;
    @ProtoField(
        tag = 5,
        type = Datatype.DOUBLE
    )
    public final Double limit;

    /**
     * Used by build(): passes the fields in tag order, then hands the builder to the base Message.
     */
    public Thresholds(Thresholds.Builder builder) {
        this(builder.levelMin, builder.levelMax, builder.weight, builder.decay, builder.limit);
        this.setBuilder(builder);
    }

    /**
     * The doubles compare through Double.equals, so 0.0 and -0.0 are unequal while NaN equals NaN.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Thresholds)) {
            return false;
        } else {
            Thresholds o = (Thresholds)other;
            return this.equals(this.levelMin, o.levelMin) && this.equals(this.levelMax, o.levelMax) && this.equals(this.weight, o.weight) && this.equals(this.decay, o.decay) && this.equals(this.limit, o.limit);
        }
    }

    /**
     * Folds the five fields in tag order with multiplier 37, with null counting as 0. For example,
     * levelMin 1, levelMax 2 and the rest null give 1, 39, 1443, 53391, 1975467. A weight of 0.0
     * hashes to 0 just like null, so those two collide.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.levelMin != null ? this.levelMin.hashCode() : 0;
            result = result * 37 + (this.levelMax != null ? this.levelMax.hashCode() : 0);
            result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
            result = result * 37 + (this.decay != null ? this.decay.hashCode() : 0);
            result = result * 37 + (this.limit != null ? this.limit.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public Thresholds(Integer levelMin, Integer levelMax, Double weight, Double decay, Double limit) {
        this.levelMin = levelMin;
        this.levelMax = levelMax;
        this.weight = weight;
        this.decay = decay;
        this.limit = limit;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Thresholds> {
        public Integer levelMin;
        public Integer levelMax;
        public Double weight;
        public Double decay;
        public Double limit;

        public Builder() {
        }

        public Thresholds.Builder setLevelMin(Integer levelMin) {
            this.levelMin = levelMin;
            return this;
        }

        public Thresholds.Builder setLevelMax(Integer levelMax) {
            this.levelMax = levelMax;
            return this;
        }

        public Thresholds.Builder setWeight(Double weight) {
            this.weight = weight;
            return this;
        }

        public Thresholds.Builder setDecay(Double decay) {
            this.decay = decay;
            return this;
        }

        public Thresholds.Builder setLimit(Double limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Copy constructor for editing: seeds all five fields from the message, or leaves them
         * null when the message is null.
         */
        public Builder(Thresholds message) {
            super(message);
            if (message != null) {
                this.levelMin = message.levelMin;
                this.levelMax = message.levelMax;
                this.weight = message.weight;
                this.decay = message.decay;
                this.limit = message.limit;
            }
        }

        public Thresholds build() {
            return new Thresholds(this);
        }
    }
}
