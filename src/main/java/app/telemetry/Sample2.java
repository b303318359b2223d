/*
 * Immutable protobuf message that holds fifteen optional numeric values for one sample. Seven are
 * doubles, one is a float scale, five are int32 fields such as count, rank and priority, and two
 * are int64 timestamp and duration. A Builder collects values through chained setters, and build
 * hands them to the private constructor, which forwards them in tag order to the public one.
 * Equality compares all fifteen fields, and hashing folds them in the same order with a multiplier
 * of 37 and caches the result.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class Sample2 extends Message {

  /**
   * The SUM, MAX_VALUE, WEIGHT, OFFSET, RATIO and THRESHOLD defaults are all chained from this
   * one, so every Double default is -1.0 and they move together if it changes.
   */
  public static final Double DEFAULT_MIN_VALUE = -1.0d;

  @ProtoField(tag = 1, type = DOUBLE)
  public final Double min_value;

  /**
   * The BUCKET_COUNT, RANK, SEQUENCE and PRIORITY defaults chain from this one, so every Integer
   * default is -1.
   */
  public static final Integer DEFAULT_COUNT = -1;

  @ProtoField(tag = 2, type = INT32)
  public final Integer count;

  public static final Double DEFAULT_SUM = Sample2.DEFAULT_MIN_VALUE;

  @ProtoField(tag = 3, type = DOUBLE)
  public final Double sum;

  /**
   * This is the only Float default and it stands alone, outside the Double chain.
   */
  public static final Float DEFAULT_SCALE = -1.0f;

  @ProtoField(tag = 4, type = FLOAT)
  public final Float scale;

  public static final Double DEFAULT_MAX_VALUE = Sample2.DEFAULT_SUM;

  @ProtoField(tag = 5, type = DOUBLE)
  public final Double max_value;

  public static final Integer DEFAULT_BUCKET_COUNT = Sample2.DEFAULT_COUNT;

  @ProtoField(tag = 6, type = INT32)
  public final Integer bucket_count;

  public static final Integer DEFAULT_RANK = Sample2.DEFAULT_BUCKET_COUNT;

  @ProtoField(tag = 7, type = INT32)
  public final Integer rank;

  public static final Double DEFAULT_WEIGHT = Sample2.DEFAULT_MAX_VALUE;

  @ProtoField(tag = 8, type = DOUBLE)
  public final Double weight;

  public static final Double DEFAULT_OFFSET = Sample2.DEFAULT_WEIGHT;

  @ProtoField(tag = 9, type = DOUBLE)
  public final Double offset;

  /**
   * DEFAULT_DURATION is taken from this constant, so both Long defaults are -1L.
   */
  public static final Long DEFAULT_TIMESTAMP = -1L;

  @ProtoField(tag = 10, type = INT64)
  public final Long timestamp;

  public static final Long DEFAULT_DURATION = Sample2.DEFAULT_TIMESTAMP;

  @ProtoField(tag = 11, type = INT64)
  public final Long duration;

  public static final Double DEFAULT_RATIO = Sample2.DEFAULT_OFFSET;

  @ProtoField(tag = 12, type = DOUBLE)
  public final Double ratio;

  public static final Integer DEFAULT_SEQUENCE = Sample2.DEFAULT_RANK;

  @ProtoField(tag = 13, type = INT32)
  public final Integer sequence;

  public static final Integer DEFAULT_PRIORITY = Sample2.DEFAULT_SEQUENCE;

  @ProtoField(tag = 14, type = INT32)
  public final Integer priority;

  public static final Double DEFAULT_THRESHOLD = Sample2.DEFAULT_RATIO;

  @ProtoField(tag = 15, type = DOUBLE)
  public final Double threshold;

  /**
   * The argument order must match the public constructor's parameter order exactly. Several
   * neighbouring parameters share a type (Double or Integer), so a swapped pair would still
   * compile.
   */
  private Sample2(Builder builder) {
    this(builder.min_value, builder.count, builder.sum, builder.scale, builder.max_value, builder.bucket_count, builder.rank, builder.weight, builder.offset, builder.timestamp, builder.duration, builder.ratio, builder.sequence, builder.priority, builder.threshold);
    setBuilder(builder);
  }

  /**
   * Parameters follow tag numbers 1 to 15, and each is stored as given, so an omitted value is
   * null rather than its -1 default.
   */
  public Sample2(Double min_value, Integer count, Double sum, Float scale, Double max_value, Integer bucket_count, Integer rank, Double weight, Double offset, Long timestamp, Long duration, Double ratio, Integer sequence, Integer priority, Double threshold) {
    this.min_value = min_value;
    this.count = count;
    this.sum = sum;
    this.scale = scale;
    this.max_value = max_value;
    this.bucket_count = bucket_count;
    this.rank = rank;
    this.weight = weight;
    this.offset = offset;
    this.timestamp = timestamp;
    this.duration = duration;
    this.ratio = ratio;
    this.sequence = sequence;
    this.priority = priority;
    this.threshold = threshold;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Sample2)) return false;
    Sample2 o = (Sample2) other;
    // Returns false at the first differing field, checked in tag order. Only another Sample2 can
    // be equal, since the class is final and is checked with instanceof.
    return equals(min_value, o.min_value)
        && equals(count, o.count)
        && equals(sum, o.sum)
        && equals(scale, o.scale)
        && equals(max_value, o.max_value)
        && equals(bucket_count, o.bucket_count)
        && equals(rank, o.rank)
        && equals(weight, o.weight)
        && equals(offset, o.offset)
        && equals(timestamp, o.timestamp)
        && equals(duration, o.duration)
        && equals(ratio, o.ratio)
        && equals(sequence, o.sequence)
        && equals(priority, o.priority)
        && equals(threshold, o.threshold);
  }

  @Override
  public int hashCode() {
    // For example, with only count set to 2 and everything else null: min_value gives 0, then
    // 0*37+2 = 2, then that value is multiplied by 37 for each of the thirteen later null fields,
    // wrapping in int arithmetic. Double.hashCode tells 0.0 and -0.0 apart, so those two give
    // different hashes.
    int result = hashCode;
    if (result == 0) {
      result = min_value != null ? min_value.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (sum != null ? sum.hashCode() : 0);
      result = result * 37 + (scale != null ? scale.hashCode() : 0);
      result = result * 37 + (max_value != null ? max_value.hashCode() : 0);
      result = result * 37 + (bucket_count != null ? bucket_count.hashCode() : 0);
      result = result * 37 + (rank != null ? rank.hashCode() : 0);
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
      result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (threshold != null ? threshold.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable holder whose public fields can be set directly or through the setters.
   */
  public static final class Builder extends Message.Builder<Sample2> {

    public Double min_value;

    public Integer count;

    public Double sum;

    public Float scale;

    public Double max_value;

    public Integer bucket_count;

    public Integer rank;

    public Double weight;

    public Double offset;

    public Long timestamp;

    public Long duration;

    public Double ratio;

    public Integer sequence;

    public Integer priority;

    public Double threshold;

    public Builder() {
    }

    /**
     * Copies all fifteen references from an existing message, so a caller can change a few fields
     * and build a modified message. A null message yields an empty builder.
     */
    public Builder(Sample2 message) {
      super(message);
      if (message == null) return;
      this.min_value = message.min_value;
      this.count = message.count;
      this.sum = message.sum;
      this.scale = message.scale;
      this.max_value = message.max_value;
      this.bucket_count = message.bucket_count;
      this.rank = message.rank;
      this.weight = message.weight;
      this.offset = message.offset;
      this.timestamp = message.timestamp;
      this.duration = message.duration;
      this.ratio = message.ratio;
      this.sequence = message.sequence;
      this.priority = message.priority;
      this.threshold = message.threshold;
    }

    /**
     * Each setter stores its value, null included, and returns this so that calls can be chained.
     */
    public Builder setMinValue(Double min_value) {
      this.min_value = min_value;
      return this;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public Builder setSum(Double sum) {
      this.sum = sum;
      return this;
    }

    public Builder setScale(Float scale) {
      this.scale = scale;
      return this;
    }

    public Builder setMaxValue(Double max_value) {
      this.max_value = max_value;
      return this;
    }

    public Builder setBucketCount(Integer bucket_count) {
      this.bucket_count = bucket_count;
      return this;
    }

    public Builder setRank(Integer rank) {
      this.rank = rank;
      return this;
    }

    public Builder setWeight(Double weight) {
      this.weight = weight;
      return this;
    }

    public Builder setOffset(Double offset) {
      this.offset = offset;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setDuration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder setRatio(Double ratio) {
      this.ratio = ratio;
      return this;
    }

    public Builder setSequence(Integer sequence) {
      this.sequence = sequence;
      return this;
    }

    public Builder setPriority(Integer priority) {
      this.priority = priority;
      return this;
    }

    public Builder setThreshold(Double threshold) {
      this.threshold = threshold;
      return this;
    }

    /**
     * Each call constructs a new Sample2 from the builder's current fields, so the same builder
     * can be reused after further changes.
     */
    @Override
    public Sample2 build() {
      return new Sample2(this);
    }
  }
}
