/*
 * Holds an immutable Wire message of eight numbered fields, in which only index is REQUIRED, plus
 * a Builder with a chained setter for each field. build() checks that index is set, then the
 * private constructor passes every field to the public one and attaches the builder. equals
 * compares all eight fields, and hashCode folds them into one int that is cached after its first
 * computation.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Record extends Message {

  public static final Integer DEFAULT_INDEX = 0;
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
  public static final Long DEFAULT_OFFSET = 0L;
  public static final ByteString DEFAULT_DIGEST = ByteString.EMPTY;
  /**
   * DEFAULT_COMPRESSED is false. Like the other defaults, no constructor applies it, so an unset
   * compressed field stays null, not false.
   */
  public static final Boolean DEFAULT_COMPRESSED = false;
  /**
   * DEFAULT_FLAGS follows DEFAULT_INDEX (0), and DEFAULT_TIMESTAMP follows DEFAULT_LENGTH, which
   * follows DEFAULT_OFFSET (0L). Changing DEFAULT_INDEX or DEFAULT_OFFSET therefore changes the
   * constants that follow it.
   */
  public static final Integer DEFAULT_FLAGS = DEFAULT_INDEX;
  public static final Long DEFAULT_LENGTH = DEFAULT_OFFSET;
  public static final Long DEFAULT_TIMESTAMP = DEFAULT_LENGTH;

  /**
   * index and flags are UINT32 values held in signed Integers, and offset, length and timestamp
   * are UINT64 values held in Longs, so large unsigned values appear negative in Java.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer index;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString data;

  @ProtoField(tag = 3, type = UINT64)
  public final Long offset;

  @ProtoField(tag = 4, type = BYTES)
  public final ByteString digest;

  @ProtoField(tag = 5, type = BOOL)
  public final Boolean compressed;

  @ProtoField(tag = 6, type = UINT32)
  public final Integer flags;

  @ProtoField(tag = 7, type = UINT64)
  public final Long length;

  @ProtoField(tag = 8, type = UINT64)
  public final Long timestamp;

  private Record(Builder builder) {
    this(builder.index, builder.data, builder.offset, builder.digest, builder.compressed, builder.flags, builder.length, builder.timestamp);
    setBuilder(builder);
  }

  /**
   * Called directly, this constructor performs no REQUIRED check, so index may be null.
   */
  public Record(Integer index, ByteString data, Long offset, ByteString digest, Boolean compressed, Integer flags, Long length, Long timestamp) {
    this.index = index;
    this.data = data;
    this.offset = offset;
    this.digest = digest;
    this.compressed = compressed;
    this.flags = flags;
    this.length = length;
    this.timestamp = timestamp;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Record)) return false;
    Record o = (Record) other;
    return equals(index, o.index)
        && equals(data, o.data)
        && equals(offset, o.offset)
        && equals(digest, o.digest)
        && equals(compressed, o.compressed)
        && equals(flags, o.flags)
        && equals(length, o.length)
        && equals(timestamp, o.timestamp);
  }

  /**
   * Each step multiplies by 37 and adds the next field's hash, with null counting as 0, and int
   * overflow wraps silently. compressed adds Boolean.hashCode, which is 1231 for true and 1237 for
   * false, so the two states hash differently.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = index != null ? index.hashCode() : 0;
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (digest != null ? digest.hashCode() : 0);
      result = result * 37 + (compressed != null ? compressed.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (length != null ? length.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Record> {

    public Integer index;
    public ByteString data;
    public Long offset;
    public ByteString digest;
    public Boolean compressed;
    public Integer flags;
    public Long length;
    public Long timestamp;

    public Builder() {
    }

    public Builder(Record message) {
      super(message);
      // A null message leaves all eight fields null.
      if (message == null) return;
      this.index = message.index;
      this.data = message.data;
      this.offset = message.offset;
      this.digest = message.digest;
      this.compressed = message.compressed;
      this.flags = message.flags;
      this.length = message.length;
      this.timestamp = message.timestamp;
    }

    public Builder setIndex(Integer index) {
      this.index = index;
      return this;
    }

    public Builder setData(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder setOffset(Long offset) {
      this.offset = offset;
      return this;
    }

    public Builder setDigest(ByteString digest) {
      this.digest = digest;
      return this;
    }

    public Builder setCompressed(Boolean compressed) {
      this.compressed = compressed;
      return this;
    }

    public Builder setFlags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public Builder setLength(Long length) {
      this.length = length;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * build() fails only when index is null; the other seven fields may be left unset.
     */
    @Override public Record build() {
      checkRequiredFields();
      return new Record(this);
    }
  }
}
