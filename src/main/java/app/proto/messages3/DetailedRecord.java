/*
 * Immutable protocol buffer message with five REQUIRED fields (tags 1 to 5) and five optional text
 * fields (tags 6 to 10). Callers fill the nested Builder, then build() checks the required fields
 * and hands the Builder to the constructor, which copies each value into a final field. equals and
 * hashCode cover the same ten fields in tag order, and the hash is cached after the first call. A
 * new field must be added to the constructor, Builder, copy constructor, equals and hashCode
 * together.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DetailedRecord extends Message {

    /**
     * Nothing in this class applies these defaults; an unset field stays null and readers
     * substitute the constant.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_AUTHOR = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_CATEGORY = "";
    public static final String DEFAULT_TAG = "";
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_NOTE = "";
    public static final Integer DEFAULT_PAGE_COUNT = 0;

    /**
     * Tag numbers fix the wire encoding, so renumbering one breaks reading of data already
     * encoded.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String name;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String title;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String author;

    /**
     * Unsigned 32-bit on the wire but a signed Java Integer here, so values above 2147483647 read
     * back negative.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer pageCount;

    @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
    public final String url;

    // optional
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String summary;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String category;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String tag;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String source;

    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String note;

    public DetailedRecord(Builder builder) {
        this(builder.name, builder.title, builder.author, builder.pageCount,
                builder.url, builder.summary, builder.category, builder.tag, builder.source,
                builder.note);
        // Must follow this(...), which Java requires to come first; it passes the Builder to the
        // Message base.
        setBuilder(builder);
    }

    /**
     * Runs no required-field check, so a direct call can yield a message with null required
     * fields.
     */
    public DetailedRecord(String name, String title, String author,
            Integer pageCount,
            String url, String summary,
            String category, String tag, String source, String note) {
        this.name = name;
        this.title = title;
        this.author = author;
        this.pageCount = pageCount;
        this.url = url;
        this.summary = summary;
        this.category = category;
        this.tag = tag;
        this.source = source;
        this.note = note;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DetailedRecord)) {
            return false;
        }
        DetailedRecord other = (DetailedRecord) o;
        // Two null fields count as equal under the inherited helper; the instanceof test also
        // returns false for null.
        return equals(name, other.name)
                && equals(title, other.title)
                && equals(author, other.author)
                && equals(pageCount, other.pageCount)
                && equals(url, other.url)
                && equals(summary, other.summary)
                && equals(category, other.category)
                && equals(tag, other.tag)
                && equals(source, other.source)
                && equals(note, other.note);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not yet computed, so a message whose hash really is 0
        // recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Multiply by 37, then add the next field's hash, with null counting as 0; with only
            // name set, of hash h, the result is h times 37 to the ninth power, wrapped to int.
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (author != null ? author.hashCode() : 0);
            result = result * 37 + (pageCount != null ? pageCount.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (summary != null ? summary.hashCode() : 0);
            result = result * 37 + (category != null ? category.hashCode() : 0);
            result = result * 37 + (tag != null ? tag.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DetailedRecord> {

        public String name;
        public String title;
        public String author;
        public Integer pageCount;
        public String url;
        public String summary;
        public String category;
        public String tag;
        public String source;
        public String note;

        public Builder() {
        }

        /**
         * Copies a message so a few fields can be changed before building a new one; a null
         * message leaves all fields null.
         */
        public Builder(DetailedRecord message) {
            super(message);
            if (message == null) return;
            this.name = message.name;
            this.title = message.title;
            this.author = message.author;
            this.pageCount = message.pageCount;
            this.url = message.url;
            this.summary = message.summary;
            this.category = message.category;
            this.tag = message.tag;
            this.source = message.source;
            this.note = message.note;
        }

        /**
         * Setters store the argument and return this for chaining; null clears the field.
         */
        public Builder setName(String name) {
            this.name = name;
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

        public Builder setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        @Override
        public DetailedRecord build() {
            // checkRequiredFields from Message.Builder throws when any REQUIRED field is null, so
            // no incomplete message is built here.
            checkRequiredFields();
            return new DetailedRecord(this);
        }
    }
}
