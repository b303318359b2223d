/*
 * Immutable protocol buffer message pairing two REQUIRED strings, key (tag 1) and value (tag 2),
 * built through the nested Builder and compared and hashed on both fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NamePair2 extends Message {

  public static final String DEFAULT_KEY = "";
  public static final String DEFAULT_VALUE = "";

  @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
  public final String key;

  @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
  public final String value;

  public NamePair2(Builder builder) {
    this(builder.key, builder.value);
    setBuilder(builder);
  }

  public NamePair2(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NamePair2)) return false;
    NamePair2 other = (NamePair2) o;
    return equals(key, other.key)
        && equals(value, other.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = key != null ? key.hashCode() : 0;
      // Example: key "a" (hash 97) and value "b" (hash 98) give 97 times 37 plus 98, which is
      // 3687; null fields count as 0.
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NamePair2> {

    public String key;
    public String value;

    public Builder() {
    }

    /**
     * A null message leaves both fields null.
     */
    public Builder(NamePair2 message) {
      super(message);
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
    public NamePair2 build() {
      // Throws from checkRequiredFields if key or value is null, so build() yields no half-filled
      // pair.
      checkRequiredFields();
      return new NamePair2(this);
    }
  }
}
