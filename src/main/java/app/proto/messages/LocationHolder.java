/*
 * Carries a single LocationInfo at tag 1 inside a Wire message. LocationHolderBuilder collects the
 * value, and build() passes the builder to the constructor, which stores the reference and hands
 * the builder to setBuilder.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wraps one optional LocationInfo; build() runs no required-field check, so location may be null.
 */
public final class LocationHolder extends Message {

  @ProtoField(tag = 1) public final LocationInfo location;

  public LocationHolder(final LocationHolderBuilder builder) {
    this(builder.location);
    setBuilder(builder);
  }

  public LocationHolder(final LocationInfo location) {
    // Stores the reference as given, so the LocationInfo is shared with the caller.
    this.location = location;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof LocationHolder)) return false;
    final LocationHolder o = (LocationHolder) other;
    return equals(location, o.location);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // Returns the cached hash when it is nonzero, otherwise the location's hash. A null location
    // gives 0, which leaves the cache unset, so the check repeats on each call.
    return result != 0 ? result : (hashCode = location != null ? location.hashCode() : 0);
  }

  public static final class LocationHolderBuilder extends Builder<LocationHolder> {

    public LocationInfo location;

    public LocationHolderBuilder() {
    }

    /**
     * Copies the message's location reference, and with a null message the builder starts empty.
     */
    public LocationHolderBuilder(final LocationHolder message) {
      super(message);
      if (message == null) return;
      this.location = message.location;
    }

    public LocationHolderBuilder setLocation(final LocationInfo location) {
      this.location = location;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public LocationHolder build() {
      return new LocationHolder(this);
    }
  }
}
