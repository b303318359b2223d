/*
 * Wire message describing a file with six optional fields: three strings, an INT32, a signed INT64
 * and an unsigned UINT64. Unlike the messages with required fields, its build() calls the
 * constructor directly without a required-field check, so a record with every field null still
 * builds. equals and hashCode both walk the six fields in tag order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FileRecord extends Message {
  public static final String DEFAULT_KIND = "";
  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_OWNER = "";

  public static final Integer DEFAULT_VERSION = 0;

  public static final Long DEFAULT_CREATED = 0L;

  /**
   * DEFAULT_SIZE is assigned the same boxed 0L as DEFAULT_CREATED, so both constants refer to one
   * object.
   */
  public static final Long DEFAULT_SIZE = DEFAULT_CREATED;

  /** Kind field */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String kind;

  /** Label field */
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String label;

  /** Version field */
  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer version;

  /** Created field */
  @ProtoField(tag = 4, type = Message.Datatype.INT64)
  public final Long created;

  /** Owner field */
  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String owner;

  /** Size field */
  @ProtoField(tag = 6, type = Message.Datatype.UINT64)
  public final Long size;

  /**
   * created is a signed INT64 while size is UINT64, so a size above 9223372036854775807 appears as
   * a negative Long. version is INT32.
   */
  public FileRecord(String kind, String label, Integer version, Long created, String owner, Long size) {
    this.kind = kind;
    this.label = label;
    this.version = version;
    this.created = created;
    this.owner = owner;
    this.size = size;
  }

  public FileRecord(FileRecordBuilder builder) {
    // kind, label and owner are all Strings, so their positions here must match the constructor's
    // parameter order or values land in the wrong fields.
    this(builder.kind, builder.label, builder.version, builder.created, builder.owner, builder.size);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FileRecord)) return false;
    FileRecord o = (FileRecord)other;
    return equals(kind, o.kind)
        && equals(label, o.label)
        && equals(version, o.version)
        && equals(created, o.created)
        && equals(owner, o.owner)
        && equals(size, o.size);
  }

  @Override
  public int hashCode() {
    // Uses the same cached multiply-by-37 scheme as the other messages, with Long fields hashed by
    // Long.hashCode, which folds the upper 32 bits into the lower. Example: size -1, the UINT64
    // maximum, hashes as (int)(-1 ^ 0xFFFFFFFF) = 0, the same as size 0. The two hash alike here
    // while equals still tells them apart.
    int result = hashCode;
    if (result == 0) {
      result = kind != null ? kind.hashCode() : 0;
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (created != null ? created.hashCode() : 0);
      result = result * 37 + (owner != null ? owner.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class FileRecordBuilder extends Message.Builder<FileRecord> {
    public String kind;

    public String label;

    public Integer version;

    public Long created;

    public String owner;

    public Long size;

    public FileRecordBuilder() {
    }

    public FileRecordBuilder(FileRecord message) {
      super(message);
      // A null message leaves every builder field null.
      if (message == null) return;
      this.kind = message.kind;
      this.label = message.label;
      this.version = message.version;
      this.created = message.created;
      this.owner = message.owner;
      this.size = message.size;
    }

    /**
     * Kind field
     */
    public FileRecordBuilder setKind(String kind) {
      this.kind = kind;
      return this;
    }

    /**
     * Label field
     */
    public FileRecordBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    /**
     * Version field
     */
    public FileRecordBuilder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    /**
     * Created field
     */
    public FileRecordBuilder setCreated(Long created) {
      this.created = created;
      return this;
    }

    /**
     * Owner field
     */
    public FileRecordBuilder setOwner(String owner) {
      this.owner = owner;
      return this;
    }

    /**
     * Size field
     */
    public FileRecordBuilder setSize(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public FileRecord build() {
      // Nothing in this message is REQUIRED, so build() accepts any combination of set and unset
      // fields.
      return new FileRecord(this);
    }
  }
}
