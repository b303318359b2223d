/*
 * Holds three required int32 values as an immutable protobuf message, assembled through the nested
 * Builder, whose build checks that all three are set before constructing it.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IntTriple extends Message {

  public static final Integer DEFAULT_FIRST = 0;
  public static final Integer DEFAULT_SECOND = 0;
  public static final Integer DEFAULT_THIRD = 0;
  @ProtoField(
      tag = 1,
      type = Datatype.INT32,
      label = Message.Label.REQUIRED
  )
  public final Integer first;
  @ProtoField(
      tag = 2,
      type = Datatype.INT32,
      label = Message.Label.REQUIRED
  )
  public final Integer second;
  @ProtoField(
      tag = 3,
      type = Datatype.INT32,
      label = Message.Label.REQUIRED
  )
  public final Integer third;

  public IntTriple(Integer first, Integer second, Integer third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public IntTriple(Builder builder) {
    this(builder.first, builder.second, builder.third);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof IntTriple)) {
      return false;
    }
    IntTriple o = (IntTriple) other;
    // Fields are compared in tag order, and && stops at the first mismatch.
    return equals(first, o.first)
        && equals(second, o.second)
        && equals(third, o.third);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = first != null ? first.hashCode() : 0;
      result = result * 37 + (second != null ? second.hashCode() : 0);
      // Example: 1, 2, 3 gives (1 * 37 + 2) * 37 + 3 = 1446, while 3, 2, 1 gives (3 * 37 + 2) * 37
      // + 1 = 4182, so field order matters.
      result = result * 37 + (third != null ? third.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IntTriple> {

    public Integer first;
    public Integer second;
    public Integer third;

    public Builder() {
    }

    public Builder(IntTriple message) {
      super(message);
      if (message == null) return;
      this.first = message.first;
      this.second = message.second;
      // Starting from an existing message lets a caller change one value and rebuild, while the
      // source message itself stays unchanged.
      this.third = message.third;
    }

    public Builder setFirst(Integer first) {
      this.first = first;
      return this;
    }

    public Builder setSecond(Integer second) {
      this.second = second;
      return this;
    }

    public Builder setThird(Integer third) {
      this.third = third;
      return this;
    }

    @Override
    public IntTriple build() {
      // Any of the three fields left null makes this throw before the constructor runs.
      checkRequiredFields();
      return new IntTriple(this);
    }
  }
}
