/*
 * Defines a protobuf message that carries one optional unsigned 64-bit identifier. With no
 * required fields, the Builder's build constructs directly, so an unset id stays null.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;

public final class RequestId extends Message {

  public static final Long DEFAULT_ID = 0L;

  @ProtoField(
      tag = 1,
      type = UINT64
  )
  public final Long id;

  private RequestId(Builder builder) {
    this(builder.id);
    setBuilder(builder);
  }

  public RequestId(Long id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RequestId)) return false;
    RequestId other = (RequestId) o;
    return equals(id, other.id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Long.hashCode of a small nonnegative id equals the id, so id 5 hashes to 5; id 0 and a
      // null id both hash to 0 and are recomputed on each call.
      result = id != null ? id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestId> {

    public Long id;

    public Builder() {
    }

    public Builder(RequestId message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
    }

    public Builder setId(Long id) {
      this.id = id;
      return this;
    }

    @Override
    public RequestId build() {
      return new RequestId(this);
    }
  }
}
