/*
 * Holds one repeated field, a list of Chunk messages under tag 1, and provides ChunkListBuilder to
 * produce it. The constructor stores the list through immutableCopyOf. The builder copies an
 * existing list with copyOf, and its setter passes a new list through checkForNulls.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChunkList extends Message {

  public static final List<Chunk> DEFAULT_CHUNKS = Collections.emptyList();

  @ProtoField(
      label = Label.REPEATED,
      tag = 1,
      messageType = Chunk.class
  )
  public final List<Chunk> chunks;

  private ChunkList(ChunkListBuilder builder) {
    this(builder.chunks);
    setBuilder(builder);
  }

  public ChunkList(List<Chunk> chunks) {
    this.chunks = immutableCopyOf(chunks);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChunkList)) return false;
    ChunkList o = (ChunkList) other;
    return equals(chunks, o.chunks);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list contributes 1 rather than 0. Otherwise the standard List hash applies, which
      // depends on element order, so reordering chunks usually changes the result.
      result = chunks != null ? chunks.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class ChunkListBuilder extends Message.Builder<ChunkList> {

    public List<Chunk> chunks;

    public ChunkListBuilder() {
    }

    public ChunkListBuilder(ChunkList message) {
      super(message);
      if (message == null) return;
      this.chunks = copyOf(message.chunks);
    }

    public ChunkListBuilder setChunks(List<Chunk> chunks) {
      // Screens the supplied list for null elements before keeping it, unlike a direct write to
      // the public field.
      this.chunks = checkForNulls(chunks);
      return this;
    }

    @Override
    public ChunkList build() {
      return new ChunkList(this);
    }
  }
}
