/*
 * Holds two required int32 values as an immutable protobuf message; the Builder collects them, and
 * build refuses to produce a message until both are set.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IntPair extends Message {

  public static final Integer DEFAULT_FIRST = 0;
  public static final Integer DEFAULT_SECOND = 0;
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

  public IntPair(Integer first, Integer second) {
    this.first = first;
    this.second = second;
  }

  public IntPair(Builder builder) {
    this(builder.first, builder.second);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof IntPair)) {
      return false;
    }
    IntPair o = (IntPair) other;
    return equals(first, o.first)
        && equals(second, o.second);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = first != null ? first.hashCode() : 0;
      // Example: first 2 and second 3 give 2 * 37 + 3 = 77, since Integer.hashCode returns the
      // value itself; the pair 0, 0 hashes to 0 and so is never cached.
      result = result * 37 + (second != null ? second.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IntPair> {

    public Integer first;
    public Integer second;

    public Builder() {
    }

    public Builder(IntPair message) {
      super(message);
      // A null message leaves the builder empty, the same as the no-argument constructor.
      if (message == null) return;
      this.first = message.first;
      this.second = message.second;
    }

    public Builder setFirst(Integer first) {
      this.first = first;
      return this;
    }

    public Builder setSecond(Integer second) {
      this.second = second;
      return this;
    }

    @Override
    public IntPair build() {
      // Throws when either required field is still null; the public constructor above does no such
      // check, so only build enforces it.
      checkRequiredFields();
      return new IntPair(this);
    }
  }
}
