/*
 * Defines a protobuf message that holds one required boolean. The Builder's build rejects an unset
 * value through checkRequiredFields, while the public constructor accepts null.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Flag extends Message {

  /**
   * Default for the field; equals and hashCode do not treat a null enabled as false.
   */
  public static final Boolean DEFAULT_ENABLED = false;

  @ProtoField(
      tag = 1,
      type = BOOL,
      label = REQUIRED
  )
  public final Boolean enabled;

  private Flag(Builder builder) {
    this(builder.enabled);
    setBuilder(builder);
  }

  public Flag(Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Flag)) return false;
    Flag other = (Flag) o;
    return equals(enabled, other.enabled);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so both states are nonzero and
      // stay cached, while null gives 0 and is recomputed on each call.
      result = enabled != null ? enabled.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Flag> {

    public Boolean enabled;

    public Builder() {
    }

    public Builder(Flag message) {
      super(message);
      if (message == null) return;
      this.enabled = message.enabled;
    }

    public Builder setEnabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public Flag build() {
      checkRequiredFields();
      return new Flag(this);
    }
  }
}
