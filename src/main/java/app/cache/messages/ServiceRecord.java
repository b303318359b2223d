/*
 * Defines a large immutable protobuf message of twenty fields with tags 1 to 20, of which only id,
 * name and label are required. The rest are optional scalars, three nested messages (LocationInfo
 * as status, RouteHints as location, NavigationEvent as source) and two repeated message lists,
 * entries and links. ServiceRecordBuilder gathers the values; build checks the required ones and
 * hands itself to the constructor, which assigns them positionally and routes both lists through
 * immutableCopyOf. equals and hashCode walk the fields in the same tag order, and the hash is
 * cached in the inherited field after first use.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

public final class ServiceRecord extends Message {

    /**
     * Field defaults; the constructors assign values as given, so unset fields remain null rather
     * than taking these. DEFAULT_LEVEL is the one non-empty string default.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CATEGORY = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_LEVEL = "5";
    public static final String DEFAULT_OWNER = "";
    public static final String DEFAULT_CONTACT = "";
    public static final String DEFAULT_SOURCE = "";
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_CODE = 0;
    /**
     * The numeric defaults chain to each other: DEFAULT_FLAGS resolves to DEFAULT_CODE, which is
     * 0, and DEFAULT_START_TIME, DEFAULT_END_TIME, DEFAULT_DURATION and DEFAULT_REFERENCE_TIME all
     * resolve through DEFAULT_ID to 0L. Changing DEFAULT_ID or DEFAULT_CODE therefore shifts every
     * default linked to it. Boxed Long and Integer values are not compile-time constants, so each
     * constant must be declared below the one it reads, or javac rejects the forward reference.
     */
    public static final Integer DEFAULT_FLAGS = DEFAULT_CODE;
    public static final Long DEFAULT_START_TIME = DEFAULT_ID;
    public static final Long DEFAULT_END_TIME = DEFAULT_START_TIME;
    public static final Long DEFAULT_DURATION = DEFAULT_END_TIME;
    public static final java.util.List<app.cache.messages.ItemGroup> DEFAULT_ENTRIES = Collections.emptyList();
    public static final java.util.List<app.cache.messages.NavigationEvent> DEFAULT_LINKS = Collections.emptyList();
    public static final Long DEFAULT_REFERENCE_TIME = DEFAULT_DURATION;

    /**
     * id is UINT64 held in a signed Long, so ids above Long.MAX_VALUE read back negative;
     * startTime, endTime, duration and version share this mapping.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long id;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String name;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String label;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer code;

    @ProtoField(tag = 5)
    public final app.cache.messages.LocationInfo status;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer priority;

    @ProtoField(tag = 7)
    public final app.cache.messages.RouteHints location;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String description;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String summary;

    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String note;

    @ProtoField(tag = 11, type = Datatype.UINT64)
    public final Long startTime;

    @ProtoField(tag = 12, type = Datatype.UINT64)
    public final Long endTime;

    @ProtoField(tag = 13, type = Datatype.UINT64)
    public final Long duration;

    /**
     * Repeated message fields name their element class in messageType because a List's element
     * type is erased at runtime. Singular message fields such as status need no such attribute.
     */
    @ProtoField(label = Label.REPEATED, messageType = app.cache.messages.ItemGroup.class, tag = 14)
    public final java.util.List<ItemGroup> entries;

    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String owner;

    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String contact;

    /**
     * links and source both use NavigationEvent, one as a repeated list at tag 17 and one as a
     * single optional message at tag 19, and they are set independently.
     */
    @ProtoField(label = Label.REPEATED, messageType = app.cache.messages.NavigationEvent.class, tag = 17)
    public final java.util.List<NavigationEvent> links;

    @ProtoField(tag = 18, type = Datatype.UINT64)
    public final Long version;

    @ProtoField(tag = 19)
    public final app.cache.messages.NavigationEvent source;

    @ProtoField(tag = 20, type = Datatype.STRING)
    public final String reference;

    /**
     * The twenty builder values are passed in tag order. Many neighbouring parameters share a
     * type, such as the Long startTime, endTime and duration, so swapping two of them here would
     * still compile and silently misplace values.
     */
    public ServiceRecord(ServiceRecordBuilder builder) {
        this(builder.id, builder.name, builder.label, builder.code,
                builder.status, builder.priority, builder.location,
                builder.description, builder.summary, builder.note,
                builder.startTime, builder.endTime, builder.duration,
                builder.entries, builder.owner, builder.contact,
                builder.links, builder.version, builder.source, builder.reference
        );
        // setBuilder runs after every field is assigned because Java requires the this(...) call
        // to come first in the constructor.
        setBuilder(builder);
    }

    public ServiceRecord(java.lang.Long id, java.lang.String name, java.lang.String label,
                              java.lang.Integer code, app.cache.messages.LocationInfo status,
                              java.lang.Integer priority, app.cache.messages.RouteHints location,
                              java.lang.String description, java.lang.String summary,
                              java.lang.String note, java.lang.Long startTime,
                              java.lang.Long endTime, java.lang.Long duration,
                              java.util.List<app.cache.messages.ItemGroup> entries,
                              java.lang.String owner, java.lang.String contact,
                              java.util.List<app.cache.messages.NavigationEvent> links,
                              java.lang.Long version, app.cache.messages.NavigationEvent source,
                              java.lang.String reference) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.code = code;
        this.status = status;
        this.priority = priority;
        this.location = location;
        this.description = description;
        this.summary = summary;
        this.note = note;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        // Only the two list fields go through immutableCopyOf. Nested messages such as status,
        // location and source are stored by reference, so the built record shares those instances
        // with its builder.
        this.entries = immutableCopyOf(entries);
        this.owner = owner;
        this.contact = contact;
        this.links = immutableCopyOf(links);
        this.version = version;
        this.source = source;
        this.reference = reference;
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ServiceRecord)) return false;
        ServiceRecord o = (ServiceRecord)obj;
        // Comparison runs in tag order and stops at the first unequal field, so two records that
        // differ only in reference still compare all nineteen earlier fields first.
        return equals(this.id, o.id)
                && equals(this.name, o.name)
                && equals(this.label, o.label)
                && equals(this.code, o.code)
                && equals(this.status, o.status)
                && equals(this.priority, o.priority)
                && equals(this.location, o.location)
                && equals(this.description, o.description)
                && equals(this.summary, o.summary)
                && equals(this.note, o.note)
                && equals(this.startTime, o.startTime)
                && equals(this.endTime, o.endTime)
                && equals(this.duration, o.duration)
                && equals(this.entries, o.entries)
                && equals(this.owner, o.owner)
                && equals(this.contact, o.contact)
                && equals(this.links, o.links)
                && equals(this.version, o.version)
                && equals(this.source, o.source)
                && equals(this.reference, o.reference);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each of the twenty terms multiplies the running value by 37, with silent int
            // overflow. A null scalar or message adds 0, while a null list adds 1, which matches
            // an empty list's own hash of 1, so null and empty lists contribute the same. If the
            // final total happens to be 0, the cache never holds it and the sum is recomputed on
            // each call.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (summary != null ? summary.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (entries != null ? entries.hashCode() : 1);
            result = result * 37 + (owner != null ? owner.hashCode() : 0);
            result = result * 37 + (contact != null ? contact.hashCode() : 0);
            result = result * 37 + (links != null ? links.hashCode() : 1);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (reference != null ? reference.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector with one public field per message field. Fields can be assigned directly
     * or through the chaining setters, and apart from the two list setters nothing is checked
     * until build.
     */
    public static final class ServiceRecordBuilder extends Builder<ServiceRecord> {

        public java.lang.Long id;
        public java.lang.String name;
        public java.lang.String label;
        public java.lang.Integer code;
        public app.cache.messages.LocationInfo status;
        public java.lang.Integer priority;
        public app.cache.messages.RouteHints location;
        public java.lang.String description;
        public java.lang.String summary;
        public java.lang.String note;
        public java.lang.Long startTime;
        public java.lang.Long endTime;
        public java.lang.Long duration;
        public java.util.List<ItemGroup> entries;
        public java.lang.String owner;
        public java.lang.String contact;
        public java.util.List<NavigationEvent> links;
        public java.lang.Long version;
        public app.cache.messages.NavigationEvent source;
        public java.lang.String reference;

        public ServiceRecordBuilder() {}

        /**
         * A null source returns early and leaves all twenty fields null. Otherwise the two lists
         * pass through copyOf, while the other eighteen values are assigned as they are.
         */
        public ServiceRecordBuilder(ServiceRecord message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.name = message.name;
            this.label = message.label;
            this.code = message.code;
            this.status = message.status;
            this.priority = message.priority;
            this.location = message.location;
            this.description = message.description;
            this.summary = message.summary;
            this.note = message.note;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.duration = message.duration;
            this.entries = copyOf(message.entries);
            this.owner = message.owner;
            this.contact = message.contact;
            this.links = copyOf(message.links);
            this.version = message.version;
            this.source = message.source;
            this.reference = message.reference;
        }

        public ServiceRecordBuilder setId(java.lang.Long Identifier) {
            this.id = Identifier;
            return this;
        }

        public ServiceRecordBuilder setName(java.lang.String value) {
            this.name = value;
            return this;
        }

        public ServiceRecordBuilder setLabel(java.lang.String identifier) {
            this.label = identifier;
            return this;
        }

        public ServiceRecordBuilder setCode(java.lang.Integer place) {
            this.code = place;
            return this;
        }

        public ServiceRecordBuilder setStatus(app.cache.messages.LocationInfo locationinfo) {
            this.status = locationinfo;
            return this;
        }

        public ServiceRecordBuilder setPriority(java.lang.Integer value) {
            this.priority = value;
            return this;
        }

        public ServiceRecordBuilder setLocation(app.cache.messages.RouteHints hints) {
            this.location = hints;
            return this;
        }

        public ServiceRecordBuilder setDescription(java.lang.String value) {
            this.description = value;
            return this;
        }

        public ServiceRecordBuilder setSummary(java.lang.String value) {
            this.summary = value;
            return this;
        }

        public ServiceRecordBuilder setNote(java.lang.String value) {
            this.note = value;
            return this;
        }

        public ServiceRecordBuilder setStartTime(java.lang.Long time) {
            this.startTime = time;
            return this;
        }

        public ServiceRecordBuilder setEndTime(java.lang.Long time) {
            this.endTime = time;
            return this;
        }

        public ServiceRecordBuilder setDuration(java.lang.Long time) {
            this.duration = time;
            return this;
        }

        /**
         * Unlike the scalar setters, the two list setters pass the list through checkForNulls
         * before storing it. Assigning the public entries or links field directly skips that call.
         */
        public ServiceRecordBuilder setEntries(java.util.List<ItemGroup> items) {
            this.entries = checkForNulls(items);
            return this;
        }

        public ServiceRecordBuilder setOwner(java.lang.String value) {
            this.owner = value;
            return this;
        }

        public ServiceRecordBuilder setContact(java.lang.String value) {
            this.contact = value;
            return this;
        }

        public ServiceRecordBuilder setLinks(java.util.List<NavigationEvent> navigationevents) {
            this.links = checkForNulls(navigationevents);
            return this;
        }

        public ServiceRecordBuilder setVersion(java.lang.Long value) {
            this.version = value;
            return this;
        }

        public ServiceRecordBuilder setSource(app.cache.messages.NavigationEvent navigationevent) {
            this.source = navigationevent;
            return this;
        }

        public ServiceRecordBuilder setReference(java.lang.String value) {
            this.reference = value;
            return this;
        }

        /**
         * checkRequiredFields runs first, so id, name and label, the three REQUIRED fields, are
         * checked before any ServiceRecord exists. The twenty-argument constructor can be called
         * directly without that check.
         */
        public ServiceRecord build() {
            checkRequiredFields();
            return new ServiceRecord(this);
        }
    }

}
