/*
 * Immutable Wire message holding a required byte-string key and a required byte-string value.
 * KeyValuePairBuilder's chained setters collect both, and build() rejects the builder if either is
 * still null before copying them into the message; the two-argument constructor bypasses that
 * check. equals compares key and value by content, and hashCode combines them with multiplier 37
 * and caches the result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * <h4>Protocol Buffer Definitions</h4>
 * <p>
 * <pre>
 * message KeyValuePair2
 * {
 *     required        bytes       key         =  1;
 *     required        bytes       value       =  2;
 * }
 * </pre>
 * </p>
 */
public final class KeyValuePair2 extends Message {
  /**
   * Both fields are required, so a message from build() always has a non-null key and value,
   * though either may be an empty ByteString like these defaults.
   */
  public static final ByteString DEFAULT_KEY = ByteString.EMPTY;
  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;
  @ProtoField(tag = 1, label = REQUIRED, type = BYTES)
  public final ByteString key;
  @ProtoField(tag = 2, label = REQUIRED, type = BYTES)
  public final ByteString value;

  public static final class KeyValuePairBuilder extends Message.Builder<KeyValuePair2> {
    public ByteString key;
    public ByteString value;

    public KeyValuePairBuilder() {
    }

    public KeyValuePairBuilder(KeyValuePair2 pair) {
      super(pair);
      if (pair == null) {
        return;
      }
      this.key = pair.key;
      this.value = pair.value;
    }

    public KeyValuePairBuilder setKey(ByteString key) {
      this.key = key;
      return this;
    }

    public KeyValuePairBuilder setValue(ByteString value) {
      this.value = value;
      return this;
    }

    @Override
    public KeyValuePair2 build() {
      checkRequiredFields();
      return new KeyValuePair2(this);
    }
  }

  public KeyValuePair2(KeyValuePairBuilder builder) {
    this(builder.key, builder.value);
    setBuilder(builder);
  }

  public KeyValuePair2(ByteString key, ByteString value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof KeyValuePair2)) {
      return false;
    }
    KeyValuePair2 other = (KeyValuePair2) o;
    return equals(key, other.key)
        && equals(value, other.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: key null and a value whose hash is 7 give 0*37+7 = 7. A result of 0 looks
      // uncomputed and is recomputed on the next call.
      result = key != null ? key.hashCode() : 0;
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
