/*
 * Defines a protobuf message whose only field is a required nested message body. The Builder's
 * build checks that the body is set, while the public constructor accepts null.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class Wrapper extends Message {

  /**
   * With no type attribute the field is a nested message, whose class comes from the declared Java
   * type.
   */
  @ProtoField(
      tag = 1,
      label = REQUIRED
  )
  public final CodeMessage body;

  private Wrapper(Builder builder) {
    this(builder.body);
    setBuilder(builder);
  }

  public Wrapper(CodeMessage body) {
    this.body = body;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Wrapper)) return false;
    Wrapper other = (Wrapper) o;
    return equals(body, other.body);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Hash and equality delegate to the nested message, so two wrappers are equal exactly when
      // their bodies are equal or both null.
      result = body != null ? body.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Wrapper> {

    public CodeMessage body;

    public Builder() {
    }

    public Builder(Wrapper message) {
      super(message);
      if (message == null) return;
      this.body = message.body;
    }

    public Builder setBody(CodeMessage body) {
      this.body = body;
      return this;
    }

    @Override
    public Wrapper build() {
      checkRequiredFields();
      return new Wrapper(this);
    }
  }
}
