/*
 * Immutable protobuf message carrying one optional string at tag 1, created by constructor or
 * Builder; equality and the cached hash follow only that string.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Caption extends Message {

  /**
   * Declared default for an absent text; the constructor stores null as given, so an unset field
   * reads null, not this value.
   */
  public static final String DEFAULT_TEXT = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String text;

  public Caption(String text) {
    this.text = text;
  }

  private Caption(Builder builder) {
    this(builder.text);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Caption)) return false;
    Caption o = (Caption) other;
    return equals(text, o.text);
  }

  @Override public int hashCode() {
    int result = hashCode;
    return result != 0 ? result : (hashCode = text != null ? text.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<Caption> {

    public String text;

    public Builder() {
    }

    public Builder(Caption message) {
      super(message);
      if (message == null) return;
      // Seeds the builder from an existing caption, with super(message) taking its unknown fields,
      // so build() after a setter yields a changed copy.
      this.text = message.text;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Caption build() {
      return new Caption(this);
    }
  }
}
