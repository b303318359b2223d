/*
 * Protobuf message with two optional INT32 fields, low and high, and an optional INT64 stamp.
 * CounterBuilder's setters fill public fields, and build() hands them to the private constructor
 * without checks. equals compares all three fields, and hashCode combines them in declaration
 * order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class Counter extends Message {

  public static final Integer DEFAULT_LOW = 0;

  /**
   * DEFAULT_HIGH aliases DEFAULT_LOW, so both are 0. Neither the constructor nor the builder
   * applies these defaults, so unset fields stay null.
   */
  public static final Integer DEFAULT_HIGH = DEFAULT_LOW;

  public static final Long DEFAULT_STAMP = 0L;

  @ProtoField(tag = 1, type = INT32)
  public final Integer low;

  @ProtoField(tag = 2, type = INT32)
  public final Integer high;

  @ProtoField(tag = 3, type = INT64)
  public final Long stamp;

  public Counter(Integer low, Integer high, Long stamp) {
    this.low = low;
    this.high = high;
    this.stamp = stamp;
  }

  private Counter(CounterBuilder builder) {
    this(builder.low, builder.high, builder.stamp);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Counter)) return false;
    Counter o = (Counter) other;
    return equals(low, o.low)
        && equals(high, o.high)
        && equals(stamp, o.stamp);
  }

  @Override
  public int hashCode() {
    // Combines the fields with a multiplier of 37 and caches the result. For low 1, high 2 and
    // stamp 3L the steps are 1, then 1 * 37 + 2 = 39, then 39 * 37 + 3 = 1446. Long.hashCode folds
    // the high and low 32 bits together, which for 3L gives 3.
    int result = hashCode;
    if (result == 0) {
      result = low != null ? low.hashCode() : 0;
      result = result * 37 + (high != null ? high.hashCode() : 0);
      result = result * 37 + (stamp != null ? stamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class CounterBuilder extends Message.Builder<Counter> {

    public Integer low;

    public Integer high;

    public Long stamp;

    public CounterBuilder() {
    }

    public CounterBuilder(Counter message) {
      super(message);
      if (message == null) return;
      this.low = message.low;
      this.high = message.high;
      this.stamp = message.stamp;
    }

    public CounterBuilder setLow(Integer low) {
      this.low = low;
      return this;
    }

    public CounterBuilder setHigh(Integer high) {
      this.high = high;
      return this;
    }

    public CounterBuilder setStamp(Long stamp) {
      this.stamp = stamp;
      return this;
    }

    @Override
    public Counter build() {
      return new Counter(this);
    }
  }
}
