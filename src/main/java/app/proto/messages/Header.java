/*
 * Carries eight fields. Six are REQUIRED (name, created, modified, origin, target and kind, tags 1
 * to 6) and two are optional (mode and comment), with origin and target nested LocationInfo
 * messages. HeaderBuilder gathers values through public fields or chained setters. Its build()
 * checks the required fields first and then passes itself to the private constructor, which copies
 * every field into the final instance. Equality and hashing walk all eight fields in tag order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Header extends Message {

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_LABEL = "";

  public static final Long DEFAULT_CREATED = 0L;

  public static final Long DEFAULT_MODIFIED = 0L;

  public static final Integer DEFAULT_KIND = 0;

  public static final Integer DEFAULT_MODE = 3;

  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.STRING
  )
  public final String name;

  /**
   * The field is uint64 on the wire but held in a signed Long, so values above Long.MAX_VALUE read
   * back as negative numbers; the same holds for modified.
   */
  @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.UINT64
  )
  public final Long created;

  @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.UINT64
  )
  public final Long modified;

  /**
   * This is a nested message field: the annotation names no datatype, leaving the field's Java
   * type, LocationInfo, to define it.
   */
  @ProtoField(
      label = Label.REQUIRED,
      tag = 4
  )
  public final LocationInfo origin;

  @ProtoField(
      label = Label.REQUIRED,
      tag = 5
  )
  public final LocationInfo target;

  @ProtoField(
      label = Label.REQUIRED,
      tag = 6,
      type = Datatype.INT32
  )
  public final Integer kind;

  /**
   * This field is optional, so build() does not demand it, and a builder that never sets it leaves
   * it null.
   */
  @ProtoField(
      tag = 7,
      type = Datatype.INT32
  )
  public final Integer mode;

  @ProtoField(
      tag = 8,
      type = Datatype.STRING
  )
  public final String comment;

  private Header(HeaderBuilder builder) {
    this(builder.name, builder.created, builder.modified, builder.origin, builder.target, builder.kind, builder.mode, builder.comment);
    setBuilder(builder);
  }

  /**
   * Assigns the arguments as given. Unlike HeaderBuilder.build(), this constructor runs no
   * required-field check, so direct callers can pass null for required fields.
   */
  public Header(
    String name,
    Long created,
    Long modified,
    LocationInfo origin,
    LocationInfo target,
    Integer kind,
    Integer mode,
    String comment) {
    this.name = name;
    this.created = created;
    this.modified = modified;
    this.origin = origin;
    this.target = target;
    this.kind = kind;
    this.mode = mode;
    this.comment = comment;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Header)) return false;
    Header o = (Header) other;
    return equals(name, o.name)
        && equals(created, o.created)
        && equals(modified, o.modified)
        && equals(origin, o.origin)
        && equals(target, o.target)
        && equals(kind, o.kind)
        && equals(mode, o.mode)
        && equals(comment, o.comment);
  }

  @Override
  public int hashCode() {
    // The hash is memoised in the inherited hashCode field. Each step multiplies by 37 and adds
    // the next field's hash, with null counting as 0, and int overflow wraps. For example, with
    // only name and kind set, the result is name.hashCode()*37^7 + kind.hashCode()*37^2.
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (created != null ? created.hashCode() : 0);
      result = result * 37 + (modified != null ? modified.hashCode() : 0);
      result = result * 37 + (origin != null ? origin.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class HeaderBuilder extends Message.Builder<Header> {

    public String name;

    public Long created;

    public Long modified;

    public LocationInfo origin;

    public LocationInfo target;

    public Integer kind;

    public Integer mode;

    public String comment;

    public HeaderBuilder() {
    }

    /**
     * Starts from an existing Header. A null message returns early with every field null, so a
     * build() on that builder would not pass the required-field check.
     */
    public HeaderBuilder(Header message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.created = message.created;
      this.modified = message.modified;
      this.origin = message.origin;
      this.target = message.target;
      this.kind = message.kind;
      this.mode = message.mode;
      this.comment = message.comment;
    }

    public HeaderBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public HeaderBuilder setCreated(Long created) {
      this.created = created;
      return this;
    }

    public HeaderBuilder setModified(Long modified) {
      this.modified = modified;
      return this;
    }

    public HeaderBuilder setOrigin(LocationInfo origin) {
      this.origin = origin;
      return this;
    }

    public HeaderBuilder setTarget(LocationInfo target) {
      this.target = target;
      return this;
    }

    public HeaderBuilder setKind(Integer kind) {
      this.kind = kind;
      return this;
    }

    public HeaderBuilder setMode(Integer mode) {
      this.mode = mode;
      return this;
    }

    public HeaderBuilder setComment(String comment) {
      this.comment = comment;
      return this;
    }

    @Override
    public Header build() {
      // Runs before construction so that an incomplete builder never yields a Header, while mode
      // and comment may still be null.
      checkRequiredFields();
      return new Header(this);
    }
  }
}
