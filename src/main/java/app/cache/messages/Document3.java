/*
 * Protobuf message for a document, with a required INT64 revision and STRING name, an optional
 * nested Selection2, repeated PageRequest and NamedEntry lists, two INT32 values and an optional
 * nested Payload. DocumentBuilder collects the fields through chainable setters, and build()
 * checks the required fields before calling the private constructor. The public constructor
 * accepts any values, including nulls for required fields. equals compares all eight fields, and
 * hashCode folds them in tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Document3 extends Message {

  public static final String DEFAULT_NAME = "";

  public static final Long DEFAULT_REVISION = 0L;

  public static final List<PageRequest> DEFAULT_ITEMS = Collections.<PageRequest>emptyList();

  /**
   * DEFAULT_SIZE aliases this constant, so both defaults are -1, unlike the 0 default for
   * revision. The constructor never fills them in, so an unset flags or size stays null.
   */
  public static final Integer DEFAULT_FLAGS = -1;

  public static final Integer DEFAULT_SIZE = DEFAULT_FLAGS;

  public static final List<NamedEntry> DEFAULT_ENTRIES = Collections.<NamedEntry>emptyList();

  @ProtoField(tag = 1, type = INT64, label = REQUIRED)
  public final Long revision;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String name;

  @ProtoField(tag = 3)
  public final Selection2 meta;

  @ProtoField(tag = 4, messageType = PageRequest.class, label = REPEATED)
  public final List<PageRequest> items;

  @ProtoField(tag = 5, type = INT32)
  public final Integer flags;

  @ProtoField(tag = 6, type = INT32)
  public final Integer size;

  @ProtoField(tag = 7, messageType = NamedEntry.class, label = REPEATED)
  public final List<NamedEntry> entries;

  @ProtoField(tag = 8)
  public final Payload body;

  /**
   * Parameters follow tag order 1 to 8. The two lists go through immutableCopyOf, and the other
   * fields are stored as given.
   */
  public Document3(Long revision, String name, Selection2 meta, List<PageRequest> items,
      Integer flags, Integer size, List<NamedEntry> entries, Payload body) {
    this.revision = revision;
    this.name = name;
    this.meta = meta;
    this.items = immutableCopyOf(items);
    this.flags = flags;
    this.size = size;
    this.entries = immutableCopyOf(entries);
    this.body = body;
  }

  private Document3(DocumentBuilder builder) {
    this(builder.revision, builder.name, builder.meta, builder.items, builder.flags, builder.size, builder.entries, builder.body);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Document3)) return false;
    Document3 o = (Document3) other;
    return equals(revision, o.revision)
        && equals(name, o.name)
        && equals(meta, o.meta)
        && equals(items, o.items)
        && equals(flags, o.flags)
        && equals(size, o.size)
        && equals(entries, o.entries)
        && equals(body, o.body);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = revision != null ? revision.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      // A null list contributes 1 rather than 0, matching List.hashCode for an empty list, so a
      // null and an empty items list hash the same. The entries list below follows the same rule.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (entries != null ? entries.hashCode() : 1);
      result = result * 37 + (body != null ? body.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class DocumentBuilder extends Message.Builder<Document3> {

    public Long revision;

    public String name;

    public Selection2 meta;

    public List<PageRequest> items;

    public Integer flags;

    public Integer size;

    public List<NamedEntry> entries;

    public Payload body;

    public DocumentBuilder() {
    }

    /**
     * Seeds the builder from an existing document. Nested messages are shared by reference, while
     * both lists go through copyOf. A null message leaves every field null.
     */
    public DocumentBuilder(Document3 message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.name = message.name;
      this.meta = message.meta;
      this.items = copyOf(message.items);
      this.flags = message.flags;
      this.size = message.size;
      this.entries = copyOf(message.entries);
      this.body = message.body;
    }

    public DocumentBuilder setRevision(Long revision) {
      this.revision = revision;
      return this;
    }

    public DocumentBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public DocumentBuilder setMeta(Selection2 meta) {
      this.meta = meta;
      return this;
    }

    public DocumentBuilder setItems(List<PageRequest> items) {
      // checkForNulls screens the list for null elements, and setEntries does the same.
      this.items = checkForNulls(items);
      return this;
    }

    public DocumentBuilder setFlags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public DocumentBuilder setSize(Integer size) {
      this.size = size;
      return this;
    }

    public DocumentBuilder setEntries(List<NamedEntry> entries) {
      this.entries = checkForNulls(entries);
      return this;
    }

    public DocumentBuilder setBody(Payload body) {
      this.body = body;
      return this;
    }

    @Override
    public Document3 build() {
      // Fails when revision or name, the two REQUIRED fields, is still null, so build() never
      // yields a document missing them. The public constructor skips this check.
      checkRequiredFields();
      return new Document3(this);
    }
  }
}
