/*
 * Immutable protobuf message pairing a required CodeMessage key with an optional string value. The
 * Builder gathers both, and build() rejects a missing key. The constructor copies them and passes
 * the builder to setBuilder. equals and hashCode compare and hash key then value, caching the hash
 * after first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ValueAnimator2 extends Message {

  public static final String DEFAULT_VALUE = "";

  /**
   * Tag 1 is an embedded CodeMessage, so equality and hashing here depend on CodeMessage's own
   * equals and hashCode.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1)
  public final CodeMessage key;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String value;

  /**
   * Constructor.
   * 
   * @param key
   * @param value
   */
  public ValueAnimator2(
      CodeMessage key,
      String value) {

    this.key    = key;
    this.value  = value;
  }

  /**
   * Constructor.
   * 
   * @param builder The builder instance.
   */
  public ValueAnimator2(Builder builder) {

    this(builder.key, builder.value);
    
    setBuilder(builder);
  }
  
  /**
   * 
   * @see Object#equals(Object)
   */
  @Override
  public boolean equals(
        final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ValueAnimator2)) {
      return false;
    }
    ValueAnimator2 other = (ValueAnimator2) object;
    return equals(key, other.key)
        && equals(value, other.value);
  }

  /**
   *
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = key != null ? key.hashCode() : 0;
      // A null key contributes 0, so key null with value "a" hashes to 0 * 37 + 97 = 97.
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ValueAnimator2> {

    public CodeMessage    key;
    public String  value;

    public Builder() {
    }

    public Builder(ValueAnimator2 message) {

      super(message);

      if (message == null) {
        return;
      }

      this.key    = message.key;
      this.value  = message.value;
    }

    /**
     *
     * @param key
     * @return This builder.
     * @see ValueAnimator2#key
     */
    public Builder setKey(final CodeMessage key) {
      this.key = key;
      return this;
    }

    /**
     *
     * @param value
     * @return This builder.
     * @see ValueAnimator2#value
     */
    public Builder setValue(final String value) {
      this.value = value;
      return this;
    }

    /**
    *
    * @see Message.Builder#build()
    */
    @Override
   public ValueAnimator2 build() {
     
     // Throws when key is null, while value may stay null.
     checkRequiredFields();

     return new ValueAnimator2(this);
   }
  }
}
