/*
 * Protobuf message with three REQUIRED fields: an INT32 index, an INT32 count and a STRING title.
 * NamedEntryBuilder gathers them, and build() verifies that all three are set before constructing.
 * The public constructor stores its arguments without any check. Value equality and the cached
 * hash cover all three fields.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class NamedEntry extends Message {

  public static final String DEFAULT_TITLE = "";

  public static final Integer DEFAULT_COUNT = 0;

  /**
   * DEFAULT_INDEX aliases DEFAULT_COUNT, so both are 0. The constructor does not apply these
   * defaults.
   */
  public static final Integer DEFAULT_INDEX = DEFAULT_COUNT;

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer index;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer count;

  @ProtoField(tag = 3, type = STRING, label = REQUIRED)
  public final String title;

  public NamedEntry(Integer index, Integer count, String title) {
    this.index = index;
    this.count = count;
    this.title = title;
  }

  private NamedEntry(NamedEntryBuilder builder) {
    this(builder.index, builder.count, builder.title);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NamedEntry)) return false;
    NamedEntry o = (NamedEntry) other;
    return equals(index, o.index)
        && equals(count, o.count)
        && equals(title, o.title);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For index 1, count 2 and title "a" the steps are 1, then 1 * 37 + 2 = 39, then 39 * 37 +
      // 97 = 1540, where 97 is the hash of "a". The result is cached in the inherited field.
      result = index != null ? index.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class NamedEntryBuilder extends Message.Builder<NamedEntry> {

    public Integer index;

    public Integer count;

    public String title;

    public NamedEntryBuilder() {
    }

    public NamedEntryBuilder(NamedEntry message) {
      super(message);
      if (message == null) return;
      this.index = message.index;
      this.count = message.count;
      this.title = message.title;
    }

    public NamedEntryBuilder setIndex(Integer index) {
      this.index = index;
      return this;
    }

    public NamedEntryBuilder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public NamedEntryBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public NamedEntry build() {
      // Throws before construction when index, count or title is null, so a half-filled builder
      // cannot produce a NamedEntry.
      checkRequiredFields();
      return new NamedEntry(this);
    }
  }
}
