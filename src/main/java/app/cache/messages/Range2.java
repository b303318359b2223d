/*
 * Protobuf message holding two optional INT32 bounds, start and end. Its nested builder is named
 * Builder, which shadows Message.Builder inside this class. The constructor stores both values as
 * given and checks no ordering between them.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class Range2 extends Message {

  public static final Integer DEFAULT_START = 0;

  /**
   * DEFAULT_END aliases DEFAULT_START, so both are 0. They are not applied to unset fields, which
   * stay null.
   */
  public static final Integer DEFAULT_END = DEFAULT_START;

  @ProtoField(tag = 1, type = INT32)
  public final Integer start;

  @ProtoField(tag = 2, type = INT32)
  public final Integer end;

  public Range2(Integer start, Integer end) {
    this.start = start;
    this.end = end;
  }

  private Range2(Builder builder) {
    this(builder.start, builder.end);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Range2)) return false;
    Range2 o = (Range2) other;
    return equals(start, o.start)
        && equals(end, o.end);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For start 3 and end 7 the hash is 3 * 37 + 7 = 118. It is cached after the first call
      // unless it comes out 0.
      result = start != null ? start.hashCode() : 0;
      result = result * 37 + (end != null ? end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Range2> {

    public Integer start;

    public Integer end;

    public Builder() {
    }

    public Builder(Range2 message) {
      super(message);
      if (message == null) return;
      this.start = message.start;
      this.end = message.end;
    }

    public Builder setStart(Integer start) {
      this.start = start;
      return this;
    }

    public Builder setEnd(Integer end) {
      this.end = end;
      return this;
    }

    @Override
    public Range2 build() {
      return new Range2(this);
    }
  }
}
