/*
 * Small immutable protobuf message that pairs an INT64 id with a string label. It is built
 * directly or through its Builder, compares field by field and caches its hash.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class NamedValue extends Message {

  public static final Long DEFAULT_ID = 0L;

  @ProtoField(tag = 1, type = INT64)
  public final Long id;

  public static final String DEFAULT_LABEL = "";

  @ProtoField(tag = 2, type = STRING)
  public final String label;

  private NamedValue(Builder builder) {
    this(builder.id, builder.label);
    setBuilder(builder);
  }

  /**
   * Unset fields stay null, because DEFAULT_ID and DEFAULT_LABEL are not applied here.
   */
  public NamedValue(Long id, String label) {
    this.id = id;
    this.label = label;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NamedValue)) return false;
    NamedValue o = (NamedValue) other;
    return equals(id, o.id)
        && equals(label, o.label);
  }

  @Override
  public int hashCode() {
    // For example, id 1L with a null label gives the Long hash 1, then 1*37+0 = 37, which is
    // cached. A real hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NamedValue> {

    public Long id;

    public String label;

    public Builder() {
    }

    /**
     * A null message leaves both fields null once the base constructor has run.
     */
    public Builder(NamedValue message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.label = message.label;
    }

    public Builder setId(Long id) {
      this.id = id;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public NamedValue build() {
      return new NamedValue(this);
    }
  }
}
