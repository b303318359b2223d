/*
 * Immutable Wire message with four REQUIRED fields: two strings on tags 1 and 3, an INT32 on tag 2
 * and a string on tag 5, with tag 4 left unassigned. The builder's build() runs the base class's
 * required-field check and then calls the builder constructor. The four-argument constructor
 * performs no such check. equals and hashCode read the same four fields, so messages that compare
 * equal also hash alike.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountInfo extends Message {
  /**
   * None of the DEFAULT_ constants is applied by the constructors or the builder, so a field that
   * was never set stays null.
   */
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_NOTE = "";

  public static final Integer DEFAULT_COUNT = 0;

  /** Title */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String title;

  /** Count */
  @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer count;

  /** Label */
  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String label;

  /** Note */
  @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String note;

  public AccountInfo(String title, Integer count, String label, String note) {
    this.title = title;
    this.count = count;
    this.label = label;
    this.note = note;
  }

  public AccountInfo(AccountInfoBuilder builder) {
    // Field values are assigned through the four-argument constructor first, and only then is the
    // builder passed to Message.setBuilder.
    this(builder.title, builder.count, builder.label, builder.note);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountInfo)) return false;
    AccountInfo o = (AccountInfo)other;
    return equals(title, o.title)
        && equals(count, o.count)
        && equals(label, o.label)
        && equals(note, o.note);
  }

  @Override
  public int hashCode() {
    // hashCode is the base class's cache, where 0 means not yet computed. Example: title "a" (97)
    // and count 2, with label and note null, gives 97*37+2=3591, then 132867, then 4916079, which
    // is stored. A message whose hash works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = title != null ? title.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class AccountInfoBuilder extends Message.Builder<AccountInfo> {
    public String title;

    public Integer count;

    public String label;

    public String note;

    public AccountInfoBuilder() {
    }

    public AccountInfoBuilder(AccountInfo message) {
      super(message);
      // The base constructor has already run, so a null message still yields an empty, usable
      // builder.
      if (message == null) return;
      this.title = message.title;
      this.count = message.count;
      this.label = message.label;
      this.note = message.note;
    }

    /**
     * Title
     */
    public AccountInfoBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * Count
     */
    public AccountInfoBuilder setCount(Integer count) {
      this.count = count;
      return this;
    }

    /**
     * Label
     */
    public AccountInfoBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    /**
     * Note
     */
    public AccountInfoBuilder setNote(String note) {
      this.note = note;
      return this;
    }

    @Override
    public AccountInfo build() {
      checkRequiredFields();
      return new AccountInfo(this);
    }
  }
}
