/*
 * Protobuf message pairing an INT32 sequence number (tag 1) with a raw BYTES payload (tag 2). It
 * is built either through the public constructor or through ChunkBuilder, whose setters fill
 * public fields that build() passes to the private constructor. equals and hashCode compare both
 * fields by value.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;

public final class Chunk2 extends Message {

  /**
   * Neither default is applied by the constructors, so an unset field stays null.
   */
  public static final Integer DEFAULT_SEQUENCE = 0;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  @ProtoField(tag = 1, type = INT32)
  public final Integer sequence;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString payload;

  public Chunk2(Integer sequence, ByteString payload) {
    this.sequence = sequence;
    this.payload = payload;
  }

  private Chunk2(ChunkBuilder builder) {
    this(builder.sequence, builder.payload);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chunk2)) return false;
    Chunk2 o = (Chunk2) other;
    return equals(sequence, o.sequence)
        && equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
    // sequence 2 and a null payload it is 2 * 37 + 0 = 74. A true hash of 0 is recomputed on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = sequence != null ? sequence.hashCode() : 0;
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class ChunkBuilder extends Message.Builder<Chunk2> {

    public Integer sequence;

    public ByteString payload;

    public ChunkBuilder() {
    }

    public ChunkBuilder(Chunk2 message) {
      super(message);
      if (message == null) return;
      this.sequence = message.sequence;
      this.payload = message.payload;
    }

    public ChunkBuilder setSequence(Integer sequence) {
      this.sequence = sequence;
      return this;
    }

    public ChunkBuilder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public Chunk2 build() {
      return new Chunk2(this);
    }
  }
}
