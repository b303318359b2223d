/*
 * Defines an immutable protobuf message describing an item by title, url, author, summary, license
 * and an update time, where only updatedAt is required. Values flow from the Builder's fields into
 * the six-argument constructor. equals and hashCode both walk the fields in tag order, so equal
 * messages hash alike. Optional fields left unset stay null in the built message, because build()
 * never substitutes the DEFAULT_ constants.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Profile extends Message {

    /**
     * These are proto default values for each field. The shown code reads none of them, so a
     * message built without a title holds null rather than an empty string.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_AUTHOR = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_LICENSE = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final Long DEFAULT_UPDATED_AT = 0L;

    /**
     * Fields are identified by tag number, not by name or declaration order, when encoded.
     * Renumbering or reusing a tag breaks reading previously encoded messages.
     */
    @ProtoField(
            tag = 1,
            type = Message.Datatype.STRING
    )
    public final String title;

    @ProtoField(
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String url;

    /**
     * This is the only REQUIRED field, so checkRequiredFields in build() rejects a builder whose
     * updatedAt is null. Every other field may be left unset.
     */
    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT64,
            label = Message.Label.REQUIRED
    )
    public final Long updatedAt;

    @ProtoField(
            tag = 4,
            type = Message.Datatype.STRING
    )
    public final String author;

    @ProtoField(
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String summary;

    @ProtoField(
            tag = 6,
            type = Message.Datatype.STRING
    )
    public final String license;

    public Profile(Builder b) {
        this(b.title, b.url, b.updatedAt, b.author, b.summary, b.license);
        setBuilder(b);
    }

    public Profile(String title, String url, Long updatedAt, String author, String summary, String license) {
        this.title = title;
        this.url = url;
        this.updatedAt = updatedAt;
        this.author = author;
        this.summary = summary;
        this.license = license;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Profile)) return false;
        Profile o = (Profile) other;
        return equals(title, o.title)
                && equals(url, o.url)
                && equals(updatedAt, o.updatedAt)
                && equals(author, o.author)
                && equals(summary, o.summary)
                && equals(license, o.license);
    }

    @Override
    public int hashCode() {
        // Each field is mixed in with the multiplier 37 in tag order, treating null as 0. For
        // example, with only updatedAt = 1L set, the steps give 0, 0, 1, 37, 1369 and finally
        // 50653.
        int result = hashCode;
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (updatedAt != null ? updatedAt.hashCode() : 0);
            result = result * 37 + (author != null ? author.hashCode() : 0);
            result = result * 37 + (summary != null ? summary.hashCode() : 0);
            result = result * 37 + (license != null ? license.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Profile> {

        public String title;
        public String url;
        public Long updatedAt;
        public String author;
        public String summary;
        public String license;

        public Builder() {
        }

        /**
         * Starts from an existing message so a caller can change a few fields and rebuild. A null
         * message leaves every builder field null.
         */
        public Builder(Profile message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            this.url = message.url;
            this.updatedAt = message.updatedAt;
            this.author = message.author;
            this.summary = message.summary;
            this.license = message.license;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUpdatedAt(Long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setLicense(String license) {
            this.license = license;
            return this;
        }

        @Override
        public Profile build() {
            // This check runs before construction, so a Profile without updatedAt is never created
            // through build(). The public constructors skip it.
            checkRequiredFields();
            return new Profile(this);
        }
    }
}
