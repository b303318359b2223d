/*
 * Immutable protobuf message that wraps a single required bytes field (tag 1) as an okio
 * ByteString. Its Builder's build() refuses a null payload.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RawData extends Message {

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  @ProtoField(
      label = REQUIRED,
      tag = 1,
      type = BYTES
  )
  public final ByteString data;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof RawData)) return false;
    RawData o = (RawData) object;
    return equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null payload hashes to 0, the cache's unset marker, so it is recomputed each call.
    // Otherwise ByteString's content hash is used, so equal bytes give equal hashes.
    return (result != 0) ? result :
        (hashCode = data != null ? data.hashCode() : 0);
  }

  public RawData(ByteString data) {
    this.data = data;
  }

  private RawData(Builder builder) {
    this(builder.data);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<RawData> {

    public ByteString data;

    public Builder() {
    }

    public Builder(RawData message) {
      super(message);
      if (message == null) return;
      this.data = message.data;
    }

    public Builder setData(ByteString data) {
      this.data = data;
      return this;
    }

    @Override
    public RawData build() {
      // Throws when data is null; a zero-length ByteString such as DEFAULT_DATA passes.
      checkRequiredFields();
      return new RawData(this);
    }
  }
}
