/*
 * Wire protobuf message wrapping one required uint64 under tag 1, built through LongValue.Builder,
 * whose build checks the required field before constructing.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LongValue extends Message {

  public static final Long DEFAULT_VALUE = 0L;

  /**
   * Java Long is signed, so uint64 values above Long.MAX_VALUE read back here as negative numbers.
   */
  @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long value;

  public LongValue(Builder builder) {
    this(builder.value);
    setBuilder(builder);
  }

  public LongValue(Long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LongValue)) return false;
    return equals(value, ((LongValue) o).value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, value 0L hashes to 0, which the cache treats as not computed, so the hash is
      // recomputed on every call.
      result = value != null ? value.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LongValue> {

    public Long value;

    public Builder() {
    }

    public Builder(LongValue message) {
      super(message);
      if (message == null) return;
      this.value = message.value;
    }

    public Builder setValue(Long value) {
      this.value = value;
      return this;
    }

    @Override
    public LongValue build() {
      checkRequiredFields();
      return new LongValue(this);
    }
  }
}
