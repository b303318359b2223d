/*
 * Holds an immutable Wire message with a required integer count, a repeated list of names and an
 * optional blob of bytes, plus a Builder. setNames screens the list with checkForNulls, the
 * constructor stores the result of immutableCopyOf, and Builder(Listing) takes the list through
 * copyOf. equals compares all three fields, and hashCode caches its combined result.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Listing extends Message {

  public static final Integer DEFAULT_COUNT = 0;
  public static final List<String> DEFAULT_NAMES = Collections.emptyList();
  public static final ByteString DEFAULT_BLOB = ByteString.EMPTY;

  /**
   * count is an independent field: nothing here compares it with the size of names.
   */
  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer count;

  @ProtoField(tag = 2, type = STRING, label = REPEATED)
  public final List<String> names;

  @ProtoField(tag = 3, type = BYTES)
  public final ByteString blob;

  private Listing(Builder builder) {
    this(builder.count, builder.names, builder.blob);
    setBuilder(builder);
  }

  public Listing(Integer count, List<String> names, ByteString blob) {
    this.count = count;
    // names is passed through immutableCopyOf, while count and blob are stored as given.
    this.names = immutableCopyOf(names);
    this.blob = blob;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Listing)) return false;
    Listing o = (Listing) other;
    return equals(count, o.count)
        && equals(names, o.names)
        && equals(blob, o.blob);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = count != null ? count.hashCode() : 0;
      // A null names list adds 1 to the hash instead of 0. Example: count=2 with names and blob
      // null gives 2, then 2*37+1=75, then 75*37+0=2775.
      result = result * 37 + (names != null ? names.hashCode() : 1);
      result = result * 37 + (blob != null ? blob.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Listing> {

    public Integer count;
    public List<String> names;
    public ByteString blob;

    public Builder() {
    }

    public Builder(Listing message) {
      super(message);
      if (message == null) return;
      this.count = message.count;
      // The builder takes names through copyOf rather than assigning the message's field directly.
      this.names = copyOf(message.names);
      this.blob = message.blob;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public Builder setNames(List<String> names) {
      // checkForNulls runs on every setNames call, so any element check happens when the list is
      // set.
      this.names = checkForNulls(names);
      return this;
    }

    public Builder setBlob(ByteString blob) {
      this.blob = blob;
      return this;
    }

    /**
     * Only count is REQUIRED, so build() fails only when count is null.
     */
    @Override public Listing build() {
      checkRequiredFields();
      return new Listing(this);
    }
  }
}
