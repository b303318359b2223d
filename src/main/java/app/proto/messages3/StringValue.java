/*
 * Wire protobuf message wrapping one optional string under tag 1. It is built through
 * StringValue.Builder with no required-field check, so value may be null.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StringValue extends Message {

  public static final String DEFAULT_VALUE = "";

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String value;

  public StringValue(Builder builder) {
    this(builder.value);
    setBuilder(builder);
  }

  public StringValue(String value) {
    // DEFAULT_VALUE is not applied here, so an unset value stays null.
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StringValue)) return false;
    return equals(value, ((StringValue) o).value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null value, or a string whose hash is 0, leaves the cache at 0, so the hash is
      // recomputed on each call.
      result = value != null ? value.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<StringValue> {

    public String value;

    public Builder() {
    }

    public Builder(StringValue message) {
      super(message);
      if (message == null) return;
      this.value = message.value;
    }

    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    @Override
    public StringValue build() {
      return new StringValue(this);
    }
  }
}
