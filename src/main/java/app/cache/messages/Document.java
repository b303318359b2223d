/*
 * Defines an immutable Wire protocol-buffer message for a document record, together with a mutable
 * Builder that assembles it. Values go into the Builder through its setters or its copy
 * constructor. build() then checks the required fields and hands the builder to the private
 * constructor, which delegates to the public all-field constructor. That constructor freezes the
 * four repeated fields into immutable copies. equals compares all 25 fields in tag order, and
 * hashCode folds them into a value cached in the Message base class. Nested fields hold other
 * message types such as LocationInfo, Selection2 and Payload.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Document extends Message {

    /**
     * The DEFAULT_ constants are never applied by either constructor, so a field left unset stays
     * null on the message. Any caller that wants the proto default has to fall back to these
     * values itself.
     */
    public static final String DEFAULT_AUTHOR = "";
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_KEYWORDS = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_VERSION = 0;
    public static final Long DEFAULT_RECORD_ID = 0L;
    /**
     * DEFAULT_INVALID is -1 and feeds DEFAULT_PAGE_COUNT, so the page-count default is -1, while
     * the other numeric defaults are 0.
     */
    public static final Integer DEFAULT_INVALID = -1;
    public static final Integer DEFAULT_PAGE_COUNT = DEFAULT_INVALID;
    /**
     * Several defaults alias earlier ones. Rotation, scale and flags chain back to
     * DEFAULT_VERSION, and size limit, revision and created-at chain back to DEFAULT_RECORD_ID, so
     * editing either root constant changes every value in its chain.
     */
    public static final Integer DEFAULT_ROTATION = DEFAULT_VERSION;
    public static final ByteString DEFAULT_THUMBNAIL = ByteString.EMPTY;
    public static final Long DEFAULT_SIZE_LIMIT = DEFAULT_RECORD_ID;
    /**
     * The list defaults are the shared immutable empty list from Collections.emptyList, so they
     * cannot be added to.
     */
    public static final List<PageRequest> DEFAULT_ANNOTATIONS = Collections.emptyList();
    public static final Integer DEFAULT_SCALE = DEFAULT_ROTATION;
    public static final List<StatusInfo> DEFAULT_FONTS = Collections.emptyList();
    public static final List<NavigationEvent> DEFAULT_IMAGES = Collections.emptyList();
    public static final Long DEFAULT_REVISION = DEFAULT_SIZE_LIMIT;
    public static final Integer DEFAULT_FLAGS = DEFAULT_SCALE;
    public static final ByteString DEFAULT_CHECKSUM = ByteString.EMPTY;
    public static final Long DEFAULT_CREATED_AT = DEFAULT_REVISION;
    public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;
    public static final List<NamedEntry> DEFAULT_LINKS = Collections.emptyList();

    /**
     * Each value is identified on the wire by its tag number, not its Java name. Renaming a field
     * is harmless to encoded data, but changing a tag or datatype makes earlier encodings decode
     * differently. Only version and name carry the REQUIRED label.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer version;

    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String name;

    @ProtoField(tag = 3, type = INT64)
    public final Long recordId;

    @ProtoField(tag = 4)
    public final LocationInfo layout;

    @ProtoField(tag = 5, type = INT32)
    public final Integer pageCount;

    @ProtoField(tag = 6, type = STRING)
    public final String author;

    @ProtoField(tag = 7, type = INT32)
    public final Integer rotation;

    @ProtoField(tag = 8, type = INT32)
    public final Integer scale;

    @ProtoField(tag = 9, type = BYTES)
    public final ByteString thumbnail;

    @ProtoField(tag = 10)
    public final Selection2 header;

    /**
     * sizeLimit is UINT64 held in a signed Long, so wire values above Long.MAX_VALUE read as
     * negative; for example 2^64−1 arrives as -1. revision at tag 19 behaves the same way.
     */
    @ProtoField(tag = 11, type = UINT64)
    public final Long sizeLimit;

    @ProtoField(tag = 12)
    public final Selection2 footer;

    /**
     * Repeated fields name their element type through messageType because the List's generic type
     * is erased at runtime.
     */
    @ProtoField(label = REPEATED, tag = 13, messageType = PageRequest.class)
    public final List<PageRequest> annotations;

    @ProtoField(tag = 14, type = INT32)
    public final Integer flags;

    @ProtoField(label = REPEATED, tag = 15, messageType = StatusInfo.class)
    public final List<StatusInfo> fonts;

    @ProtoField(tag = 16, type = STRING)
    public final String language;

    @ProtoField(tag = 17, type = STRING)
    public final String keywords;

    @ProtoField(label = REPEATED, tag = 18, messageType = NavigationEvent.class)
    public final List<NavigationEvent> images;

    @ProtoField(tag = 19, type = UINT64)
    public final Long revision;

    @ProtoField(tag = 20, type = INT32)
    public final Integer dpi;

    @ProtoField(tag = 21, type = BYTES)
    public final ByteString checksum;

    @ProtoField(tag = 22)
    public final Payload outline;

    @ProtoField(tag = 23, type = INT64)
    public final Long createdAt;

    @ProtoField(tag = 24, type = BYTES)
    public final ByteString signature;

    @ProtoField(label = REPEATED, tag = 25, messageType = NamedEntry.class)
    public final List<NamedEntry> links;

    /**
     * This is the builder path. It reuses the public constructor for the field copies, then
     * setBuilder passes the builder to the Message base class so that state kept there, such as
     * unknown fields, carries over to the message.
     */
    private Document(Builder builder) {
        this(builder.version, builder.name, builder.recordId, builder.layout, builder.pageCount, builder.author, builder.rotation, builder.scale, builder.thumbnail, builder.header, builder.sizeLimit, builder.footer, builder.annotations, builder.flags, builder.fonts, builder.language, builder.keywords, builder.images, builder.revision, builder.dpi, builder.checksum, builder.outline, builder.createdAt, builder.signature, builder.links);
        setBuilder(builder);
    }

    /**
     * Scalars, byte strings and nested messages are stored by reference, and there is no
     * required-field check here. This constructor can therefore produce a Document with a null
     * version or name, which build() would have checked for.
     */
    public Document(Integer version, String name, Long recordId, LocationInfo layout, Integer pageCount, String author, Integer rotation, Integer scale, ByteString thumbnail, Selection2 header, Long sizeLimit, Selection2 footer, List<PageRequest> annotations, Integer flags, List<StatusInfo> fonts, String language, String keywords, List<NavigationEvent> images, Long revision, Integer dpi, ByteString checksum, Payload outline, Long createdAt, ByteString signature, List<NamedEntry> links) {
        this.version = version;
        this.name = name;
        this.recordId = recordId;
        this.layout = layout;
        this.pageCount = pageCount;
        this.author = author;
        this.rotation = rotation;
        this.scale = scale;
        this.thumbnail = thumbnail;
        this.header = header;
        this.sizeLimit = sizeLimit;
        this.footer = footer;
        // Each repeated field goes through immutableCopyOf, so later edits to the caller's list do
        // not appear in the message, and the message's list cannot be modified.
        this.annotations = immutableCopyOf(annotations);
        this.flags = flags;
        this.fonts = immutableCopyOf(fonts);
        this.language = language;
        this.keywords = keywords;
        this.images = immutableCopyOf(images);
        this.revision = revision;
        this.dpi = dpi;
        this.checksum = checksum;
        this.outline = outline;
        this.createdAt = createdAt;
        this.signature = signature;
        this.links = immutableCopyOf(links);
    }

    @Override
    public boolean equals(Object other) {
        // The identity test is a shortcut. The instanceof test also returns false for null, since
        // null is never an instance.
        if (other == this) return true;
        if (!(other instanceof Document)) return false;
        Document o = (Document) other;
        // The Message.equals helper compares each pair null-safely, and the && chain stops at the
        // first mismatch. ByteString fields compare by byte content, and list fields compare
        // element by element with order significant.
        return equals(version, o.version)
                && equals(name, o.name)
                && equals(recordId, o.recordId)
                && equals(layout, o.layout)
                && equals(pageCount, o.pageCount)
                && equals(author, o.author)
                && equals(rotation, o.rotation)
                && equals(scale, o.scale)
                && equals(thumbnail, o.thumbnail)
                && equals(header, o.header)
                && equals(sizeLimit, o.sizeLimit)
                && equals(footer, o.footer)
                && equals(annotations, o.annotations)
                && equals(flags, o.flags)
                && equals(fonts, o.fonts)
                && equals(language, o.language)
                && equals(keywords, o.keywords)
                && equals(images, o.images)
                && equals(revision, o.revision)
                && equals(dpi, o.dpi)
                && equals(checksum, o.checksum)
                && equals(outline, o.outline)
                && equals(createdAt, o.createdAt)
                && equals(signature, o.signature)
                && equals(links, o.links);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field in Message that starts at 0. A result is computed only while
        // it is 0, so a Document whose fields happen to hash to exactly 0 is recomputed on every
        // call. Each step multiplies by 37 and adds the next field's hash, with int overflow
        // wrapping silently.
        int result = hashCode;
        if (result == 0) {
            result = version != null ? version.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (recordId != null ? recordId.hashCode() : 0);
            result = result * 37 + (layout != null ? layout.hashCode() : 0);
            result = result * 37 + (pageCount != null ? pageCount.hashCode() : 0);
            result = result * 37 + (author != null ? author.hashCode() : 0);
            result = result * 37 + (rotation != null ? rotation.hashCode() : 0);
            result = result * 37 + (scale != null ? scale.hashCode() : 0);
            result = result * 37 + (thumbnail != null ? thumbnail.hashCode() : 0);
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (sizeLimit != null ? sizeLimit.hashCode() : 0);
            result = result * 37 + (footer != null ? footer.hashCode() : 0);
            // A null list adds 1 instead of 0. Because an empty List also hashes to 1, a null list
            // and an empty list contribute the same amount here.
            result = result * 37 + (annotations != null ? annotations.hashCode() : 1);
            result = result * 37 + (flags != null ? flags.hashCode() : 0);
            result = result * 37 + (fonts != null ? fonts.hashCode() : 1);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (keywords != null ? keywords.hashCode() : 0);
            result = result * 37 + (images != null ? images.hashCode() : 1);
            result = result * 37 + (revision != null ? revision.hashCode() : 0);
            result = result * 37 + (dpi != null ? dpi.hashCode() : 0);
            result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
            result = result * 37 + (outline != null ? outline.hashCode() : 0);
            result = result * 37 + (createdAt != null ? createdAt.hashCode() : 0);
            result = result * 37 + (signature != null ? signature.hashCode() : 0);
            result = result * 37 + (links != null ? links.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * The Builder mirrors the message with public mutable fields. Each setter returns this so
     * calls can be chained, and nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<Document> {

        public Integer version;

        public String name;

        public Long recordId;

        public LocationInfo layout;

        public Integer pageCount;

        public String author;

        public Integer rotation;

        public Integer scale;

        public ByteString thumbnail;

        public Selection2 header;

        public Long sizeLimit;

        public Selection2 footer;

        public List<PageRequest> annotations;

        public Integer flags;

        public List<StatusInfo> fonts;

        public String language;

        public String keywords;

        public List<NavigationEvent> images;

        public Long revision;

        public Integer dpi;

        public ByteString checksum;

        public Payload outline;

        public Long createdAt;

        public ByteString signature;

        public List<NamedEntry> links;

        public Builder() {
        }

        /**
         * The copy constructor seeds the builder from an existing message so it can be edited and
         * rebuilt. super(message) copies the base-class state, and a null message leaves every
         * field null.
         */
        public Builder(Document message) {
            super(message);
            if (message == null) return;
            this.version = message.version;
            this.name = message.name;
            this.recordId = message.recordId;
            this.layout = message.layout;
            this.pageCount = message.pageCount;
            this.author = message.author;
            this.rotation = message.rotation;
            this.scale = message.scale;
            this.thumbnail = message.thumbnail;
            this.header = message.header;
            this.sizeLimit = message.sizeLimit;
            this.footer = message.footer;
            // copyOf gives the builder its own list, so adding to builder.annotations does not
            // touch the source message's frozen list.
            this.annotations = copyOf(message.annotations);
            this.flags = message.flags;
            this.fonts = copyOf(message.fonts);
            this.language = message.language;
            this.keywords = message.keywords;
            this.images = copyOf(message.images);
            this.revision = message.revision;
            this.dpi = message.dpi;
            this.checksum = message.checksum;
            this.outline = message.outline;
            this.createdAt = message.createdAt;
            this.signature = message.signature;
            this.links = copyOf(message.links);
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setRecordId(Long recordId) {
            this.recordId = recordId;
            return this;
        }

        public Builder setLayout(LocationInfo layout) {
            this.layout = layout;
            return this;
        }

        public Builder setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setRotation(Integer rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setScale(Integer scale) {
            this.scale = scale;
            return this;
        }

        public Builder setThumbnail(ByteString thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setHeader(Selection2 header) {
            this.header = header;
            return this;
        }

        public Builder setSizeLimit(Long sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public Builder setFooter(Selection2 footer) {
            this.footer = footer;
            return this;
        }

        /**
         * The list setters pass their argument through checkForNulls, which screens the elements
         * for null, while the scalar setters accept null as "unset". Assigning the public list
         * fields directly skips that screening.
         */
        public Builder setAnnotations(List<PageRequest> annotations) {
            this.annotations = checkForNulls(annotations);
            return this;
        }

        public Builder setFlags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public Builder setFonts(List<StatusInfo> fonts) {
            this.fonts = checkForNulls(fonts);
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder setImages(List<NavigationEvent> images) {
            this.images = checkForNulls(images);
            return this;
        }

        public Builder setRevision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder setDpi(Integer dpi) {
            this.dpi = dpi;
            return this;
        }

        public Builder setChecksum(ByteString checksum) {
            this.checksum = checksum;
            return this;
        }

        public Builder setOutline(Payload outline) {
            this.outline = outline;
            return this;
        }

        public Builder setCreatedAt(Long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setSignature(ByteString signature) {
            this.signature = signature;
            return this;
        }

        public Builder setLinks(List<NamedEntry> links) {
            this.links = checkForNulls(links);
            return this;
        }

        @Override
        public Document build() {
            // checkRequiredFields checks the REQUIRED fields, version and name, before
            // construction. Every other field may remain null.
            checkRequiredFields();
            return new Document(this);
        }
    }
}
