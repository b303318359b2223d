/*
 * Immutable protobuf message holding a required string key and a required string value under tags
 * 1 and 2. It is made either through the public constructor, which accepts nulls, or through the
 * Builder, whose build() rejects a missing key or value.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class KeyValue extends Message {

  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VALUE = "";

  @ProtoField(
      label = REQUIRED,
      tag = 1,
      type = STRING
  )
  public final String key;

  @ProtoField(
      label = REQUIRED,
      tag = 2,
      type = STRING
  )
  public final String value;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof KeyValue)) return false;
    KeyValue o = (KeyValue) object;
    return equals(key, o.key)
        && equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // With both fields null the fold is 0*37+0 = 0. The cache cannot tell that from "not
    // computed", so such a message rehashes on every call.
    return (result != 0) ? result :
        (hashCode = (key != null ? key.hashCode() : 0) * 37
        + (value != null ? value.hashCode() : 0));
  }

  public KeyValue(String key, String value) {
    this.key = key;
    this.value = value;
  }

  private KeyValue(Builder builder) {
    this(builder.key, builder.value);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<KeyValue> {

    public String key;

    public String value;

    public Builder() {
    }

    public Builder(KeyValue message) {
      super(message);
      // A null source leaves both builder fields null, so build() keeps throwing until key and
      // value are set.
      if (message == null) return;
      this.key = message.key;
      this.value = message.value;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    @Override
    public KeyValue build() {
      checkRequiredFields();
      return new KeyValue(this);
    }
  }
}
