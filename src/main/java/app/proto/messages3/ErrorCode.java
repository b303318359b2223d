/*
 * Wraps a single required int code in an immutable Wire message with a builder. build() checks
 * that the code is set before constructing, and equals and hashCode depend on that one field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ErrorCode extends Message {

  public static final Integer DEFAULT_CODE = 0;

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer code;

  public ErrorCode(ErrorCodeBuilder errorcodebuilder, Void errormarker) {
    this(errorcodebuilder);
  }

  public ErrorCode(Integer integer) {
    code = integer;
  }

  /**
   * setBuilder lets the Wire base copy unknown fields held by the builder.
   */
  public ErrorCode(ErrorCodeBuilder b) {
    this(b.code);
    setBuilder(b);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof ErrorCode))
      return false;
    return equals(code, ((ErrorCode) obj).code);
  }



  @Override
  public int hashCode() {
    // The hash is the code value itself, so 5 gives 5; null or 0 gives 0, which is never cached
    // and is recomputed on each call.
    int i = hashCode;
    if (i == 0) {
      i = code != null ? code.hashCode() : 0;
      hashCode = i;
    }
    return i;
  }

  public static final class ErrorCodeBuilder extends Message.Builder<ErrorCode> {

    public Integer code;

    public ErrorCodeBuilder() {
    }

    public ErrorCodeBuilder(ErrorCode message) {
      super(message);
      if (message == null)
        return;

      code = message.code;
    }

    public ErrorCodeBuilder setCode(Integer integer) {
      code = integer;
      return this;
    }

    @Override
    public ErrorCode build() {
      // Fails while code is null.
      checkRequiredFields();
      return new ErrorCode(this, null);
    }

  }

}
