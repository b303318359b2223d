/*
 * Defines a protobuf message with no declared fields, built through the Builder or the public
 * constructor. Any two instances are equal, and the hash is always 0.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyMessage2 extends Message {

  private EmptyMessage2(Builder builder) {
    setBuilder(builder);
  }

  public EmptyMessage2() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyMessage2)) return false;
    // With no fields to compare, the type alone decides equality, whatever else the builders
    // carried.
    return true;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EmptyMessage2> {

    public Builder() {
    }

    public Builder(EmptyMessage2 message) {
      super(message);
    }

    @Override
    public EmptyMessage2 build() {
      return new EmptyMessage2(this);
    }
  }
}
