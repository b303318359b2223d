/*
 * Defines Tag2 with four optional fields: a string kind (tag 1), a string path (tag 2), a uint64
 * size (tag 3) and an int32 version (tag 4). TagBuilder gathers the values, and build() hands it
 * to the private constructor, which copies the fields without any check. Because no field is
 * REQUIRED, an empty builder builds a message with every field null.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Tag2 extends Message {

  public static final String DEFAULT_KIND = "";

  public static final String DEFAULT_PATH = "";

  public static final Long DEFAULT_SIZE = 0L;

  public static final Integer DEFAULT_VERSION = 0;

  @ProtoField(
      tag = 1,
      type = Datatype.STRING
  )
  public final String kind;

  @ProtoField(
      tag = 2,
      type = Datatype.STRING
  )
  public final String path;

  /**
   * The field is unsigned 64-bit on the wire but held in a signed Long, so sizes above
   * Long.MAX_VALUE appear negative in Java.
   */
  @ProtoField(
      tag = 3,
      type = Datatype.UINT64
  )
  public final Long size;

  @ProtoField(
      tag = 4,
      type = Datatype.INT32
  )
  public final Integer version;

  private Tag2(TagBuilder builder) {
    this(builder.kind, builder.path, builder.size, builder.version);
    setBuilder(builder);
  }

  public Tag2(
    String kind,
    String path,
    Long size,
    Integer version) {
    this.kind = kind;
    this.path = path;
    this.size = size;
    this.version = version;
  }

  @Override
  public boolean equals(Object other) {
    // Returns early on the same reference, then compares field by field in tag order and stops at
    // the first mismatch.
    if (other == this) return true;
    if (!(other instanceof Tag2)) return false;
    Tag2 o = (Tag2) other;
    return equals(kind, o.kind)
        && equals(path, o.path)
        && equals(size, o.size)
        && equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds the four fields in tag order, multiplying by 37 at each step with null counting as 0.
    // For example, with only version 1 set, the result is ((0*37+0)*37+0)*37+1 = 1.
    if (result == 0) {
      result = kind != null ? kind.hashCode() : 0;
      result = result * 37 + (path != null ? path.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class TagBuilder extends Message.Builder<Tag2> {

    public String kind;

    public String path;

    public Long size;

    public Integer version;

    public TagBuilder() {
    }

    public TagBuilder(Tag2 message) {
      super(message);
      // A null source leaves all four fields null.
      if (message == null) return;
      this.kind = message.kind;
      this.path = message.path;
      this.size = message.size;
      this.version = message.version;
    }

    public TagBuilder setKind(String kind) {
      this.kind = kind;
      return this;
    }

    public TagBuilder setPath(String path) {
      this.path = path;
      return this;
    }

    public TagBuilder setSize(Long size) {
      this.size = size;
      return this;
    }

    public TagBuilder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public Tag2 build() {
      return new Tag2(this);
    }
  }
}
