/*
 * Defines a message, Range4, with two optional int32 fields, first under tag 1 and last under tag
 * 2; note that the nested RangeBuilder, despite its name, produces Range4. The two values are
 * independent, and nothing here relates one bound to the other.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Range4 extends Message {

  public static final Integer DEFAULT_FIRST = 0;

  public static final Integer DEFAULT_LAST = 0;

  @ProtoField(
      tag = 1,
      type = Datatype.INT32
  )
  public final Integer first;

  @ProtoField(
      tag = 2,
      type = Datatype.INT32
  )
  public final Integer last;

  private Range4(RangeBuilder builder) {
    this(builder.first, builder.last);
    setBuilder(builder);
  }

  public Range4(
    Integer first,
    Integer last) {
    this.first = first;
    this.last = last;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Range4)) return false;
    Range4 o = (Range4) other;
    return equals(first, o.first)
        && equals(last, o.last);
  }

  @Override
  public int hashCode() {
    // The result is cached after first use. For example, first 3 and last 7 hash to 3*37+7 = 118.
    // Two nulls give 0, and since 0 also marks an empty cache, that hash is recomputed on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = first != null ? first.hashCode() : 0;
      result = result * 37 + (last != null ? last.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class RangeBuilder extends Message.Builder<Range4> {

    public Integer first;

    public Integer last;

    public RangeBuilder() {
    }

    public RangeBuilder(Range4 message) {
      super(message);
      // A null source gives a builder with both first and last null.
      if (message == null) return;
      this.first = message.first;
      this.last = message.last;
    }

    public RangeBuilder setFirst(Integer first) {
      this.first = first;
      return this;
    }

    public RangeBuilder setLast(Integer last) {
      this.last = last;
      return this;
    }

    @Override
    public Range4 build() {
      return new Range4(this);
    }
  }
}
