/*
 * Holds an immutable news-article record of nine optional string fields, tagged 1 to 9 for the
 * Wire protobuf runtime. Values are gathered in the mutable nested Builder. build() then hands the
 * builder to the private constructor, which copies each field and passes the builder on to the
 * base Message. equals compares all nine fields with null-safe checks. hashCode folds the same
 * fields, in the same order, into a value cached in the inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Article extends Message {

    /**
     * Each field's default is an empty string, but neither constructor applies these defaults, so
     * an unset field stays null and readers must fall back to these constants themselves.
     */
    public static final String DEFAULT_HEADLINE = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_AUTHOR = "";
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_PUBLISHED_AT = "";
    public static final String DEFAULT_CATEGORY = "";
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_THUMBNAIL = "";

    /**
     * Tags are the protobuf field numbers on the wire, so changing one makes this class unable to
     * read data encoded with the old number.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String headline;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String summary;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String author;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String source;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String publishedAt;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String category;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String language;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String region;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String thumbnail;

    /**
     * Fields are assigned through the public constructor first. setBuilder then gives the base
     * Message the builder, so it can keep what the builder collected beyond these fields, such as
     * unknown fields.
     */
    private Article(Builder builder) {
        this(builder.headline, builder.summary, builder.author, builder.source, builder.publishedAt,
                builder.category, builder.language, builder.region, builder.thumbnail);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, with no null checks and no defaults, so any field may end up
     * null.
     */
    public Article(String headline, String summary, String author, String source, String publishedAt,
                   String category, String language, String region, String thumbnail) {
        this.headline = headline;
        this.summary = summary;
        this.author = author;
        this.source = source;
        this.publishedAt = publishedAt;
        this.category = category;
        this.language = language;
        this.region = region;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        // An identity match returns at once, and anything that is not an Article, null included,
        // is unequal. The inherited equals helper then compares each field null-safely, so two
        // null fields count as equal.
        if (o == this) return true;
        if (!(o instanceof Article)) return false;
        Article o2 = (Article) o;
        return equals(headline, o2.headline)
                && equals(summary, o2.summary)
                && equals(author, o2.author)
                && equals(source, o2.source)
                && equals(publishedAt, o2.publishedAt)
                && equals(category, o2.category)
                && equals(language, o2.language)
                && equals(region, o2.region)
                && equals(thumbnail, o2.thumbnail);
    }

    @Override
    public int hashCode() {
        // Zero in the cached field means not yet computed. An article whose fields all hash to
        // zero, such as one with every field null, is therefore recomputed on every call. Each
        // step multiplies the running value by 37 and adds the next field's hash, with null
        // counting as 0, in tag order.
        int result = hashCode;
        if (result == 0) {
            int hash = headline != null ? headline.hashCode() : 0;
            hash = hash * 37 + (summary != null ? summary.hashCode() : 0);
            hash = hash * 37 + (author != null ? author.hashCode() : 0);
            hash = hash * 37 + (source != null ? source.hashCode() : 0);
            hash = hash * 37 + (publishedAt != null ? publishedAt.hashCode() : 0);
            hash = hash * 37 + (category != null ? category.hashCode() : 0);
            hash = hash * 37 + (language != null ? language.hashCode() : 0);
            hash = hash * 37 + (region != null ? region.hashCode() : 0);
            hash = hash * 37 + (thumbnail != null ? thumbnail.hashCode() : 0);
            hashCode = result = hash;
        }
        return result;
    }

    /**
     * Mutable, chainable collector of field values. Every setter stores its argument as is and
     * returns this, and build checks nothing because no field is required.
     */
    public static final class Builder extends Message.Builder<Article> {

        public String headline;
        public String summary;
        public String author;
        public String source;
        public String publishedAt;
        public String category;
        public String language;
        public String region;
        public String thumbnail;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing article so an edited copy can be built.
         * super(message) runs before the null test, and a null message leaves every field null.
         */
        public Builder(Article message) {
            super(message);
            if (message == null) return;
            this.headline = message.headline;
            this.summary = message.summary;
            this.author = message.author;
            this.source = message.source;
            this.publishedAt = message.publishedAt;
            this.category = message.category;
            this.language = message.language;
            this.region = message.region;
            this.thumbnail = message.thumbnail;
        }

        public Builder setHeadline(String headline) {
            this.headline = headline;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setPublishedAt(String publishedAt) {
            this.publishedAt = publishedAt;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        @Override
        public Article build() {
            return new Article(this);
        }
    }
}
