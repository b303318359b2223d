/*
 * Immutable Wire protobuf message pairing a repeated list of VersionedEntry messages with a
 * required title and an optional description. The nested Builder collects values through chainable
 * setters. build() enforces the required title and hands itself to the message, whose positional
 * constructor stores the fields. Equality and the cached hash both walk items, title and
 * description in tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ItemList extends Message {

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final List<VersionedEntry> EMPTY_ITEMS = Collections.emptyList();

  @ProtoField(label = REPEATED, messageType = VersionedEntry.class, tag = 1)
  public final List<VersionedEntry> items;

  @ProtoField(label = REQUIRED, tag = 2, type = STRING)
  public final String title;

  @ProtoField(tag = 3, type = STRING)
  public final String description;

  public ItemList(Builder builder) {
    this(builder.items, builder.title, builder.description);
    setBuilder(builder);
  }

  public ItemList(List<VersionedEntry> items, String title, String description) {
    this.items = immutableCopyOf(items);
    this.title = title;
    this.description = description;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemList)) return false;
    ItemList o = (ItemList) other;
    return equals(items, o.items)
        && equals(title, o.title)
        && equals(description, o.description);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null items list seeds the hash with 1, while the string fields add 0 when null. Example:
      // empty items (List hash 1), title "a" (97) and null description give 1, then 37+97=134,
      // then 134*37+0=4958.
      result = items != null ? items.hashCode() : 1;
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ItemList> {
    public List<VersionedEntry> items;
    public String title;

    public String description;

    public Builder() {
    }

    /**
     * After super(message), a null source leaves every field null, as the no-argument constructor
     * does; otherwise the strings are shared and items goes through copyOf.
     */
    public Builder(ItemList message) {
      super(message);
      if (message == null) return;
      this.items = copyOf(message.items);
      this.title = message.title;
      this.description = message.description;
    }

    /**
     * The list passes through Wire's checkForNulls, which screens out null elements; the string
     * setters store their argument as given, null included.
     */
    public Builder setItems(List<VersionedEntry> items) {
      this.items = checkForNulls(items);
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    @Override
    public ItemList build() {
      checkRequiredFields();
      return new ItemList(this);
    }
  }
}
