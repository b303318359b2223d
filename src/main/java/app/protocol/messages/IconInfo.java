/*
 * Defines an immutable protobuf message with three optional fields: a numeric code, an IconType
 * enum and a text label. A nested mutable Builder collects them, and its build passes itself to
 * the constructor. Equality and hashing cover all three fields in tag order, and the hash is
 * cached after the first computation.
 */
package app.protocol.messages;

import com.didi.hawiinav.v2.pb.order_route_api_proto.IconType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IconInfo extends Message {

  public static final String DEFAULT_LABEL = "";
  /**
   * The constructor leaves unset fields null; these constants only record the protobuf defaults a
   * reader can substitute.
   */
  public static final Integer DEFAULT_CODE = 0;
  public static final IconType DEFAULT_ICON_TYPE = IconType.None;
  @ProtoField(
      tag = 1,
      type = Datatype.INT32
  )
  public final Integer code;
  @ProtoField(
      tag = 2,
      type = Datatype.ENUM
  )
  public final IconType iconType;
  @ProtoField(
      tag = 3,
      type = Datatype.STRING
  )
  public final String label;

  public IconInfo(Integer code, IconType iconType, String label) {
    this.code = code;
    this.iconType = iconType;
    this.label = label;
  }

  public IconInfo(Builder builder) {
    this(builder.code, builder.iconType, builder.label);
    // Passes the builder to the Message base so that state the base keeps carries over to the
    // built message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof IconInfo)) {
      return false;
    }
    IconInfo o = (IconInfo) other;
    return equals(code, o.code)
        && equals(iconType, o.iconType)
        && equals(label, o.label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field starts at 0 and means not yet computed, so a result that is
    // itself 0, as when every field is null, is recomputed on each call.
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (iconType != null ? iconType.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IconInfo> {

    public Integer code;
    public IconType iconType;
    public String label;

    public Builder() {
    }

    public Builder(IconInfo message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.iconType = message.iconType;
      this.label = message.label;
    }

    public Builder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public Builder setIconType(IconType iconType) {
      this.iconType = iconType;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public IconInfo build() {
      return new IconInfo(this);
    }
  }
}
