/*
 * Wire message with no fields, built by a builder that only passes itself to setBuilder and
 * performs no required-field check.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyRequest3 extends Message {
  public EmptyRequest3() {
  }

  public EmptyRequest3(EmptyRequestBuilder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    // With no fields, any two EmptyRequest3 instances are equal, which keeps the constant hash of
    // 0 consistent with equals.
    if (other == this) return true;
    if (!(other instanceof EmptyRequest3)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class EmptyRequestBuilder extends Message.Builder<EmptyRequest3> {
    public EmptyRequestBuilder() {
    }

    public EmptyRequestBuilder(EmptyRequest3 message) {
      super(message);
    }

    @Override
    public EmptyRequest3 build() {
      return new EmptyRequest3(this);
    }
  }
}
