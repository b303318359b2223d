/*
 * Immutable protobuf message for a tip, with three required fields: a string, a 32-bit integer and
 * a display-mode enum, under tags 1 to 3. Callers either pass all three to the public constructor,
 * which stores them without checks, or fill the Builder and call build(), which refuses to proceed
 * until each one is set. equals compares the fields pairwise, and hashCode folds them with a
 * multiplier of 37 into the inherited cache field.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DriverTip2 extends Message {

  /**
   * These defaults are only declared; neither constructor writes them into a field that was left
   * null.
   */
  public static final String DEFAULT_TEXT = "";

  public static final Integer DEFAULT_VALUE = 0;

  public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;

  @ProtoField(
      label = REQUIRED,
      tag = 1,
      type = STRING
  )
  public final String text;

  @ProtoField(
      label = REQUIRED,
      tag = 2,
      type = INT32
  )
  public final Integer value;

  @ProtoField(
      label = REQUIRED,
      tag = 3,
      type = ENUM
  )
  public final DriverMessageTipShowType showType;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof DriverTip2)) return false;
    DriverTip2 o = (DriverTip2) object;
    return equals(text, o.text)
        && equals(value, o.value)
        && equals(showType, o.showType);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed. A message whose hash really is 0, such as one with all
    // three fields null giving (0*37+0)*37+0 = 0, is therefore rehashed on every call.
    int result = hashCode;
    return (result != 0) ? result :
        (hashCode = ((text != null ? text.hashCode() : 0) * 37
        + (value != null ? value.hashCode() : 0)) * 37
        + (showType != null ? showType.hashCode() : 0));
  }

  public DriverTip2(String text, Integer value, DriverMessageTipShowType showType) {
    this.text = text;
    this.value = value;
    this.showType = showType;
  }

  private DriverTip2(Builder builder) {
    this(builder.text, builder.value, builder.showType);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<DriverTip2> {

    public String text;

    public Integer value;

    public DriverMessageTipShowType showType;

    public Builder() {
    }

    public Builder(DriverTip2 message) {
      super(message);
      if (message == null) return;
      this.text = message.text;
      this.value = message.value;
      this.showType = message.showType;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }

    public Builder setValue(Integer value) {
      this.value = value;
      return this;
    }

    public Builder setShowType(DriverMessageTipShowType showType) {
      this.showType = showType;
      return this;
    }

    @Override
    public DriverTip2 build() {
      // Throws while text, value or showType is still null, so a half-filled builder never
      // produces a message.
      checkRequiredFields();
      return new DriverTip2(this);
    }
  }
}
