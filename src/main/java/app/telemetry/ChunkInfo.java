/*
 * Immutable protobuf message, mapped through Wire's ProtoField annotations, that carries a chunk
 * id, raw payload bytes, a size, a repeated list of indices and a checksum. Instances come either
 * from the public constructor or from a Builder whose build method routes through the private
 * constructor. Equality and hashing cover every field, and the hash is cached once computed.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ChunkInfo extends Message {

  /**
   * DEFAULT_SIZE and DEFAULT_CHECKSUM are defined from this constant, so all three Long defaults
   * are 0L and change together if it changes.
   */
  public static final Long DEFAULT_CHUNK_ID = 0L;

  @ProtoField(tag = 1, type = INT64)
  public final Long chunk_id;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString payload;

  public static final Long DEFAULT_SIZE = ChunkInfo.DEFAULT_CHUNK_ID;

  @ProtoField(tag = 3, type = INT64)
  public final Long size;

  public static final List<Long> DEFAULT_INDICES = Collections.emptyList();

  @ProtoField(label = REPEATED, tag = 4, type = INT64)
  public final List<Long> indices;

  public static final Long DEFAULT_CHECKSUM = ChunkInfo.DEFAULT_SIZE;

  @ProtoField(tag = 5, type = INT64)
  public final Long checksum;

  /**
   * Java requires this() to come first, so setBuilder runs only after every field has been
   * assigned.
   */
  private ChunkInfo(Builder builder) {
    this(builder.chunk_id, builder.payload, builder.size, builder.indices, builder.checksum);
    setBuilder(builder);
  }

  /**
   * Fields are stored as given, so a null argument stays null rather than being replaced by its
   * DEFAULT_ constant.
   */
  public ChunkInfo(Long chunk_id, ByteString payload, Long size, List<Long> indices, Long checksum) {
    this.chunk_id = chunk_id;
    this.payload = payload;
    this.size = size;
    this.indices = immutableCopyOf(indices);
    this.checksum = checksum;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChunkInfo)) return false;
    ChunkInfo o = (ChunkInfo) other;
    return equals(chunk_id, o.chunk_id)
        && equals(payload, o.payload)
        && equals(size, o.size)
        && equals(indices, o.indices)
        && equals(checksum, o.checksum);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash is not yet computed, so a message whose real hash is 0
    // recomputes it on each call. For example, with all fields null the steps give 0, 0, 0, then
    // 0*37+1 = 1 for indices, then 1*37+0 = 37.
    int result = hashCode;
    if (result == 0) {
      result = chunk_id != null ? chunk_id.hashCode() : 0;
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      // A null list contributes 1, which equals an empty List's hash, so null and empty indices
      // hash alike.
      result = result * 37 + (indices != null ? indices.hashCode() : 1);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChunkInfo> {

    public Long chunk_id;

    public ByteString payload;

    public Long size;

    public List<Long> indices;

    public Long checksum;

    public Builder() {
    }

    /**
     * super(message) runs before the null check, so passing null gives a builder with every field
     * null.
     */
    public Builder(ChunkInfo message) {
      super(message);
      if (message == null) return;
      this.chunk_id = message.chunk_id;
      this.payload = message.payload;
      this.size = message.size;
      this.indices = copyOf(message.indices);
      this.checksum = message.checksum;
    }

    public Builder setChunkId(Long chunk_id) {
      this.chunk_id = chunk_id;
      return this;
    }

    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder setSize(Long size) {
      this.size = size;
      return this;
    }

    public Builder setIndices(List<Long> indices) {
      this.indices = checkForNulls(indices);
      return this;
    }

    public Builder setChecksum(Long checksum) {
      this.checksum = checksum;
      return this;
    }

    @Override
    public ChunkInfo build() {
      return new ChunkInfo(this);
    }
  }
}
