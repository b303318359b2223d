/*
 * Defines an immutable protocol-buffer message with two optional fields: an int32 position under
 * tag 1 and a bytes payload under tag 2. ChunkBuilder collects values through its public fields or
 * chained setters. Its build() goes through the private constructor, which hands both values to
 * the public one and then calls setBuilder. Equality and the cached hash cover both fields.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Chunk extends Message {

  public static final Integer DEFAULT_POSITION = 0;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  @ProtoField(
      tag = 1,
      type = Datatype.INT32
  )
  public final Integer position;

  @ProtoField(
      tag = 2,
      type = Datatype.BYTES
  )
  public final ByteString payload;

  private Chunk(ChunkBuilder builder) {
    this(builder.position, builder.payload);
    setBuilder(builder);
  }

  public Chunk(
    Integer position,
    ByteString payload) {
    this.position = position;
    this.payload = payload;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chunk)) return false;
    Chunk o = (Chunk) other;
    return equals(position, o.position)
        && equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    // The hash is memoised in the inherited hashCode field, where 0 means not yet computed. For
    // example, position 2 with a null payload gives 2*37+0 = 74.
    int result = hashCode;
    if (result == 0) {
      result = position != null ? position.hashCode() : 0;
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class ChunkBuilder extends Message.Builder<Chunk> {

    public Integer position;

    public ByteString payload;

    public ChunkBuilder() {
    }

    public ChunkBuilder(Chunk message) {
      super(message);
      // A null source returns early, leaving both fields null instead of failing.
      if (message == null) return;
      this.position = message.position;
      this.payload = message.payload;
    }

    public ChunkBuilder setPosition(Integer position) {
      this.position = position;
      return this;
    }

    public ChunkBuilder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public Chunk build() {
      return new Chunk(this);
    }
  }
}
