/*
 * Immutable Wire protobuf message holding a required 32-bit revision, a required title and a
 * repeated list of GpsFix messages. Callers fill the nested Builder through chainable setters.
 * build() then checks the required fields and passes the builder to the message, which delegates
 * to the positional constructor. Equality and hashing walk the three fields in tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Document2 extends Message {

  /**
   * The constructors never read these defaults, so a field left unset on the builder reaches the
   * message as null.
   */
  public static final String DEFAULT_TITLE = "";

  public static final Integer DEFAULT_REVISION = Integer.valueOf(0);

  public static final List<GpsFix> EMPTY_ITEMS = Collections.emptyList();

  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer revision;

  @ProtoField(label = REQUIRED, tag = 2, type = STRING)
  public final String title;

  @ProtoField(label = REPEATED, messageType = GpsFix.class, tag = 3)
  public final List<GpsFix> items;

  public Document2(Builder builder) {
    // Java requires the this(...) call first, so setBuilder can only run once all three fields are
    // assigned.
    this(builder.revision, builder.title, builder.items);
    setBuilder(builder);
  }

  public Document2(Integer revision, String title, List<GpsFix> items) {
    this.revision = revision;
    this.title = title;
    // Only the list goes through immutableCopyOf; the Integer and String values are already
    // immutable and are stored as given.
    this.items = immutableCopyOf(items);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Document2)) return false;
    Document2 o = (Document2) other;
    return equals(revision, o.revision)
        && equals(title, o.title)
        && equals(items, o.items);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a combined
    // hash of exactly 0 is rebuilt on each call. Example: revision 5, title "a" (hash 97) and
    // empty items (List hash 1) give 5, then 5*37+97=282, then 282*37+1=10435.
    int result = hashCode;
    if (result == 0) {
      result = revision != null ? revision.hashCode() : 0;
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (items != null ? items.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Document2> {

    public Integer revision;

    public String title;

    public List<GpsFix> items;

    public Builder() {
    }

    public Builder(Document2 message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.title = message.title;
      this.items = copyOf(message.items);
    }

    public Builder setRevision(Integer revision) {
      this.revision = revision;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setItems(List<GpsFix> items) {
      this.items = checkForNulls(items);
      return this;
    }

    @Override
    public Document2 build() {
      // Fails the build while revision or title is unset; items is REPEATED, not REQUIRED, so it
      // is not part of this check.
      checkRequiredFields();
      return new Document2(this);
    }
  }
}
