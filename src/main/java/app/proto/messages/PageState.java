/*
 * Wire message holding eleven optional fields: two nested messages (header and metadata), scalar
 * counters, two repeated int32 lists, two enums and two strings. The Builder gathers values, and
 * its list setters screen for null elements. build passes everything to the builder constructor,
 * which routes through the eleven-argument constructor, where both lists are wrapped by
 * Message.immutableCopyOf. equals and hashCode cover every field in tag order, and the hash is
 * cached in the inherited field. No field is REQUIRED, so build performs no required check.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.enumAppPage;
import com.didi.map.sdk.proto.passenger.enumAppState;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PageState extends Message {

    /**
     * These defaults exist only as constants. The constructors never substitute them, so an unset
     * builder field stays null rather than becoming, for example, DEFAULT_STATE or DEFAULT_PAGE.
     */
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Long DEFAULT_SEQUENCE = Long.valueOf(0L);
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_CODES = Collections
            .emptyList();
    public static final List<Integer> DEFAULT_TAGS = Collections
            .emptyList();
    public static final enumAppState DEFAULT_STATE = enumAppState.Active;
    public static final enumAppPage DEFAULT_PAGE = enumAppPage.UnSet;
    /**
     * Shares the boxed zero of DEFAULT_VERSION, so the priority default is also 0.
     */
    public static final Integer DEFAULT_PRIORITY = PageState.DEFAULT_VERSION;
    @ProtoField(tag = 1)
    public final DeviceInfo header;
    /**
     * Declared UINT64 on the wire but held as a signed Long, so a value above Long.MAX_VALUE shows
     * up negative here.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long sequence;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer version;
    @ProtoField(label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.INT32)
    public final List<Integer> codes;
    @ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.INT32)
    public final List<Integer> tags;
    @ProtoField(tag = 6)
    public final EventRecord metadata;
    @ProtoField(tag = 7, type = Message.Datatype.ENUM)
    public final enumAppState state;
    @ProtoField(tag = 8, type = Message.Datatype.ENUM)
    public final enumAppPage page;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer priority;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String label;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String description;

    public PageState(DeviceInfo header, Long sequence, Integer version,
                     List<Integer> codes, List<Integer> tags, EventRecord metadata,
                     enumAppState state, enumAppPage page, Integer priority, String label,
                     String description) {
        this.header = header;
        this.sequence = sequence;
        this.version = version;
        // Only the two repeated fields pass through Message.immutableCopyOf; the nested messages,
        // enums, numbers and strings are stored as given.
        this.codes = Message.immutableCopyOf(codes);
        this.tags = Message.immutableCopyOf(tags);
        this.metadata = metadata;
        this.state = state;
        this.page = page;
        this.priority = priority;
        this.label = label;
        this.description = description;

    }

    public PageState(Builder builder) {
        this(builder.header, builder.sequence, builder.version, builder.codes,
                builder.tags, builder.metadata, builder.state, builder.page, builder.priority,
                builder.label, builder.description);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageState)) {
            return false;
        }
        final PageState o = (PageState) other;
        // The header and metadata fields compare through their own equals methods; codes and tags
        // compare as lists, so element order matters.
        return (equals(this.header, o.header))
                && (equals(this.sequence, o.sequence))
                && (equals(this.version, o.version))
                && (equals(this.codes, o.codes))
                && (equals(this.tags, o.tags))
                && (equals(this.metadata, o.metadata))
                && (equals(this.state, o.state))
                && (equals(this.page, o.page))
                && (equals(this.priority, o.priority))
                && (equals(this.label, o.label))
                && (equals(this.description, o.description));
    }

    @Override
    public int hashCode() {
        int result;
        // a cached value of 0 means the hash has not been computed yet
        if (hashCode == 0) {
            // Ten rounds of multiply-by-37 over the fields in tag order, so header's hash ends up
            // scaled by 37^10 and description's by 1, all with wrapping int arithmetic. Null
            // counts as 0 for most fields but as 1 for the codes and tags lists.
            result = ((((((((((
                    header != null ? header.hashCode() : 0) * 37
                            + (sequence != null ? sequence.hashCode() : 0)) * 37
                            + (version != null ? version.hashCode() : 0)) * 37
                            + (codes != null ? codes.hashCode() : 1)) * 37
                            + (tags != null ? tags.hashCode() : 1)) * 37
                            + (metadata != null ? metadata.hashCode() : 0)) * 37
                            + (state != null ? state.hashCode() : 0)) * 37
                            + (page != null ? page.hashCode() : 0)) * 37
                            + (priority != null ? priority.hashCode() : 0)) * 37
                            + (label != null ? label.hashCode() : 0)) * 37
                            + (description != null ? description.hashCode() : 0);
            this.hashCode = result;
        } else {
            result = this.hashCode;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PageState> {

        public DeviceInfo header;
        public Long sequence;
        public Integer version;
        public List<Integer> codes;
        public List<Integer> tags;
        public EventRecord metadata;
        public enumAppState state;
        public enumAppPage page;
        public Integer priority;
        public String label;
        public String description;

        public Builder() {
            super();
        }

        /**
         * Copy constructor. A null message leaves every field null. codes and tags go through
         * Message.copyOf, while the other nine fields, including the nested header and metadata
         * messages, are assigned directly.
         */
        public Builder(PageState message) {
            super(message);
            if (message == null) {
                return;
            }
            this.header = message.header;
            this.sequence = message.sequence;
            this.version = message.version;
            this.codes = Message
                    .copyOf(message.codes);
            this.tags = Message
                    .copyOf(message.tags);
            this.metadata = message.metadata;
            this.state = message.state;
            this.page = message.page;
            this.priority = message.priority;
            this.label = message.label;
            this.description = message.description;
        }

        public PageState.Builder setLabel(final String value) {
            this.label = value;
            return this;
        }

        public PageState.Builder setPriority(final Integer value) {
            this.priority = value;
            return this;
        }

        public PageState.Builder setDescription(final String value) {
            this.description = value;
            return this;
        }

        public PageState.Builder setSequence(final Long value) {
            this.sequence = value;
            return this;
        }

        /**
         * checkForNulls screens the list for null elements before it is stored; setTags does the
         * same for tags.
         */
        public PageState.Builder setCodes(final List<Integer> value) {
            this.codes = Message.Builder.checkForNulls(value);
            return this;
        }

        public PageState.Builder setMetadata(final EventRecord value) {
            this.metadata = value;
            return this;
        }

        public PageState.Builder setHeader(final DeviceInfo value) {
            this.header = value;
            return this;
        }

        public PageState.Builder setState(final enumAppState value) {
            this.state = value;
            return this;
        }

        public PageState.Builder setVersion(final Integer value) {
            this.version = value;
            return this;
        }

        public PageState.Builder setPage(final enumAppPage value) {
            this.page = value;
            return this;
        }

        public PageState.Builder setTags(final List<Integer> value) {
            this.tags = Message.Builder.checkForNulls(value);
            return this;
        }

        @Override
        public PageState build() {
            // Builds without a required-field check because none of the eleven fields is marked
            // REQUIRED.
            return new PageState(this);
        }
    }
}
