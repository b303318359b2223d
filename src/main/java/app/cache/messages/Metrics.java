/*
 * Immutable Wire message holding two optional int counts and three optional doubles (minimum,
 * maximum and average), with a Builder that fills them. Because no field is REQUIRED, build()
 * constructs directly, and any field not set stays null on the message. equals and hashCode cover
 * all five fields, and the hash is cached in the Message base class.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.INT32;

public final class Metrics extends Message {

    /**
     * These defaults are never applied by the constructors; (double) 0 is simply 0.0 boxed as a
     * Double.
     */
    public static final Integer DEFAULT_ROW_COUNT = 0;
    public static final Integer DEFAULT_COLUMN_COUNT = 0;
    public static final Double DEFAULT_MIN_VALUE = (double) 0;
    public static final Double DEFAULT_MAX_VALUE = (double) 0;
    public static final Double DEFAULT_AVERAGE = (double) 0;

    @ProtoField(tag = 1, type = INT32)
    public final Integer rowCount;

    @ProtoField(tag = 2, type = INT32)
    public final Integer columnCount;

    @ProtoField(tag = 3, type = DOUBLE)
    public final Double minValue;

    @ProtoField(tag = 4, type = DOUBLE)
    public final Double maxValue;

    @ProtoField(tag = 5, type = DOUBLE)
    public final Double average;

    private Metrics(Builder builder) {
        this(builder.rowCount, builder.columnCount, builder.minValue, builder.maxValue, builder.average);
        setBuilder(builder);
    }

    public Metrics(Integer rowCount, Integer columnCount, Double minValue, Double maxValue, Double average) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.average = average;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Metrics)) return false;
        Metrics o = (Metrics) other;
        // The Double fields compare through Double.equals, so two NaN values count as equal, while
        // 0.0 and -0.0 do not.
        return equals(rowCount, o.rowCount)
                && equals(columnCount, o.columnCount)
                && equals(minValue, o.minValue)
                && equals(maxValue, o.maxValue)
                && equals(average, o.average);
    }

    @Override
    public int hashCode() {
        // When every field is null, each step yields 0, so the cache stays 0 and is recomputed on
        // every call. With only rowCount = 2 set, the result is 2·37^4 = 2·1874161 = 3748322.
        int result = hashCode;
        if (result == 0) {
            result = rowCount != null ? rowCount.hashCode() : 0;
            result = result * 37 + (columnCount != null ? columnCount.hashCode() : 0);
            result = result * 37 + (minValue != null ? minValue.hashCode() : 0);
            result = result * 37 + (maxValue != null ? maxValue.hashCode() : 0);
            result = result * 37 + (average != null ? average.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Metrics> {

        public Integer rowCount;

        public Integer columnCount;

        public Double minValue;

        public Double maxValue;

        public Double average;

        public Builder() {
        }

        /**
         * super(message) copies the base-class state, and a null message leaves all five fields
         * null.
         */
        public Builder(Metrics message) {
            super(message);
            if (message == null) return;
            this.rowCount = message.rowCount;
            this.columnCount = message.columnCount;
            this.minValue = message.minValue;
            this.maxValue = message.maxValue;
            this.average = message.average;
        }

        public Builder setRowCount(Integer rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public Builder setColumnCount(Integer columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setMinValue(Double minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(Double maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setAverage(Double average) {
            this.average = average;
            return this;
        }

        /**
         * Nothing is checked before construction because no field here is REQUIRED.
         */
        @Override
        public Metrics build() {
            return new Metrics(this);
        }
    }
}
