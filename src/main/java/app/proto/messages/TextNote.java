/*
 * Wraps one optional string at tag 1 as an immutable Wire message. It is created through
 * TextNoteBuilder, whose build() passes the builder to the constructor without any required-field
 * check.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Datatype.STRING;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TextNote extends Message {

  /**
   * The empty-string default is not applied by the constructors, so an unset text stays null.
   */
  public static final String DEFAULT_TEXT = "";

  @ProtoField(tag = 1, type = STRING) public final String text;

  public TextNote(final TextNoteBuilder builder) {
    this(builder.text);
    setBuilder(builder);
  }

  public TextNote(final String text) {
    this.text = text;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof TextNote)) return false;
    final TextNote o = (TextNote) other;
    return equals(text, o.text);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // Uses the string's own hash, so text "a" gives 97. A null or empty text yields 0, which the
    // cache treats as not computed, so it is recomputed on each call.
    return result != 0 ? result : (hashCode = text != null ? text.hashCode() : 0);
  }

  public static final class TextNoteBuilder extends Builder<TextNote> {

    public String text;

    public TextNoteBuilder() {
    }

    public TextNoteBuilder(final TextNote message) {
      super(message);
      if (message == null) return;
      // A null message leaves text null.
      this.text = message.text;
    }

    public TextNoteBuilder setText(final String text) {
      this.text = text;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public TextNote build() {
      return new TextNote(this);
    }
  }
}
