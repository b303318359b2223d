/*
 * Holds an immutable Wire message with a required name and value, a repeated tags list and an
 * optional payload of bytes, plus a Builder. The tags list passes through three helpers: setTags
 * screens it with checkForNulls, the constructor stores the result of immutableCopyOf, and
 * Builder(Header) takes it through copyOf instead of assigning the field directly. equals and
 * hashCode include the list, and the hash is cached.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Header extends Message {

  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_VALUE = "";
  /**
   * No constructor uses DEFAULT_TAGS; it is only a constant for callers.
   */
  public static final List<String> DEFAULT_TAGS = Collections.emptyList();
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String name;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String value;

  /**
   * A REPEATED field has no REQUIRED check, so a builder with no tags still builds.
   */
  @ProtoField(tag = 3, type = STRING, label = REPEATED)
  public final List<String> tags;

  @ProtoField(tag = 4, type = BYTES)
  public final ByteString payload;

  private Header(Builder builder) {
    this(builder.name, builder.value, builder.tags, builder.payload);
    setBuilder(builder);
  }

  public Header(String name, String value, List<String> tags, ByteString payload) {
    this.name = name;
    this.value = value;
    // tags is the only field not stored exactly as passed in: it goes through immutableCopyOf.
    this.tags = immutableCopyOf(tags);
    this.payload = payload;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Header)) return false;
    Header o = (Header) other;
    return equals(name, o.name)
        && equals(value, o.value)
        && equals(tags, o.tags)
        && equals(payload, o.payload);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (value != null ? value.hashCode() : 0);
      // A null tags list adds 1 rather than the 0 used for the other null fields, so the hash
      // still differs by position.
      result = result * 37 + (tags != null ? tags.hashCode() : 1);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Header> {

    public String name;
    public String value;
    public List<String> tags;
    public ByteString payload;

    public Builder() {
    }

    public Builder(Header message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.value = message.value;
      // The list comes through copyOf, while the scalar fields and payload are assigned as they
      // are.
      this.tags = copyOf(message.tags);
      this.payload = message.payload;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    public Builder setTags(List<String> tags) {
      // checkForNulls runs on each setTags call, so the elements are checked when they are set,
      // not later in build().
      this.tags = checkForNulls(tags);
      return this;
    }

    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    /**
     * build() fails when name or value is null; tags and payload may be unset.
     */
    @Override public Header build() {
      checkRequiredFields();
      return new Header(this);
    }
  }
}
