/*
 * Immutable Wire message pairing an optional string value with an optional boolean enabled flag.
 * ToggleSettingBuilder's chained setters fill both, and build() creates the message with no
 * required-field check, so either may be null. equals and hashCode cover both fields, and the hash
 * is cached in the inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * <h4>Protocol Buffer Definitions</h4>
 * <p>
 * <pre>
 * message ToggleSetting
 * {
 *     optional        string          value       =  1;
 *     optional        bool            enabled     =  2   [default = false];
 * }
 * </pre>
 * </p>
 */
public final class ToggleSetting extends Message {
  public static final String DEFAULT_TEXT = "";
  /**
   * This class does not apply it: an unset enabled stays null, which callers must tell apart from
   * false.
   */
  public static final Boolean DEFAULT_ENABLED = false;
  @ProtoField(tag = 1, type = STRING)
  public final String value;
  @ProtoField(tag = 2, type = BOOL)
  public final Boolean enabled;

  public static final class ToggleSettingBuilder extends Message.Builder<ToggleSetting> {
    public String value;
    public Boolean enabled;

    public ToggleSettingBuilder() {
    }

    /**
     * Copies value, enabled and the unknown fields from an existing setting; null gives an empty
     * builder.
     */
    public ToggleSettingBuilder(ToggleSetting setting) {
      super(setting);
      if (setting == null) {
        return;
      }
      this.value = setting.value;
      this.enabled = setting.enabled;
    }

    public ToggleSettingBuilder setValue(String value) {
      this.value = value;
      return this;
    }

    public ToggleSettingBuilder setEnabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public ToggleSetting build() {
      return new ToggleSetting(this);
    }
  }

  public ToggleSetting(ToggleSettingBuilder builder) {
    this(builder.value, builder.enabled);
    setBuilder(builder);
  }

  public ToggleSetting(String value, Boolean enabled) {
    this.value = value;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ToggleSetting)) {
      return false;
    }
    ToggleSetting other = (ToggleSetting) o;
    // Comparison has three states: null, false and true for enabled are all distinct.
    return equals(value, other.value)
        && equals(enabled, other.enabled);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: value null and enabled true give 0*37 + Boolean.TRUE.hashCode() = 1231.
      result = value != null ? value.hashCode() : 0;
      result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
