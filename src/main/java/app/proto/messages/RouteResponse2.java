/*
 * Immutable protocol-buffer response message with a REQUIRED status code and message text plus
 * twenty-one optional fields, four of them repeated lists (ids, segments, steps, waypoints) and
 * the rest scalars, byte strings and nested messages. As with the request type, a Builder collects
 * values, build() checks the REQUIRED fields, and the private constructor passes all twenty-three
 * values to the public constructor and then registers the builder. equals and hashCode cover the
 * same twenty-three fields, and hashCode stores its result in the inherited hashCode field. The
 * Builder's copy constructor turns an existing response back into an editable builder.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RouteResponse2 extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_MESSAGE = "";
    public static final Integer DEFAULT_CODE = 0;
    /**
     * Empty fallbacks for the repeated fields; ByteString.EMPTY plays the same part for the byte
     * fields below.
     */
    public static final List<Long> EMPTY_IDS = Collections.emptyList();
    public static final List<PackedIndexList> EMPTY_SEGMENTS = Collections.emptyList();
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Long DEFAULT_OFFSET = 0L;
    public static final List<ItemList> EMPTY_STEPS = Collections.emptyList();
    public static final Integer DEFAULT_RANK = 0;
    public static final ByteString DEFAULT_HASH = ByteString.EMPTY;
    public static final Long DEFAULT_VERSION = 0L;
    public static final List<DetailedRecord> EMPTY_WAYPOINTS = Collections.emptyList();
    public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;
    /**
     * priority falls back to -1, named DEFAULT_PRIORITY_NONE, not 0, so a caller using the
     * fallback cannot mistake an unset priority for an explicit 0.
     */
    public static final Integer DEFAULT_PRIORITY_NONE = -1;
    public static final Integer DEFAULT_PRIORITY = DEFAULT_PRIORITY_NONE;
    /**
     * DEFAULT_EXTRA_LEVEL is defined as DEFAULT_LEVEL, so both are 0 and change together.
     */
    public static final Integer DEFAULT_EXTRA_LEVEL = DEFAULT_LEVEL;
    public static final Boolean DEFAULT_COMPLETE = false;
    public static final Double DEFAULT_RATIO = 0.0;
    public static final ByteString DEFAULT_CHECKSUM = ByteString.EMPTY;
    /**
     * Tags 1 and 2 (code, message) are the only REQUIRED fields; build() stops unless both are
     * set.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer code;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String message;

    /**
     * A repeated scalar INT64, so type alone describes the elements and no messageType is needed,
     * unlike the repeated message lists below.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.INT64)
    public final List<Long> ids;

    /**
     * The List type parameter is erased at runtime, so messageType tells the encoder that the
     * elements are PackedIndexList messages.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = PackedIndexList.class, tag = 4)
    public final List<PackedIndexList> segments;

    /**
     * BYTES fields are carried as okio ByteString values rather than byte arrays, so equals and
     * hashCode compare their contents.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString payload;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer level;

    /**
     * UINT64 in a signed Long: an encoded value of 2^63 or more reads back negative, 2^63 arrives
     * as Long.MIN_VALUE. version at tag 13 behaves the same way.
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long offset;

    @ProtoField(label = Message.Label.REPEATED, messageType = ItemList.class, tag = 8)
    public final List<ItemList> steps;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer rank;

    /**
     * Only a tag is given, as with extra at tag 15; the field's declared type Range3 names the
     * nested message.
     */
    @ProtoField(tag = 10)
    public final Range3 polyline;

    @ProtoField(tag = 11, type = Message.Datatype.BYTES)
    public final ByteString hash;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String label;

    @ProtoField(tag = 13, type = Message.Datatype.UINT64)
    public final Long version;

    @ProtoField(label = Message.Label.REPEATED, messageType = DetailedRecord.class, tag = 14)
    public final List<DetailedRecord> waypoints;

    @ProtoField(tag = 15)
    public final NamedValue extra;

    @ProtoField(tag = 16, type = Message.Datatype.BYTES)
    public final ByteString signature;

    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer priority;

    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public final Integer duration;

    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer distance;

    @ProtoField(tag = 21, type = Message.Datatype.BOOL)
    public final Boolean complete;

    @ProtoField(tag = 22, type = Message.Datatype.DOUBLE)
    public final Double ratio;

    @ProtoField(tag = 23, type = Message.Datatype.BYTES)
    public final ByteString checksum;

    /**
     * The argument order here must match the public constructor exactly. Five neighbouring
     * parameters are Integer (level, rank, priority, duration, distance) and four are ByteString,
     * so a swap compiles but stores values in the wrong fields.
     */
    private RouteResponse2(
            final Builder builder
    ) {
        this(builder.code, builder.message, builder.ids, builder.segments, builder.payload,
                builder.level, builder.offset, builder.steps, builder.rank,
                builder.polyline, builder.hash, builder.label,
                builder.version, builder.waypoints,
                builder.extra, builder.signature,
                builder.title, builder.priority,
                builder.duration, builder.distance,
                builder.complete, builder.ratio,
                builder.checksum
        );
        // Runs only after the chained this(...) has assigned every field, since Java requires that
        // call to come first.
        setBuilder(builder);
    }

    /**
     * Direct construction performs no required-field check, so code or message may be null here
     * even though build() would reject that.
     */
    public RouteResponse2(
            final Integer code,
            final String message,
            final List<Long> ids,
            final List<PackedIndexList> segments,
            final ByteString payload,
            final Integer level,
            final Long offset,
            final List<ItemList> steps,
            final Integer rank,
            final Range3 polyline,
            final ByteString hash,
            final String label,
            final Long version,
            final List<DetailedRecord> waypoints,
            final NamedValue extra,
            final ByteString signature,
            final String title,
            final Integer priority,
            final Integer duration,
            final Integer distance,
            final Boolean complete,
            final Double ratio,
            final ByteString checksum
    ) {
        this.code = code;
        this.message = message;
        // Each of the four repeated lists is wrapped with Message.immutableCopyOf; all other
        // arguments, including nested messages and ByteStrings, are stored as given.
        this.ids = Message.immutableCopyOf(ids);
        this.segments = Message.immutableCopyOf(segments);
        this.payload = payload;
        this.level = level;
        this.offset = offset;
        this.steps = Message.immutableCopyOf(steps);
        this.rank = rank;
        this.polyline = polyline;
        this.hash = hash;
        this.label = label;
        this.version = version;
        this.waypoints = Message.immutableCopyOf(waypoints);
        this.extra = extra;
        this.signature = signature;
        this.title = title;
        this.priority = priority;
        this.duration = duration;
        this.distance = distance;
        this.complete = complete;
        this.ratio = ratio;
        this.checksum = checksum;
    }

    @Override
    public boolean equals(
            Object obj
    ) {
        if (obj == this)
            return true;
        // The class is final, so instanceof accepts only exact RouteResponse2 instances.
        if (!(obj instanceof RouteResponse2))
            return false;
        RouteResponse2 other = (RouteResponse2) obj;
        // The && chain stops at the first difference; the field set must match hashCode's so that
        // equal responses hash the same.
        return equals(code, other.code)
                && equals(message, other.message)
                && equals(ids, other.ids)
                && equals(segments, other.segments)
                && equals(payload, other.payload)
                && equals(level, other.level)
                && equals(offset, other.offset)
                && equals(steps, other.steps)
                && equals(rank, other.rank)
                && equals(polyline, other.polyline)
                && equals(hash, other.hash)
                && equals(label, other.label)
                && equals(version, other.version)
                && equals(waypoints, other.waypoints)
                && equals(extra, other.extra)
                && equals(signature, other.signature)
                && equals(title, other.title)
                && equals(priority, other.priority)
                && equals(duration, other.duration)
                && equals(distance, other.distance)
                && equals(complete, other.complete)
                && equals(ratio, other.ratio)
                && equals(checksum, other.checksum);
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed"; a response whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with silent int overflow
            // over twenty-two multiplications. Null scalars add 0, while the four lists add 1 when
            // null, which equals an empty list's hashCode. So a response with ids null and one
            // with ids empty, otherwise identical, hash the same even though equals separates
            // them.
            result = ((((((((((((((((((((((code != null ? code.hashCode() : 0 ) * 37
                    + (message != null ? message.hashCode() : 0)) * 37
                    + (ids != null ? ids.hashCode() : 1)) * 37
                    + (segments != null ? segments.hashCode() : 1)) * 37
                    + (payload != null ? payload.hashCode() : 0)) * 37
                    + (level != null ? level.hashCode() : 0)) * 37
                    + (offset != null ? offset.hashCode() : 0)) * 37
                    + (steps != null ? steps.hashCode() : 1)) * 37
                    + (rank != null ? rank.hashCode() : 0)) * 37
                    + (polyline != null ? polyline.hashCode() : 0)) * 37
                    + (hash != null ? hash.hashCode() : 0)) * 37
                    + (label != null ? label.hashCode() : 0)) * 37
                    + (version != null ? version.hashCode() : 0)) * 37
                    + (waypoints != null ? waypoints.hashCode() : 1)) * 37
                    + (extra != null ? extra.hashCode() : 0)) * 37
                    + (signature != null ? signature.hashCode() : 0)) * 37
                    + (title != null ? title.hashCode() : 0)) * 37
                    + (priority != null ? priority.hashCode() : 0)) * 37
                    + (duration != null ? duration.hashCode() : 0)) * 37
                    + (distance != null ? distance.hashCode() : 0)) * 37
                    + (complete != null ? complete.hashCode() : 0)) * 37
                    + (ratio != null ? ratio.hashCode() : 0)) * 37
                    + (checksum != null ? checksum.hashCode() : 0);
            // Fills the cache inherited from Message; the fields are final, so the stored value
            // stays valid.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a RouteResponse2; setters return this for chaining, and build()
     * enforces code and message.
     */
    public static final class Builder extends Message.Builder<RouteResponse2> {

        public Integer code;

        public String message;

        /**
         * The list fields are public, so assigning them directly skips the checkForNulls step that
         * the list setters apply.
         */
        public List<Long> ids;

        public List<PackedIndexList> segments;

        public ByteString payload;

        public Integer level;

        public Long offset;

        public List<ItemList> steps;

        public Integer rank;

        public Range3 polyline;

        public ByteString hash;

        public String label;

        public Long version;

        public List<DetailedRecord> waypoints;

        public NamedValue extra;

        public ByteString signature;

        public String title;

        public Integer priority;

        public Integer duration;

        public Integer distance;

        public Boolean complete;

        public Double ratio;

        public ByteString checksum;

        /**
         * Copy constructor that loads all twenty-three fields from an existing response so a few
         * can be changed before rebuilding.
         */
        public Builder(
                RouteResponse2 message
        ) {
            super(message);
            // A null source leaves every field null, the same as the no-argument constructor.
            if (message == null) {
                return;
            }
            this.code = message.code;
            this.message = message.message;
            // The four lists go through Message.copyOf; scalars, ByteStrings and nested messages
            // are assigned by reference.
            this.ids = Message.copyOf(message.ids);
            this.segments = Message.copyOf(message.segments);
            this.payload = message.payload;
            this.level = message.level;
            this.offset = message.offset;
            this.steps = Message.copyOf(message.steps);
            this.rank = message.rank;
            this.polyline = message.polyline;
            this.hash = message.hash;
            this.label = message.label;
            this.version = message.version;
            this.waypoints = Message.copyOf(message.waypoints);
            this.extra = message.extra;
            this.signature = message.signature;
            this.title = message.title;
            this.priority = message.priority;
            this.duration = message.duration;
            this.distance = message.distance;
            this.complete = message.complete;
            this.ratio = message.ratio;
            this.checksum = message.checksum;
        }

        public Builder code(
                Integer code
        ) {
            this.code = code;
            return this;
        }

        /**
         * Starts empty; code and message must be set before build() succeeds.
         */
        public Builder(
        ) {}

        public Builder version(
                Long version
        ) {
            this.version = version;
            return this;
        }

        public Builder steps(
                List<ItemList> steps
        ) {
            // Like ids, segments and waypoints, this list goes through the inherited checkForNulls
            // before it is stored.
            this.steps = checkForNulls(steps);
            return this;
        }

        public Builder checksum(
                ByteString checksum
        ) {
            this.checksum = checksum;
            return this;
        }

        public Builder label(
                String label
        ) {
            this.label = label;
            return this;
        }

        public Builder extra(
                NamedValue extra
        ) {
            this.extra = extra;
            return this;
        }

        public Builder ids(
                List<Long> ids
        ) {
            this.ids = checkForNulls(ids);
            return this;
        }

        public Builder priority(
                Integer priority
        ) {
            this.priority = priority;
            return this;
        }

        public Builder signature(
                ByteString signature
        ) {
            this.signature = signature;
            return this;
        }

        public Builder rank(
                Integer rank
        ) {
            this.rank = rank;
            return this;
        }

        public Builder offset(
                Long offset
        ) {
            this.offset = offset;
            return this;
        }

        public Builder complete(
                Boolean complete
        ) {
            this.complete = complete;
            return this;
        }

        public Builder distance(
                Integer distance
        ) {
            this.distance = distance;
            return this;
        }

        public Builder title(
                String title
        ) {
            this.title = title;
            return this;
        }

        public Builder ratio(
                Double ratio
        ) {
            this.ratio = ratio;
            return this;
        }

        public Builder segments(
                List<PackedIndexList> segments
        ) {
            this.segments = checkForNulls(segments);
            return this;
        }

        public Builder hash(
                ByteString hash
        ) {
            this.hash = hash;
            return this;
        }

        public Builder payload(
                ByteString payload
        ) {
            this.payload = payload;
            return this;
        }

        public Builder polyline(
                Range3 polyline
        ) {
            this.polyline = polyline;
            return this;
        }

        public Builder duration(
                Integer duration
        ) {
            this.duration = duration;
            return this;
        }

        public Builder waypoints(
                List<DetailedRecord> waypoints
        ) {
            this.waypoints = checkForNulls(waypoints);
            return this;
        }

        public Builder message(
                String message
        ) {
            this.message = message;
            return this;
        }

        public Builder level(
                Integer level
        ) {
            this.level = level;
            return this;
        }

        @Override
        public RouteResponse2 build() {
            // checkRequiredFields runs before construction, so a builder missing code or message
            // never produces a response.
            checkRequiredFields();
            return new RouteResponse2(this);
        }
    }
}
