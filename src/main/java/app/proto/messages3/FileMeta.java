/*
 * Immutable Wire message describing one file entry: a required uint32 sequence, an optional
 * digest, uint64 size and offset, and five optional strings for path, owner, group, mode and
 * checksum. Values are gathered in a FileMetaBuilder, whose build() rejects a missing sequence
 * before the nine-argument constructor copies every field in declaration order. equals checks all
 * nine fields null-safely, and hashCode folds them in the same order and caches the outcome in the
 * inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * <h4>Protocol Buffer Definitions</h4>
 * <p>
 * <pre>
 * message FileMeta
 * {
 *     required        uint32          sequence    =  1;
 *     optional        bytes           digest      =  2;
 *     optional        uint64          size        =  3   [default = 0];
 *     optional        uint64          offset      =  4   [default = 0];
 *     optional        string          path        =  5;
 *     optional        string          owner       =  6;
 *     optional        string          group       =  7;
 *     optional        string          mode        =  8;
 *     optional        string          checksum    =  9;
 * }
 * </pre>
 * </p>
 */
public final class FileMeta extends Message {
  /**
   * Readers substitute these when a field is null; nothing in this class writes them into a
   * message.
   */
  public static final Integer DEFAULT_SEQUENCE = 0;
  public static final ByteString DEFAULT_DIGEST = ByteString.EMPTY;
  public static final Long DEFAULT_SIZE = 0L;
  public static final Long DEFAULT_OFFSET = 0L;
  public static final String DEFAULT_PATH = "";
  public static final String DEFAULT_OWNER = "";
  public static final String DEFAULT_GROUP = "";
  public static final String DEFAULT_MODE = "";
  public static final String DEFAULT_CHECKSUM = "";
  /**
   * Stored in a signed Integer, so a uint32 above Integer.MAX_VALUE reads as negative; for
   * instance 4294967295 appears as -1.
   */
  @ProtoField(tag = 1, label = REQUIRED, type = UINT32)
  public final Integer sequence;
  @ProtoField(tag = 2, type = BYTES)
  public final ByteString digest;
  /**
   * size and offset are uint64 values held in signed Longs, so values past Long.MAX_VALUE read as
   * negative.
   */
  @ProtoField(tag = 3, type = UINT64)
  public final Long size;
  @ProtoField(tag = 4, type = UINT64)
  public final Long offset;
  @ProtoField(tag = 5, type = STRING)
  public final String path;
  @ProtoField(tag = 6, type = STRING)
  public final String owner;
  @ProtoField(tag = 7, type = STRING)
  public final String group;
  @ProtoField(tag = 8, type = STRING)
  public final String mode;
  @ProtoField(tag = 9, type = STRING)
  public final String checksum;

  public static final class FileMetaBuilder extends Message.Builder<FileMeta> {
    public Integer sequence;
    public ByteString digest;
    public Long size;
    public Long offset;
    public String path;
    public String owner;
    public String group;
    public String mode;
    public String checksum;

    public FileMetaBuilder() {
    }

    /**
     * Copy constructor: super(meta) takes the message's unknown fields, and the nine values are
     * copied by reference; a null meta gives an empty builder, the same as the no-argument one.
     */
    public FileMetaBuilder(FileMeta meta) {
      super(meta);
      if (meta == null) {
        return;
      }
      this.sequence = meta.sequence;
      this.digest = meta.digest;
      this.size = meta.size;
      this.offset = meta.offset;
      this.path = meta.path;
      this.owner = meta.owner;
      this.group = meta.group;
      this.mode = meta.mode;
      this.checksum = meta.checksum;
    }

    public FileMetaBuilder setSequence(Integer sequence) {
      this.sequence = sequence;
      return this;
    }

    public FileMetaBuilder setDigest(ByteString digest) {
      this.digest = digest;
      return this;
    }

    public FileMetaBuilder setSize(Long size) {
      this.size = size;
      return this;
    }

    public FileMetaBuilder setOffset(Long offset) {
      this.offset = offset;
      return this;
    }

    public FileMetaBuilder setPath(String path) {
      this.path = path;
      return this;
    }

    public FileMetaBuilder setOwner(String owner) {
      this.owner = owner;
      return this;
    }

    public FileMetaBuilder setGroup(String group) {
      this.group = group;
      return this;
    }

    public FileMetaBuilder setMode(String mode) {
      this.mode = mode;
      return this;
    }

    public FileMetaBuilder setChecksum(String checksum) {
      this.checksum = checksum;
      return this;
    }

    @Override
    public FileMeta build() {
      // Throws IllegalStateException when sequence is null; the other eight fields may stay unset.
      checkRequiredFields();
      return new FileMeta(this);
    }
  }

  public FileMeta(FileMetaBuilder builder) {
    // Argument order must match the nine-argument constructor exactly; several String parameters
    // are adjacent, so swapping two would still compile but store values under the wrong fields.
    this(builder.sequence, builder.digest, builder.size, builder.offset, builder.path, builder.owner, builder.group, builder.mode, builder.checksum);
    setBuilder(builder);
  }

  /**
   * Builds a message without the required-field check, so sequence can be null here.
   */
  public FileMeta(Integer sequence, ByteString digest, Long size, Long offset, String path, String owner, String group, String mode, String checksum) {
    this.sequence = sequence;
    this.digest = digest;
    this.size = size;
    this.offset = offset;
    this.path = path;
    this.owner = owner;
    this.group = group;
    this.mode = mode;
    this.checksum = checksum;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FileMeta)) {
      return false;
    }
    FileMeta other = (FileMeta) o;
    // Any differing field, including one set on one side and null on the other, makes the messages
    // unequal; unknown fields are not compared.
    return equals(sequence, other.sequence)
        && equals(digest, other.digest)
        && equals(size, other.size)
        && equals(offset, other.offset)
        && equals(path, other.path)
        && equals(owner, other.owner)
        && equals(group, other.group)
        && equals(mode, other.mode)
        && equals(checksum, other.checksum);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed, so a message whose true hash is 0 recomputes it on each call
    // with the same result. Each step multiplies by 37 and adds the next field's hash, with null
    // counting as 0.
    if (result == 0) {
      result = sequence != null ? sequence.hashCode() : 0;
      result = result * 37 + (digest != null ? digest.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (path != null ? path.hashCode() : 0);
      result = result * 37 + (owner != null ? owner.hashCode() : 0);
      result = result * 37 + (group != null ? group.hashCode() : 0);
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
