/*
 * Immutable protobuf message that describes a named summary: a string name, a double mean, min and
 * max, and an int64 count. Values come either from the public constructor or from a Builder whose
 * build goes through the private constructor. Equality is field by field, and the hash is cached
 * after its first use. Nothing here checks that min ≤ mean ≤ max or that count is non-negative.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class SummaryStats extends Message {

  public static final String DEFAULT_NAME = "";

  @ProtoField(tag = 1, type = STRING)
  public final String name;

  public static final Double DEFAULT_MEAN = 0.0d;

  @ProtoField(tag = 2, type = DOUBLE)
  public final Double mean;

  /**
   * DEFAULT_MIN and DEFAULT_MAX both chain from DEFAULT_MEAN, so all three are 0.0.
   */
  public static final Double DEFAULT_MIN = SummaryStats.DEFAULT_MEAN;

  @ProtoField(tag = 3, type = DOUBLE)
  public final Double min;

  public static final Double DEFAULT_MAX = SummaryStats.DEFAULT_MIN;

  @ProtoField(tag = 4, type = DOUBLE)
  public final Double max;

  public static final Long DEFAULT_COUNT = 0L;

  @ProtoField(tag = 5, type = INT64)
  public final Long count;

  private SummaryStats(Builder builder) {
    this(builder.name, builder.mean, builder.min, builder.max, builder.count);
    setBuilder(builder);
  }

  /**
   * Each field is stored as given, so unset fields stay null instead of taking their DEFAULT_
   * values.
   */
  public SummaryStats(String name, Double mean, Double min, Double max, Long count) {
    this.name = name;
    this.mean = mean;
    this.min = min;
    this.max = max;
    this.count = count;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SummaryStats)) return false;
    SummaryStats o = (SummaryStats) other;
    return equals(name, o.name)
        && equals(mean, o.mean)
        && equals(min, o.min)
        && equals(max, o.max)
        && equals(count, o.count);
  }

  @Override
  public int hashCode() {
    // For example, with only count set to 5L, the first four steps give 0 and the last gives
    // 0*37+5 = 5. With every field null the result is 0, which leaves the cache unset, so the hash
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (mean != null ? mean.hashCode() : 0);
      result = result * 37 + (min != null ? min.hashCode() : 0);
      result = result * 37 + (max != null ? max.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SummaryStats> {

    public String name;

    public Double mean;

    public Double min;

    public Double max;

    public Long count;

    public Builder() {
    }

    /**
     * A null message gives an empty builder. Otherwise all five fields are taken over from the
     * given message.
     */
    public Builder(SummaryStats message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.mean = message.mean;
      this.min = message.min;
      this.max = message.max;
      this.count = message.count;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setMean(Double mean) {
      this.mean = mean;
      return this;
    }

    public Builder setMin(Double min) {
      this.min = min;
      return this;
    }

    public Builder setMax(Double max) {
      this.max = max;
      return this;
    }

    public Builder setCount(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public SummaryStats build() {
      return new SummaryStats(this);
    }
  }
}
