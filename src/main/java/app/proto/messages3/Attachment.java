/*
 * Defines an immutable protobuf message with three required fields, a string, a byte string and a
 * 32-bit integer, which the Wire runtime reads and writes through the ProtoField annotations.
 * Callers fill the nested Builder, whose build checks that every required field is set before it
 * calls the private constructor; the public constructor skips that check. Equality and the cached
 * hash cover only the three declared fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Attachment extends Message {

  public static final String DEFAULT_NAME = "";
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
  public static final Integer DEFAULT_SIZE = 0;

  /**
   * The field numbers are 1, 3 and 4; number 2 is not used by this message.
   */
  @ProtoField(
      tag = 1,
      type = STRING,
      label = REQUIRED
  )
  public final String name;

  @ProtoField(
      tag = 3,
      type = BYTES,
      label = REQUIRED
  )
  public final ByteString data;

  @ProtoField(
      tag = 4,
      type = INT32,
      label = REQUIRED
  )
  public final Integer size;

  /**
   * Delegates field assignment to the public constructor, then passes the builder to setBuilder so
   * that state held by Message.Builder outside the declared fields reaches the message.
   */
  private Attachment(Builder builder) {
    this(builder.name, builder.data, builder.size);
    setBuilder(builder);
  }

  public Attachment(String name, ByteString data, Integer size) {
    this.name = name;
    this.data = data;
    this.size = size;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Attachment)) return false;
    Attachment other = (Attachment) o;
    return equals(name, other.name)
        && equals(data, other.data)
        && equals(size, other.size);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message with all fields null hashes to 0, so it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = (name != null ? name.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Attachment> {

    public String name;

    public ByteString data;

    public Integer size;

    public Builder() {
    }

    public Builder(Attachment message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.data = message.data;
      this.size = message.size;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setData(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder setSize(Integer size) {
      this.size = size;
      return this;
    }

    @Override
    public Attachment build() {
      checkRequiredFields();
      return new Attachment(this);
    }
  }
}
