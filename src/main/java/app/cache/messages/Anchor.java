/*
 * Immutable protobuf message holding one optional nested LocationInfo at tag 1, built either
 * through the public constructor or through the nested Builder, whose build() hands its field to
 * the private constructor. Equality and hash depend only on that field.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Anchor extends Message {

  @ProtoField(tag = 1)
  public final LocationInfo origin;

  public Anchor(LocationInfo origin) {
    this.origin = origin;
  }

  private Anchor(Builder builder) {
    this(builder.origin);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Anchor)) return false;
    Anchor o = (Anchor) other;
    return equals(origin, o.origin);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // Caches the hash in the inherited field; a message whose origin is null hashes to 0, which
    // reads as not yet computed, so it is recomputed on each call.
    return result != 0 ? result : (hashCode = origin != null ? origin.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<Anchor> {

    public LocationInfo origin;

    public Builder() {
    }

    public Builder(Anchor message) {
      super(message);
      if (message == null) return;
      this.origin = message.origin;
    }

    public Builder setOrigin(LocationInfo origin) {
      this.origin = origin;
      return this;
    }

    @Override
    public Anchor build() {
      return new Anchor(this);
    }
  }
}
