/*
 * Immutable protocol-buffer message with seven optional fields: six booleans and one int32 level,
 * on wire tags 1 to 7. Values are collected on the nested Builder. Its build passes the builder to
 * the Builder constructor, which forwards every field to the all-argument constructor and then
 * registers the builder with the base Message. The Builder copy constructor loads an existing
 * message back for editing. equals and the cached hashCode both walk the fields in tag order.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Flags extends Message {

  /**
   * Through the alias chains here and below, every boolean default is Boolean.FALSE and
   * DEFAULT_LEVEL is 0. Neither constructor reads these constants, so an unset field stays null
   * instead of taking its default.
   */
  public static final Boolean DEFAULT_HIDDEN = Boolean.FALSE;
  public static final Boolean DEFAULT_LOCKED = DEFAULT_HIDDEN;
  public static final Integer DEFAULT_LEVEL = 0;

  public static final Boolean DEFAULT_ARCHIVED = Boolean.FALSE;
  public static final Boolean DEFAULT_PINNED = DEFAULT_ARCHIVED;
  public static final Boolean DEFAULT_STARRED = DEFAULT_PINNED;
  public static final Boolean DEFAULT_VERIFIED = DEFAULT_STARRED;
  @ProtoField(
      tag = 1,
      type = Message.Datatype.BOOL
  )

  public final Boolean hidden;
  @ProtoField(
      tag = 2,
      type = Message.Datatype.BOOL
  )

  public final Boolean locked;
  @ProtoField(
      tag = 3,
      type = Message.Datatype.INT32
  )

  public final Integer level;
  @ProtoField(
      tag = 4,
      type = Message.Datatype.BOOL
  )

  public final Boolean archived;
  @ProtoField(
      tag = 5,
      type = Message.Datatype.BOOL
  )

  public final Boolean pinned;
  @ProtoField(
      tag = 6,
      type = Message.Datatype.BOOL
  )

  public final Boolean starred;
  /**
   * Tag 7 is the highest. A new field takes the next tag and must also be added to both
   * constructors, equals, hashCode and the Builder copy constructor, or comparisons and copies
   * drop it.
   */
  @ProtoField(
      tag = 7,
      type = Message.Datatype.BOOL
  )


  public final Boolean verified;

  public Flags(Builder builder) {
    this(
        builder.hidden,
        builder.locked,
        builder.level,
        builder.archived,
        builder.pinned,
        builder.starred,
        builder.verified);
    setBuilder(builder);
  }


  public Flags(Boolean hidden, Boolean locked, Integer level, Boolean archived, Boolean pinned, Boolean starred, Boolean verified) {
    this.hidden = hidden;
    this.locked = locked;
    this.level = level;
    this.archived = archived;
    this.pinned = pinned;
    this.starred = starred;
    this.verified = verified;
  }

  @Override
  public boolean equals(Object other) {
    if(other == this) return true;
    if(!(other instanceof Flags)) return false;
    Flags o = (Flags)other;
    // Compares all seven fields in tag order with the inherited two-argument equals helper and
    // stops at the first mismatch.
    return equals(hidden, o.hidden)
        && equals(locked, o.locked)
        && equals(level, o.level)
        && equals(archived, o.archived)
        && equals(pinned, o.pinned)
        && equals(starred, o.starred)
        && equals(verified, o.verified);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose fields hash to 0, such as one with every field null, is recomputed on every
    // call.
    int result = hashCode;
    if (result == 0) {
      int hash = 0;
      // Each round multiplies by 37 and adds the field's hash, with null counting as 0. With only
      // verified set to TRUE the result is 1231. With only starred set to TRUE it is 1231*37 =
      // 45547, so position matters.
      hash = hash * 37 + (hidden != null ? hidden.hashCode() : 0);
      hash = hash * 37 + (locked != null ? locked.hashCode() : 0);
      hash = hash * 37 + (level != null ? level.hashCode() : 0);
      hash = hash * 37 + (archived != null ? archived.hashCode() : 0);
      hash = hash * 37 + (pinned != null ? pinned.hashCode() : 0);
      hash = hash * 37 + (starred != null ? starred.hashCode() : 0);
      hash = hash * 37 + (verified != null ? verified.hashCode() : 0);
      result = hash;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Flags> {

    public Boolean hidden;

    public Boolean locked;

    public Integer level;

    public Boolean archived;

    public Boolean pinned;

    public Boolean starred;

    public Boolean verified;

    public Builder() {
    }

    public Builder setLocked(Boolean locked) {
      this.locked = locked;
      return this;
    }

    public Builder setLevel(Integer level) {
      this.level = level;
      return this;
    }

    public Builder setStarred(Boolean starred) {
      this.starred = starred;
      return this;
    }

    public Builder setVerified(Boolean verified) {
      this.verified = verified;
      return this;
    }

    @Override
    public Flags build() {
      // No field is REQUIRED, so build constructs the message without a required-field check.
      return new Flags(this);
    }

    public Builder setPinned(Boolean pinned) {
      this.pinned = pinned;
      return this;
    }

    public Builder setHidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    public Builder setArchived(Boolean archived) {
      this.archived = archived;
      return this;
    }

    /**
     * A null message leaves every field null, as the no-argument constructor does. Otherwise all
     * seven fields are taken over, so a few setters can change them before build.
     */
    public Builder(Flags message) {
      super(message);
      if(message == null) return ;
      this.hidden = message.hidden;
      this.locked = message.locked;
      this.level = message.level;
      this.archived = message.archived;
      this.pinned = message.pinned;
      this.starred = message.starred;
      this.verified = message.verified;
    }
  }
}
