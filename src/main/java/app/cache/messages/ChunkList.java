/*
 * Protobuf message holding one repeated field of Chunk2 messages under tag 1. ChunkListBuilder
 * collects the list, and build() passes it to the constructor, which stores it through
 * immutableCopyOf. Equality and hashing depend only on that list.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class ChunkList extends Message {

  public static final List<Chunk2> DEFAULT_CHUNKS = Collections.<Chunk2>emptyList();

  @ProtoField(tag = 1, messageType = Chunk2.class, label = REPEATED)
  public final List<Chunk2> chunks;

  public ChunkList(List<Chunk2> chunks) {
    this.chunks = immutableCopyOf(chunks);
  }

  private ChunkList(ChunkListBuilder builder) {
    this(builder.chunks);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChunkList)) return false;
    return equals(chunks, ((ChunkList) other).chunks);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computes the hash once and caches it in the inherited field. A null list gives 1, which
    // matches List.hashCode of an empty list, so a message with no chunks hashes to 1 either way.
    return result != 0 ? result : (hashCode = chunks != null ? chunks.hashCode() : 1);
  }

  public static final class ChunkListBuilder extends Message.Builder<ChunkList> {

    public List<Chunk2> chunks;

    public ChunkListBuilder() {
    }

    public ChunkListBuilder(ChunkList message) {
      super(message);
      if (message == null) return;
      this.chunks = copyOf(message.chunks);
    }

    public ChunkListBuilder setChunks(List<Chunk2> chunks) {
      // checkForNulls screens the list for null elements before it is kept.
      this.chunks = checkForNulls(chunks);
      return this;
    }

    @Override
    public ChunkList build() {
      return new ChunkList(this);
    }
  }
}
