/*
 * Immutable protobuf message for tip content: three required strings for title, body and label
 * (tags 1 to 3) and a required display-mode enum (tag 4). The Builder collects the four values
 * through chained setters, and build() refuses to construct until all four are non-null. The
 * public constructor stores whatever it is given. equals compares the four fields pairwise, and
 * hashCode folds them with a multiplier of 37 into the inherited cache field.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TipContent extends Message {

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_BODY = "";

  public static final String DEFAULT_LABEL = "";

  /**
   * Only declared; neither constructor puts it into a null showType, and build() throws instead.
   */
  public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;

  @ProtoField(
      label = REQUIRED,
      tag = 1,
      type = STRING
  )
  public final String title;

  @ProtoField(
      label = REQUIRED,
      tag = 2,
      type = STRING
  )
  public final String body;

  @ProtoField(
      label = REQUIRED,
      tag = 3,
      type = STRING
  )
  public final String label;

  @ProtoField(
      label = REQUIRED,
      tag = 4,
      type = ENUM
  )
  public final DriverMessageTipShowType showType;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof TipContent)) return false;
    TipContent o = (TipContent) object;
    return equals(title, o.title)
        && equals(body, o.body)
        && equals(label, o.label)
        && equals(showType, o.showType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Empty strings hash to 0, so empty title, body and label with a null showType give 0 and
    // defeat the cache. A non-null enum contributes Object's identity-based hash, which can differ
    // between runs.
    return (result != 0) ? result :
        (hashCode = (((title != null ? title.hashCode() : 0) * 37
        + (body != null ? body.hashCode() : 0)) * 37
        + (label != null ? label.hashCode() : 0)) * 37
        + (showType != null ? showType.hashCode() : 0));
  }

  public TipContent(String title, String body, String label, DriverMessageTipShowType showType) {
    this.title = title;
    this.body = body;
    this.label = label;
    this.showType = showType;
  }

  private TipContent(Builder builder) {
    this(builder.title, builder.body, builder.label, builder.showType);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<TipContent> {

    public String title;

    public String body;

    public String label;

    public DriverMessageTipShowType showType;

    public Builder() {
    }

    public Builder(TipContent message) {
      super(message);
      // super(message) runs before this test, so a null source yields an empty builder whose
      // build() throws.
      if (message == null) return;
      this.title = message.title;
      this.body = message.body;
      this.label = message.label;
      this.showType = message.showType;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setBody(String body) {
      this.body = body;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setShowType(DriverMessageTipShowType showType) {
      this.showType = showType;
      return this;
    }

    @Override
    public TipContent build() {
      // Throws if title, body, label or showType is null; empty strings pass.
      checkRequiredFields();
      return new TipContent(this);
    }
  }
}
