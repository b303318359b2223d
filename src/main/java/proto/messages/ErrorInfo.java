/*
 * Holds an immutable Wire message that pairs a required integer code with an optional text
 * message, created through a Builder whose build() requires that code be set.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ErrorInfo extends Message {

  public static final String DEFAULT_MESSAGE = "";
  public static final Integer DEFAULT_CODE = 0;

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer code;

  @ProtoField(tag = 2, type = STRING)
  public final String message;

  private ErrorInfo(Builder builder) {
    this(builder.code, builder.message);
    setBuilder(builder);
  }

  /**
   * Called directly, this constructor accepts a null code, since only Builder.build() checks
   * REQUIRED fields.
   */
  public ErrorInfo(Integer code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ErrorInfo)) return false;
    ErrorInfo o = (ErrorInfo) other;
    return equals(code, o.code)
        && equals(message, o.message);
  }

  /**
   * Example: code=1 with message null gives 1, then 1*37+0=37, which is stored so later calls
   * return it at once.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (message != null ? message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ErrorInfo> {

    public Integer code;
    public String message;

    public Builder() {
    }

    public Builder(ErrorInfo message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.message = message.message;
    }

    public Builder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    /**
     * build() fails only when code is null; message may be left unset.
     */
    @Override public ErrorInfo build() {
      checkRequiredFields();
      return new ErrorInfo(this);
    }
  }
}
