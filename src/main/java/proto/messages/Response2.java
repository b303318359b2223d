/*
 * Wraps a single required ErrorInfo as the only field of a Wire message, created through a Builder
 * whose build() requires that status be set.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class Response2 extends Message {

  /**
   * status is a nested message, so equality and hashing here rely on ErrorInfo's own equals and
   * hashCode.
   */
  @ProtoField(tag = 1, label = REQUIRED)
  public final ErrorInfo status;

  private Response2(Builder builder) {
    this(builder.status);
    setBuilder(builder);
  }

  public Response2(ErrorInfo status) {
    this.status = status;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Response2)) return false;
    Response2 o = (Response2) other;
    return equals(status, o.status);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // The assignment inside the expression both caches and returns the hash. Example: a status
    // with code=1 and a null message hashes to 37, and 37 is stored here. A null status, or one
    // hashing to 0, is recomputed on every call.
    return result != 0 ? result : (hashCode = (status != null ? status.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<Response2> {

    public ErrorInfo status;

    public Builder() {
    }

    public Builder(Response2 message) {
      super(message);
      if (message == null) return;
      this.status = message.status;
    }

    public Builder setStatus(ErrorInfo status) {
      this.status = status;
      return this;
    }

    /**
     * build() fails when status is null.
     */
    @Override public Response2 build() {
      checkRequiredFields();
      return new Response2(this);
    }
  }
}
