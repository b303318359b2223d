/*
 * Defines a protobuf message that wraps one required string. The Builder's build checks that the
 * string is set, while the public constructor does not.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TextValue extends Message {

  public static final String DEFAULT_TEXT = "";

  @ProtoField(
      tag = 1,
      type = STRING,
      label = REQUIRED
  )
  public final String text;

  private TextValue(Builder builder) {
    this(builder.text);
    setBuilder(builder);
  }

  public TextValue(String text) {
    this.text = text;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TextValue)) return false;
    TextValue other = (TextValue) o;
    // Compares by string content, and the comparison is case-sensitive.
    return equals(text, other.text);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // String.hashCode depends only on content, so equal texts share a hash and the cached value
      // stays consistent with equals.
      result = text != null ? text.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TextValue> {

    public String text;

    public Builder() {
    }

    public Builder(TextValue message) {
      super(message);
      if (message == null) return;
      this.text = message.text;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }

    @Override
    public TextValue build() {
      checkRequiredFields();
      return new TextValue(this);
    }
  }
}
