/*
 * Defines an immutable protobuf message with an optional nested header message, four optional
 * strings and a repeated list of FileRecord messages, which the Wire runtime maps through the
 * ProtoField annotations. None of its fields is REQUIRED, so the Builder's build constructs
 * directly without checkRequiredFields. The constructor passes the list through immutableCopyOf,
 * while the Builder's copy constructor and setItems route it through copyOf and checkForNulls.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class Document extends Message {

  /**
   * Default values for the optional fields; the constructor and builder leave unset fields null
   * and do not apply these.
   */
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_AUTHOR = "";
  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final List<FileRecord> DEFAULT_ITEMS = Collections.emptyList();

  /**
   * With no type attribute the field is encoded as a nested message, whose class is taken from the
   * declared Java type.
   */
  @ProtoField(tag = 1)
  public final KeyValuePair header;

  @ProtoField(
      tag = 2,
      type = STRING
  )
  public final String title;

  @ProtoField(
      tag = 3,
      type = STRING
  )
  public final String author;

  @ProtoField(
      tag = 4,
      type = STRING
  )
  public final String url;

  @ProtoField(
      tag = 5,
      type = STRING
  )
  public final String description;

  /**
   * A repeated message field needs messageType so the runtime knows which class to decode each
   * element into.
   */
  @ProtoField(
      tag = 6,
      label = REPEATED,
      messageType = FileRecord.class
  )
  public final List<FileRecord> items;

  private Document(Builder builder) {
    this(builder.header, builder.title, builder.author, builder.url, builder.description, builder.items);
    setBuilder(builder);
  }

  public Document(
      KeyValuePair header,
      String title,
      String author,
      String url,
      String description,
      List<FileRecord> items) {
    this.header = header;
    this.title = title;
    this.author = author;
    this.url = url;
    this.description = description;
    this.items = immutableCopyOf(items);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Document)) return false;
    Document other = (Document) o;
    // Two documents whose items differ only in order are not equal.
    return equals(header, other.header)
        && equals(title, other.title)
        && equals(author, other.author)
        && equals(url, other.url)
        && equals(description, other.description)
        && equals(items, other.items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (header != null ? header.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (author != null ? author.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      // A null list adds 1 instead of the 0 the other fields add, so a document with every field
      // null hashes to 0 * 37 + 1 = 1 and the cache holds it.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Document> {

    public KeyValuePair header;

    public String title;

    public String author;

    public String url;

    public String description;

    public List<FileRecord> items;

    public Builder() {
    }

    public Builder(Document message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      this.title = message.title;
      this.author = message.author;
      this.url = message.url;
      this.description = message.description;
      this.items = copyOf(message.items);
    }

    public Builder setHeader(KeyValuePair header) {
      this.header = header;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setAuthor(String author) {
      this.author = author;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setItems(List<FileRecord> items) {
      this.items = checkForNulls(items);
      return this;
    }

    @Override
    public Document build() {
      // There is no checkRequiredFields call because no field is REQUIRED, so a builder with
      // nothing set yields a document with every field unset.
      return new Document(this);
    }
  }
}
