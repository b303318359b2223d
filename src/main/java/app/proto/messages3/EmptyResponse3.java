/*
 * Wire message with no fields, whose builder passes itself to setBuilder and builds without any
 * required-field check.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyResponse3 extends Message {
  public EmptyResponse3() {
  }

  public EmptyResponse3(EmptyResponseBuilder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    // Every EmptyResponse3 equals every other one, so returning 0 as the hash for all instances
    // stays consistent with equals.
    if (other == this) return true;
    if (!(other instanceof EmptyResponse3)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class EmptyResponseBuilder extends Message.Builder<EmptyResponse3> {
    public EmptyResponseBuilder() {
    }

    public EmptyResponseBuilder(EmptyResponse3 message) {
      super(message);
    }

    @Override
    public EmptyResponse3 build() {
      return new EmptyResponse3(this);
    }
  }
}
