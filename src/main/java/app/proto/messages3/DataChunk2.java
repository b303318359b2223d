/*
 * Immutable Wire message for an optional byte payload with an int32 size and a string name, none
 * of them required. DataChunkBuilder collects the values through chained setters, and build()
 * passes it straight to the message constructor with no required-field check, so any field may be
 * null. equals compares all three fields null-safely, with ByteString compared by content, and
 * hashCode folds them with multiplier 37 and caches the result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * <h4>Protocol Buffer Definitions</h4>
 * <p>
 * <pre>
 * message DataChunk2
 * {
 *     optional                bytes       payload     =  1;
 *     optional                int32       size        =  2   [default = 0];
 *     optional                string      name        =  3;
 * }
 * </pre>
 * </p>
 */
public final class DataChunk2 extends Message {
  /**
   * This class does not apply these defaults: an unset field stays null, and readers fall back to
   * these constants themselves.
   */
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
  public static final Integer DEFAULT_SIZE = 0;
  public static final String DEFAULT_NAME = "";
  @ProtoField(tag = 1, type = BYTES)
  public final ByteString payload;
  @ProtoField(tag = 2, type = INT32)
  public final Integer size;
  @ProtoField(tag = 3, type = STRING)
  public final String name;

  public static final class DataChunkBuilder extends Builder<DataChunk2> {
    public ByteString payload;
    public Integer size;
    public String name;

    public DataChunkBuilder() {
    }

    /**
     * Starts from an existing chunk's values and unknown fields; passing null yields an empty
     * builder.
     */
    public DataChunkBuilder(DataChunk2 chunk) {
      super(chunk);
      if (chunk == null) {
        return;
      }
      this.payload = chunk.payload;
      this.size = chunk.size;
      this.name = chunk.name;
    }

    public DataChunkBuilder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public DataChunkBuilder setSize(Integer size) {
      this.size = size;
      return this;
    }

    public DataChunkBuilder setName(String name) {
      this.name = name;
      return this;
    }

    @Override
    public DataChunk2 build() {
      return new DataChunk2(this);
    }
  }

  public DataChunk2(DataChunkBuilder builder) {
    this(builder.payload, builder.size, builder.name);
    setBuilder(builder);
  }

  public DataChunk2(ByteString payload, Integer size, String name) {
    this.payload = payload;
    this.size = size;
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DataChunk2)) {
      return false;
    }
    DataChunk2 other = (DataChunk2) o;
    return equals(payload, other.payload)
        && equals(size, other.size)
        && equals(name, other.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: payload null, size 2 and name null give 0, then 0*37+2 = 2, then 2*37+0 = 74.
    if (result == 0) {
      result = payload != null ? payload.hashCode() : 0;
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
