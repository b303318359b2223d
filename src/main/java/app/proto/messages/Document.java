/*
 * Defines an immutable Wire protobuf message with twenty-one tagged fields, three of them
 * required, along with its mutable builder. Callers fill a DocumentBuilder through chained setters
 * or its public fields. build() then checks the required tags and passes the builder to the
 * Document constructor, which reads every field back out and hands the builder to the base
 * Message. The copying builder constructor works the other way, seeding a builder from an existing
 * message so it can be edited and rebuilt. equals and hashCode cover all declared fields, and the
 * hash is cached in the base class.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Document extends Message {

    /**
     * The constructors store builder values as given, so an unset field stays null rather than
     * taking one of these defaults. Every String default here is empty except DEFAULT_VERSION.
     */
    public static final String DEFAULT_ALIAS = "";

    public static final String DEFAULT_LABEL = "";

    public static final String DEFAULT_CODE = "";

    public static final String DEFAULT_HOST = "";

    public static final String DEFAULT_PATH = "";

    public static final String DEFAULT_VERSION = "5";

    public static final String DEFAULT_MODE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final Long DEFAULT_SIZE = 0L;

    public static final Integer DEFAULT_PAGE_COUNT = 0;

    /**
     * DEFAULT_OFFSET is defined as DEFAULT_PAGE_COUNT, so both hold the same Integer 0, and
     * editing the earlier initializer changes both.
     */
    public static final Integer DEFAULT_OFFSET = DEFAULT_PAGE_COUNT;

    /**
     * DEFAULT_LIMIT, DEFAULT_CAPACITY, DEFAULT_TIMEOUT and DEFAULT_EXPIRY form one chain back to
     * DEFAULT_SIZE, so all four hold its Long 0.
     */
    public static final Long DEFAULT_LIMIT = DEFAULT_SIZE;

    public static final Long DEFAULT_CAPACITY = DEFAULT_LIMIT;

    public static final Long DEFAULT_TIMEOUT = DEFAULT_CAPACITY;

    /**
     * These are shared empty lists from Collections.emptyList(), which rejects add and remove, so
     * copy one before changing it.
     */
    public static final List<LocationBatch> DEFAULT_ATTRIBUTES = Collections.emptyList();

    public static final List<DetailedRecord> DEFAULT_SECTIONS = Collections.emptyList();

    public static final Long DEFAULT_EXPIRY = DEFAULT_TIMEOUT;

    /**
     * This uint64 is held in a signed Long, so wire values above Long.MAX_VALUE read as negative
     * in Java. Tags 1 to 3 are the fields build() insists on.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long timestamp;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String key;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer pageNumber;

    @ProtoField(tag = 5)
    public final LocationInfo source;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer count;

    @ProtoField(tag = 7)
    public final LocationReport location;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String kind;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String label;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String hostName;

    /**
     * Tags 11, 12, 13 and 18 are also uint64 stored in Long and carry the same sign caveat.
     */
    @ProtoField(tag = 11, type = Message.Datatype.UINT64)
    public final Long sizeBytes;

    @ProtoField(tag = 12, type = Message.Datatype.UINT64)
    public final Long offset;

    @ProtoField(tag = 13, type = Message.Datatype.UINT64)
    public final Long length;

    /**
     * The constructor stores this repeated field through immutableCopyOf, and the builder's list
     * setter rejects null elements before that.
     */
    @ProtoField(tag = 14, label = Message.Label.REPEATED, messageType = LocationBatch.class)
    public final List<LocationBatch> attributes;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String path;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String description;

    @ProtoField(tag = 17, label = Message.Label.REPEATED, messageType = DetailedRecord.class)
    public final List<DetailedRecord> sections;

    @ProtoField(tag = 18, type = Message.Datatype.UINT64)
    public final Long ttl;

    /**
     * This singular field has the same element type as the repeated sections list, but it uses a
     * separate tag, and the two never affect each other.
     */
    @ProtoField(tag = 19)
    public final DetailedRecord section;

    @ProtoField(tag = 20, type = Message.Datatype.STRING)
    public final String owner;

    @ProtoField(tag = 21, type = Message.Datatype.STRING)
    public final String revision;

    /**
     * build() calls this constructor. Builder fields must be passed in exactly the long
     * constructor's parameter order, because many neighbouring parameters share a type and a
     * swapped pair would compile silently.
     */
    public Document(DocumentBuilder builder) {
        this(builder.timestamp, builder.name, builder.key, builder.pageNumber, builder.source, builder.count, builder.location, builder.kind, builder.label, builder.hostName, builder.sizeBytes, builder.offset, builder.length, builder.attributes, builder.path, builder.description, builder.sections, builder.ttl, builder.section, builder.owner, builder.revision);
        // This runs after the declared fields are set, so the base Message can take any extra
        // state the builder holds, such as Wire's unknown fields.
        this.setBuilder(builder);
    }

    /**
     * This constructor does not check required fields. Passing null for timestamp, name or key
     * here yields a message that build() would have refused.
     */
    public Document(Long timestamp, String name, String key, Integer pageNumber, LocationInfo source, Integer count, LocationReport location, String kind, String label, String hostName, Long sizeBytes, Long offset, Long length, List<LocationBatch> attributes, String path, String description, List<DetailedRecord> sections, Long ttl, DetailedRecord section, String owner, String revision) {
        this.timestamp = timestamp;
        this.name = name;
        this.key = key;
        this.pageNumber = pageNumber;
        this.source = source;
        this.count = count;
        this.location = location;
        this.kind = kind;
        this.label = label;
        this.hostName = hostName;
        this.sizeBytes = sizeBytes;
        this.offset = offset;
        this.length = length;
        // Both list fields go through immutableCopyOf, so the message keeps an unmodifiable list
        // rather than the caller's own.
        this.attributes = immutableCopyOf(attributes);
        this.path = path;
        this.description = description;
        this.sections = immutableCopyOf(sections);
        this.ttl = ttl;
        this.section = section;
        this.owner = owner;
        this.revision = revision;
    }

    @Override
    public boolean equals(Object other) {
        // An identity match returns early, before any of the twenty-one field comparisons.
        if (other == this) {
            return true;
        }
        // Document is final, so this test admits only Documents. It is also false for null.
        if (!(other instanceof Document)) {
            return false;
        }
        Document document = (Document) other;
        // Each pair is compared with the base class's null-safe equals helper, so two nulls match.
        // Unknown fields kept by the base Message take no part.
        return this.equals(this.timestamp, document.timestamp) && this.equals(this.name, document.name) && this.equals(this.key, document.key) && this.equals(this.pageNumber, document.pageNumber) && this.equals(this.source, document.source) && this.equals(this.count, document.count) && this.equals(this.location, document.location) && this.equals(this.kind, document.kind) && this.equals(this.label, document.label) && this.equals(this.hostName, document.hostName) && this.equals(this.sizeBytes, document.sizeBytes) && this.equals(this.offset, document.offset) && this.equals(this.length, document.length) && this.equals(this.attributes, document.attributes) && this.equals(this.path, document.path) && this.equals(this.description, document.description) && this.equals(this.sections, document.sections) && this.equals(this.ttl, document.ttl) && this.equals(this.section, document.section) && this.equals(this.owner, document.owner) && this.equals(this.revision, document.revision);
    }

    // Cached in Message.hashCode; null repeated fields hash as 1, other null fields as 0.
    @Override
    public int hashCode() {
        // A cached value of zero means the hash is not computed yet. A message whose hash truly
        // works out to 0 is recomputed on every call, which gives the same answer because the
        // fields are final.
        int result = this.hashCode;
        if (result == 0) {
            // Each step folds in result*37 plus the next field's hash, using int arithmetic that
            // wraps on overflow. For example, timestamp 5L gives 5, and a null name then gives
            // 5*37+0 = 185.
            result = this.timestamp != null ? this.timestamp.hashCode() : 0;
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
            result = result * 37 + (this.pageNumber != null ? this.pageNumber.hashCode() : 0);
            result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
            result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
            result = result * 37 + (this.location != null ? this.location.hashCode() : 0);
            result = result * 37 + (this.kind != null ? this.kind.hashCode() : 0);
            result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
            result = result * 37 + (this.hostName != null ? this.hostName.hashCode() : 0);
            result = result * 37 + (this.sizeBytes != null ? this.sizeBytes.hashCode() : 0);
            result = result * 37 + (this.offset != null ? this.offset.hashCode() : 0);
            result = result * 37 + (this.length != null ? this.length.hashCode() : 0);
            // A non-null list hashes by its elements as List.hashCode defines, and an empty list
            // gives 1, the same value as the null branch.
            result = result * 37 + (this.attributes != null ? this.attributes.hashCode() : 1);
            result = result * 37 + (this.path != null ? this.path.hashCode() : 0);
            result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + (this.sections != null ? this.sections.hashCode() : 1);
            result = result * 37 + (this.ttl != null ? this.ttl.hashCode() : 0);
            result = result * 37 + (this.section != null ? this.section.hashCode() : 0);
            result = result * 37 + (this.owner != null ? this.owner.hashCode() : 0);
            result = result * 37 + (this.revision != null ? this.revision.hashCode() : 0);
            // The cache is written once, after every field is folded in, so a reader sees either 0
            // or the finished value and never a partial sum.
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The fields are public, so assigning a list to them directly skips the null-element check
     * that the list setters apply.
     */
    public static final class DocumentBuilder extends Builder<Document> {
        public Long timestamp;
        public String name;
        public String key;
        public Integer pageNumber;
        public LocationInfo source;
        public Integer count;
        public LocationReport location;
        public String kind;
        public String label;
        public String hostName;
        public Long sizeBytes;
        public Long offset;
        public Long length;
        public List<LocationBatch> attributes;
        public String path;
        public String description;
        public List<DetailedRecord> sections;
        public Long ttl;
        public DetailedRecord section;
        public String owner;
        public String revision;

        public DocumentBuilder() {
        }

        /**
         * This seeds a builder from an existing message so it can be edited and rebuilt, and a
         * null message leaves every field null. super(message) lets the base Builder take whatever
         * it keeps from the message.
         */
        public DocumentBuilder(Document message) {
            super(message);
            if(message != null) {
                this.timestamp = message.timestamp;
                this.name = message.name;
                this.key = message.key;
                this.pageNumber = message.pageNumber;
                this.source = message.source;
                this.count = message.count;
                this.location = message.location;
                this.kind = message.kind;
                this.label = message.label;
                this.hostName = message.hostName;
                this.sizeBytes = message.sizeBytes;
                this.offset = message.offset;
                this.length = message.length;
                // The lists go through copyOf, so edits made through this builder don't reach the
                // source message's lists.
                this.attributes = Document.copyOf(message.attributes);
                this.path = message.path;
                this.description = message.description;
                this.sections = Document.copyOf(message.sections);
                this.ttl = message.ttl;
                this.section = message.section;
                this.owner = message.owner;
                this.revision = message.revision;
            }

        }

        /**
         * Each setter returns this so calls can chain. The scalar setters only assign, leaving
         * required-field checks to build().
         */
        public Document.DocumentBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Document.DocumentBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public Document.DocumentBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public Document.DocumentBuilder setPageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Document.DocumentBuilder setSource(LocationInfo source) {
            this.source = source;
            return this;
        }

        public Document.DocumentBuilder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Document.DocumentBuilder setLocation(LocationReport location) {
            this.location = location;
            return this;
        }

        public Document.DocumentBuilder setKind(String kind) {
            this.kind = kind;
            return this;
        }

        public Document.DocumentBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Document.DocumentBuilder setHostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Document.DocumentBuilder setSizeBytes(Long sizeBytes) {
            this.sizeBytes = sizeBytes;
            return this;
        }

        public Document.DocumentBuilder setOffset(Long offset) {
            this.offset = offset;
            return this;
        }

        public Document.DocumentBuilder setLength(Long length) {
            this.length = length;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains null elements before it is stored.
         */
        public Document.DocumentBuilder setAttributes(List<LocationBatch> attributes) {
            this.attributes = Builder.checkForNulls(attributes);
            return this;
        }

        public Document.DocumentBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public Document.DocumentBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * This setter applies the same null-element screening as setAttributes.
         */
        public Document.DocumentBuilder setSections(List<DetailedRecord> sections) {
            this.sections = Builder.checkForNulls(sections);
            return this;
        }

        public Document.DocumentBuilder setTtl(Long ttl) {
            this.ttl = ttl;
            return this;
        }

        public Document.DocumentBuilder setSection(DetailedRecord section) {
            this.section = section;
            return this;
        }

        public Document.DocumentBuilder setOwner(String owner) {
            this.owner = owner;
            return this;
        }

        public Document.DocumentBuilder setRevision(String revision) {
            this.revision = revision;
            return this;
        }

        @Override
        public Document build() {
            // This throws if timestamp, name or key is still null, and it must run before
            // construction because the constructor itself accepts nulls.
            this.checkRequiredFields();
            return new Document(this);
        }
    }
}
