/*
 * Defines a protobuf message with a required unsigned 64-bit lower value and an optional unsigned
 * 64-bit upper value. Build requires only from, so a range without to is accepted.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Range2 extends Message {

  public static final Long DEFAULT_FROM = 0L;
  public static final Long DEFAULT_TO = 0L;

  /**
   * Like any UINT64 held in a Long, a value above Long.MAX_VALUE reads as negative.
   */
  @ProtoField(
      tag = 1,
      type = UINT64,
      label = REQUIRED
  )
  public final Long from;

  /**
   * Optional: stays null when unset, and DEFAULT_TO is not substituted here.
   */
  @ProtoField(
      tag = 2,
      type = UINT64
  )
  public final Long to;

  private Range2(Builder builder) {
    this(builder.from, builder.to);
    setBuilder(builder);
  }

  public Range2(Long from, Long to) {
    this.from = from;
    this.to = to;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Range2)) return false;
    Range2 other = (Range2) o;
    return equals(from, other.from)
        && equals(to, other.to);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Long.hashCode folds the high and low 32 bits together; for from = 1 and to = 2 the result
      // is 1 * 37 + 2 = 39, and a null to contributes 0.
      result = (from != null ? from.hashCode() : 0);
      result = result * 37 + (to != null ? to.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Range2> {

    public Long from;

    public Long to;

    public Builder() {
    }

    public Builder(Range2 message) {
      super(message);
      if (message == null) return;
      this.from = message.from;
      this.to = message.to;
    }

    public Builder setFrom(Long from) {
      this.from = from;
      return this;
    }

    public Builder setTo(Long to) {
      this.to = to;
      return this;
    }

    @Override
    public Range2 build() {
      checkRequiredFields();
      return new Range2(this);
    }
  }
}
