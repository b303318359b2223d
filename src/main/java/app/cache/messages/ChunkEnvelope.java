/*
 * Immutable protobuf message wrapping a single optional Chunk at tag 1; equality and the cached
 * hash delegate to the Chunk's own equals and hashCode, so two envelopes match when their chunks
 * hold the same range, count and offset.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChunkEnvelope extends Message {

  @ProtoField(tag = 1)
  public final Chunk chunk;

  public ChunkEnvelope(Chunk chunk) {
    this.chunk = chunk;
  }

  private ChunkEnvelope(Builder builder) {
    this(builder.chunk);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChunkEnvelope)) return false;
    ChunkEnvelope o = (ChunkEnvelope) other;
    return equals(chunk, o.chunk);
  }

  @Override public int hashCode() {
    int result = hashCode;
    return result != 0 ? result : (hashCode = chunk != null ? chunk.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<ChunkEnvelope> {

    public Chunk chunk;

    public Builder() {
    }

    /**
     * A null message leaves the builder empty; otherwise the wrapped Chunk is shared by reference,
     * which holds because Chunk's fields are final.
     */
    public Builder(ChunkEnvelope message) {
      super(message);
      if (message == null) return;
      this.chunk = message.chunk;
    }

    public Builder setChunk(Chunk chunk) {
      this.chunk = chunk;
      return this;
    }

    @Override
    public ChunkEnvelope build() {
      return new ChunkEnvelope(this);
    }
  }
}
