/*
 * Holds an optional pair of 32-bit bounds at tags 1 and 2 as an immutable Wire message built
 * through RangeBuilder. No ordering between minValue and maxValue is enforced, and either bound
 * may stay null.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Datatype.INT32;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Range3 extends Message {

  public static final Integer DEFAULT_MIN = 0;
  /**
   * Aliases DEFAULT_MIN, so both bounds default to 0, but neither default is applied by the
   * constructors.
   */
  public static final Integer DEFAULT_MAX = Range3.DEFAULT_MIN;

  @ProtoField(tag = 1, type = INT32)
  public final Integer minValue;

  @ProtoField(tag = 2, type = INT32)
  public final Integer maxValue;

  public Range3(final RangeBuilder builder) {
    this(builder.minValue, builder.maxValue);
    setBuilder(builder);
  }

  public Range3(final Integer minValue, final Integer maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof Range3)) return false;
    final Range3 o = (Range3) other;
    return equals(minValue, o.minValue) && equals(maxValue, o.maxValue);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = minValue != null ? minValue.hashCode() : 0;
      // For example, minValue=2 and maxValue=5 give 2*37+5=79. With both bounds null the result is
      // 0, and it is recomputed on each call because 0 marks the cache as empty.
      result = result * 37 + (maxValue != null ? maxValue.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class RangeBuilder extends Builder<Range3> {

    public Integer minValue;
    public Integer maxValue;

    public RangeBuilder() {
    }

    /**
     * Copies both bounds, and a null message leaves them null.
     */
    public RangeBuilder(final Range3 message) {
      super(message);
      if (message == null) return;
      this.minValue = message.minValue;
      this.maxValue = message.maxValue;
    }

    public RangeBuilder setMinValue(final Integer minValue) {
      this.minValue = minValue;
      return this;
    }

    public RangeBuilder setMaxValue(final Integer maxValue) {
      this.maxValue = maxValue;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public Range3 build() {
      // No required-field check runs, so either bound may be null.
      return new Range3(this);
    }
  }
}
