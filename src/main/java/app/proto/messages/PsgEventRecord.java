/*
 * Immutable Wire message carrying one event record: session and device identity, timing and
 * sequence numbers, integer codes, two LocationInfo points, and a long tail of optional display,
 * flag and classification fields, 36 tagged fields in all. Values are gathered in
 * PsgEventRecordBuilder, whose build() checks the REQUIRED fields (tags 1 through 12) and then
 * passes itself to the builder constructor, which forwards every field by position to the
 * 36-argument constructor. equals and hashCode walk the fields in tag order, and the hash is
 * cached after its first computation. None of the DEFAULT_ constants are applied by the
 * constructors.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.PsgEventType;
import com.didi.map.sdk.proto.passenger.enumOSType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 乘客端事件消息
 */
public final class PsgEventRecord extends Message {

    /**
     * DEFAULT_SOURCE is the only non-empty string default. The constructors never read these
     * constants, so a string field the caller leaves unset stays null.
     */
    public static final String DEFAULT_TRACE_ID = "";
    public static final String DEFAULT_ORIGIN = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_TARGET_ID = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_SIGNATURE = "";
    public static final String DEFAULT_CITY_CODE = "";
    public static final String DEFAULT_SOURCE = "sdk";
    public static final String DEFAULT_REGION_CODE = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_ALIAS = "";
    public static final String DEFAULT_LABEL_TEXT = "";
    public static final String DEFAULT_TITLE_TEXT = "";

    /**
     * The numeric defaults form chains, each reading a constant declared above it.
     * DEFAULT_UPDATED_AT resolves through CREATED_AT, START_TIME, EXPIRE_TIME, DURATION and
     * SEQUENCE back to this 0L, so changing DEFAULT_TIMESTAMP moves six other Long defaults with
     * it. The order matters: a static initializer may not read a later-declared constant by simple
     * name.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_SEQUENCE = DEFAULT_TIMESTAMP;
    /**
     * DEFAULT_CODE reads PRIORITY, which reads this Integer 0, so changing DEFAULT_COUNT changes
     * all three.
     */
    public static final Integer DEFAULT_COUNT = 0;
    public static final Integer DEFAULT_PRIORITY = DEFAULT_COUNT;
    public static final Long DEFAULT_DURATION = DEFAULT_SEQUENCE;
    public static final Long DEFAULT_EXPIRE_TIME = DEFAULT_DURATION;
    public static final Integer DEFAULT_CODE = DEFAULT_PRIORITY;
    /**
     * DEFAULT_VISIBLE and DEFAULT_VERIFIED are separate literals, while DEFAULT_PINNED reads
     * DEFAULT_ACTIVE. DEFAULT_ENABLED is the only boolean default that is true.
     */
    public static final Boolean DEFAULT_VISIBLE = false;
    public static final Long DEFAULT_START_TIME = DEFAULT_EXPIRE_TIME;
    /**
     * Shared empty list offered as the items default; the constructor stores
     * immutableCopyOf(items) and never refers to this constant.
     */
    public static final List<DetailedRecord> EMPTY_ITEMS = Collections.emptyList();
    public static final Boolean DEFAULT_ENABLED = true;
    public static final Boolean DEFAULT_ACTIVE = false;
    public static final Boolean DEFAULT_PINNED = DEFAULT_ACTIVE;
    public static final Long DEFAULT_CREATED_AT = DEFAULT_START_TIME;
    public static final Boolean DEFAULT_VERIFIED = false;
    public static final Long DEFAULT_UPDATED_AT = DEFAULT_CREATED_AT;

    /**
     * Enum defaults taken from the imported proto enums; like the other defaults, they are never
     * applied automatically.
     */
    public static final PsgEventType DEFAULT_EVENT_TYPE = PsgEventType.PsgEventDefault;
    public static final enumOSType DEFAULT_OS_TYPE = enumOSType.Android;

    /**
     * Tags 1 through 12 are all labelled REQUIRED. build() checks them through
     * checkRequiredFields, but the public field constructor does no such check.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String sessionId;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String deviceId;

    /**
     * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE reads back as
     * negative. The same holds for sequence, duration and expireTime.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long timestamp;
    /**
     * Signed INT64, unlike timestamp; attempts and startTime are INT64 as well.
     */
    @ProtoField(tag = 4, type = Datatype.INT64, label = Label.REQUIRED)
    public final Long elapsedTime;

    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer code;
    @ProtoField(tag = 6, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer priority;

    @ProtoField(tag = 7, type = Datatype.STRING, label = Label.REQUIRED)
    public final String appVersion;

    @ProtoField(tag = 8, type = Datatype.STRING, label = Label.REQUIRED)
    public final String channel;

    @ProtoField(tag = 9, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long sequence;

    /**
     * location and destination have the same type and sit side by side in every argument list, so
     * swapping them compiles without warning. Both are required nested messages.
     */
    @ProtoField(tag = 10, label = Label.REQUIRED)
    public final LocationInfo location;
    @ProtoField(tag = 11, label = Label.REQUIRED)
    public final LocationInfo destination;

    /**
     * Last of the required fields; every field from tag 13 on is optional.
     */
    @ProtoField(tag = 12, type = Datatype.STRING, label = Label.REQUIRED)
    public final String note;

    @ProtoField(tag = 13, type = Datatype.UINT64)
    public final Long duration;

    @ProtoField(tag = 14, type = Datatype.INT32)
    public final Integer count;

    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String description;

    @ProtoField(tag = 17, type = Datatype.BOOL)
    public final Boolean visible;

    @ProtoField(tag = 18, type = Datatype.STRING)
    public final String label;

    @ProtoField(tag = 19, type = Datatype.UINT64)
    public final Long expireTime;

    @ProtoField(tag = 20, type = Datatype.STRING)
    public final String tag;

    /**
     * Message-typed field, so like location and destination it carries no Datatype in its
     * annotation.
     */
    @ProtoField(tag = 21)
    public final DebugLogView status;

    /**
     * REPEATED message fields name messageType because the element class is erased from
     * List<DetailedRecord> at runtime.
     */
    @ProtoField(tag = 22, label = Label.REPEATED, messageType = DetailedRecord.class)
    public final List<DetailedRecord> items;

    @ProtoField(tag = 23, type = Datatype.STRING)
    public final String extra;

    /**
     * Both active and its neighbour pinned have defaults on the DEFAULT_ACTIVE chain, which is
     * false.
     */
    @ProtoField(tag = 24, type = Datatype.BOOL)
    public final Boolean active;

    @ProtoField(tag = 25, type = Datatype.BOOL)
    public final Boolean pinned;

    @ProtoField(tag = 26, type = Datatype.BOOL)
    public final Boolean verified;

    /**
     * A Long on the INT64 wire type, unlike count, which is an Integer.
     */
    @ProtoField(tag = 27, type = Datatype.INT64)
    public final Long attempts;

    @ProtoField(tag = 28, type = Datatype.STRING)
    public final String sessionKey;

    /**
     * The one boolean whose declared default is true; left unset, the field holds null, not true.
     */
    @ProtoField(tag = 29, type = Datatype.BOOL)
    public final Boolean enabled;

    @ProtoField(tag = 30, type = Datatype.STRING)
    public final String alias;

    @ProtoField(tag = 31, type = Datatype.STRING)
    public final String nickname;

    @ProtoField(tag = 32, type = Datatype.STRING)
    public final String region;

    @ProtoField(tag = 33, type = Datatype.STRING)
    public final String city;

    @ProtoField(tag = 34, type = Datatype.INT64)
    public final Long startTime;

    /**
     * Holds a constant of the imported enum. An unset value stays null because DEFAULT_EVENT_TYPE
     * is never applied.
     */
    @ProtoField(tag = 35, type = Datatype.ENUM)
    public final PsgEventType eventType;

    @ProtoField(tag = 36, type = Datatype.ENUM)
    public final enumOSType osType;

    /**
     * Passes the builder's 36 fields in tag order to the field constructor, then calls setBuilder,
     * because this(...) must come first. The call is positional, so this order must match the
     * parameter list exactly, including the runs of same-typed Long and String parameters that
     * would compile even if swapped.
     */
    public PsgEventRecord(PsgEventRecordBuilder builder) {
        this(builder.sessionId,
                builder.deviceId,
                builder.timestamp,
                builder.elapsedTime,
                builder.code,
                builder.priority,
                builder.appVersion,
                builder.channel,
                builder.sequence,
                builder.location,
                builder.destination,
                builder.note,
                builder.duration,
                builder.count,
                builder.title,
                builder.description,
                builder.visible,
                builder.label,
                builder.expireTime,
                builder.tag,
                builder.status,
                builder.items,
                builder.extra,
                builder.active,
                builder.pinned,
                builder.verified,
                builder.attempts,
                builder.sessionKey,
                builder.enabled,
                builder.alias,
                builder.nickname,
                builder.region,
                builder.city,
                builder.startTime,
                builder.eventType,
                builder.osType);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, with no null check and no defaulting; items is the only value
     * that is transformed. Adding a field means updating this signature, the builder constructor's
     * call, equals, hashCode, the builder's fields, its copy constructor and a setter, all in the
     * same tag order.
     */
    public PsgEventRecord(String sessionId,
                          String deviceId,
                          Long timestamp,
                          Long elapsedTime,
                          Integer code,
                          Integer priority,
                          String appVersion,
                          String channel,
                          Long sequence,
                          LocationInfo location,
                          LocationInfo destination,
                          String note,
                          Long duration,
                          Integer count,
                          String title,
                          String description,
                          Boolean visible,
                          String label,
                          Long expireTime,
                          String tag,
                          DebugLogView status,
                          List<DetailedRecord> items,
                          String extra,
                          Boolean active,
                          Boolean pinned,
                          Boolean verified,
                          Long attempts,
                          String sessionKey,
                          Boolean enabled,
                          String alias,
                          String nickname,
                          String region,
                          String city,
                          Long startTime,
                          PsgEventType eventType,
                          enumOSType osType) {
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.elapsedTime = elapsedTime;
        this.code = code;
        this.priority = priority;
        this.appVersion = appVersion;
        this.channel = channel;
        this.sequence = sequence;
        this.location = location;
        this.destination = destination;
        this.note = note;
        this.duration = duration;
        this.count = count;
        this.title = title;
        this.description = description;
        this.visible = visible;
        this.label = label;
        this.expireTime = expireTime;
        this.tag = tag;
        this.status = status;
        // The only field routed through Message.immutableCopyOf; every other reference, nested
        // messages included, is stored directly.
        this.items = immutableCopyOf(items);
        this.extra = extra;
        this.active = active;
        this.pinned = pinned;
        this.verified = verified;
        this.attempts = attempts;
        this.sessionKey = sessionKey;
        this.enabled = enabled;
        this.alias = alias;
        this.nickname = nickname;
        this.region = region;
        this.city = city;
        this.startTime = startTime;
        this.eventType = eventType;
        this.osType = osType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PsgEventRecord)) {
            return false;
        }
        PsgEventRecord other = (PsgEventRecord) obj;
        // Compares all 36 fields in tag order with the two-argument equals inherited from Message,
        // and stops at the first field that differs.
        return equals(sessionId, other.sessionId)
                && equals(deviceId, other.deviceId)
                && equals(timestamp, other.timestamp)
                && equals(elapsedTime, other.elapsedTime)
                && equals(code, other.code)
                && equals(priority, other.priority)
                && equals(appVersion, other.appVersion)
                && equals(channel, other.channel)
                && equals(sequence, other.sequence)
                && equals(location, other.location)
                && equals(destination, other.destination)
                && equals(note, other.note)
                && equals(duration, other.duration)
                && equals(count, other.count)
                && equals(title, other.title)
                && equals(description, other.description)
                && equals(visible, other.visible)
                && equals(label, other.label)
                && equals(expireTime, other.expireTime)
                && equals(tag, other.tag)
                && equals(status, other.status)
                && equals(items, other.items)
                && equals(extra, other.extra)
                && equals(active, other.active)
                && equals(pinned, other.pinned)
                && equals(verified, other.verified)
                && equals(attempts, other.attempts)
                && equals(sessionKey, other.sessionKey)
                && equals(enabled, other.enabled)
                && equals(alias, other.alias)
                && equals(nickname, other.nickname)
                && equals(region, other.region)
                && equals(city, other.city)
                && equals(startTime, other.startTime)
                && equals(eventType, other.eventType)
                && equals(osType, other.osType);
    }

    @Override
    public int hashCode() {
        // Caches into the inherited hashCode field, where 0 also means not yet computed. A record
        // whose hash really comes out as 0 is recomputed on each call; every field is final, so it
        // always gets the same value.
        int result = hashCode;
        if (result == 0) {
            // Each later step multiplies by 37 and adds the next field's hash, wrapping on int
            // overflow, and a null field adds 0. For example, sessionId "a" (hash 97) and deviceId
            // "b" (hash 98) give 37*97+98 = 3687 after the second step.
            result = sessionId != null ? sessionId.hashCode() : 0;
            result = 37 * result + (deviceId != null ? deviceId.hashCode() : 0);
            result = 37 * result + (timestamp != null ? timestamp.hashCode() : 0);
            result = 37 * result + (elapsedTime != null ? elapsedTime.hashCode() : 0);
            result = 37 * result + (code != null ? code.hashCode() : 0);
            result = 37 * result + (priority != null ? priority.hashCode() : 0);
            result = 37 * result + (appVersion != null ? appVersion.hashCode() : 0);
            result = 37 * result + (channel != null ? channel.hashCode() : 0);
            result = 37 * result + (sequence != null ? sequence.hashCode() : 0);
            result = 37 * result + (location != null ? location.hashCode() : 0);
            result = 37 * result + (destination != null ? destination.hashCode() : 0);
            result = 37 * result + (note != null ? note.hashCode() : 0);
            result = 37 * result + (duration != null ? duration.hashCode() : 0);
            result = 37 * result + (count != null ? count.hashCode() : 0);
            result = 37 * result + (title != null ? title.hashCode() : 0);
            result = 37 * result + (description != null ? description.hashCode() : 0);
            result = 37 * result + (visible != null ? visible.hashCode() : 0);
            result = 37 * result + (label != null ? label.hashCode() : 0);
            result = 37 * result + (expireTime != null ? expireTime.hashCode() : 0);
            result = 37 * result + (tag != null ? tag.hashCode() : 0);
            result = 37 * result + (status != null ? status.hashCode() : 0);
            // Only items adds 1 when null instead of 0. An empty list's List.hashCode is also 1,
            // so a null list and an empty list feed the same value into the hash.
            result = 37 * result + (items != null ? items.hashCode() : 1);
            result = 37 * result + (extra != null ? extra.hashCode() : 0);
            result = 37 * result + (active != null ? active.hashCode() : 0);
            result = 37 * result + (pinned != null ? pinned.hashCode() : 0);
            result = 37 * result + (verified != null ? verified.hashCode() : 0);
            result = 37 * result + (attempts != null ? attempts.hashCode() : 0);
            result = 37 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
            result = 37 * result + (enabled != null ? enabled.hashCode() : 0);
            result = 37 * result + (alias != null ? alias.hashCode() : 0);
            result = 37 * result + (nickname != null ? nickname.hashCode() : 0);
            result = 37 * result + (region != null ? region.hashCode() : 0);
            result = 37 * result + (city != null ? city.hashCode() : 0);
            result = 37 * result + (startTime != null ? startTime.hashCode() : 0);
            result = 37 * result + (eventType != null ? eventType.hashCode() : 0);
            result = 37 * result + (osType != null ? osType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area whose public fields mirror the message one to one. They can be assigned
     * directly or through the chaining setters. Apart from setItems, nothing is checked until
     * build().
     */
    public static final class PsgEventRecordBuilder extends Builder<PsgEventRecord> {

        /**
         * Declared in tag order, 1 to 36, matching the message, which keeps the positional call in
         * the builder constructor easy to check.
         */
        public String sessionId;
        public String deviceId;
        public Long timestamp;
        public Long elapsedTime;
        public Integer code;
        public Integer priority;
        public String appVersion;
        public String channel;
        public Long sequence;
        public LocationInfo location;
        public LocationInfo destination;
        public String note;
        public Long duration;
        public Integer count;
        public String title;
        public String description;
        public Boolean visible;
        public String label;
        public Long expireTime;
        public String tag;
        public DebugLogView status;
        /**
         * Holds either the list given to setItems or the copyOf result from the copy constructor.
         */
        public List<DetailedRecord> items;
        public String extra;
        public Boolean active;
        public Boolean pinned;
        public Boolean verified;
        public Long attempts;
        public String sessionKey;
        public Boolean enabled;
        public String alias;
        public String nickname;
        public String region;
        public String city;
        public Long startTime;
        public PsgEventType eventType;
        public enumOSType osType;

        public PsgEventRecordBuilder() {
        }

        public PsgEventRecordBuilder(PsgEventRecord message) {
            // super(message) must run first. A null message returns right after it, leaving every
            // field null, as the no-argument constructor does.
            super(message);
            if (message == null) {
                return;
            }
            // String, number, enum and nested-message fields are taken by plain reference; only
            // items goes through copyOf.
            this.sessionId = message.sessionId;
            this.deviceId = message.deviceId;
            this.timestamp = message.timestamp;
            this.elapsedTime = message.elapsedTime;
            this.code = message.code;
            this.priority = message.priority;
            this.appVersion = message.appVersion;
            this.channel = message.channel;
            this.sequence = message.sequence;
            this.location = message.location;
            this.destination = message.destination;
            this.note = message.note;
            this.duration = message.duration;
            this.count = message.count;
            this.title = message.title;
            this.description = message.description;
            this.visible = message.visible;
            this.label = message.label;
            this.expireTime = message.expireTime;
            this.tag = message.tag;
            this.status = message.status;
            this.items = copyOf(message.items);
            this.extra = message.extra;
            this.active = message.active;
            this.pinned = message.pinned;
            this.verified = message.verified;
            this.attempts = message.attempts;
            this.sessionKey = message.sessionKey;
            this.enabled = message.enabled;
            this.alias = message.alias;
            this.nickname = message.nickname;
            this.region = message.region;
            this.city = message.city;
            this.startTime = message.startTime;
            this.eventType = message.eventType;
            this.osType = message.osType;
        }

        /**
         * Each setter stores its argument unchanged, null included, and returns this for chaining.
         * A required field set to null is caught only when build() runs.
         */
        public PsgEventRecordBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public PsgEventRecordBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public PsgEventRecordBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public PsgEventRecordBuilder setElapsedTime(Long elapsedTime) {
            this.elapsedTime = elapsedTime;
            return this;
        }

        public PsgEventRecordBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public PsgEventRecordBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public PsgEventRecordBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public PsgEventRecordBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public PsgEventRecordBuilder setSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public PsgEventRecordBuilder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        public PsgEventRecordBuilder setDestination(LocationInfo destination) {
            this.destination = destination;
            return this;
        }

        public PsgEventRecordBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public PsgEventRecordBuilder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public PsgEventRecordBuilder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public PsgEventRecordBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PsgEventRecordBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public PsgEventRecordBuilder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public PsgEventRecordBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public PsgEventRecordBuilder setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public PsgEventRecordBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public PsgEventRecordBuilder setStatus(DebugLogView status) {
            this.status = status;
            return this;
        }

        public PsgEventRecordBuilder setItems(List<DetailedRecord> items) {
            // The only setter that filters its input: the list goes through checkForNulls before
            // it is kept, as in the other builders' list setters.
            this.items = checkForNulls(items);
            return this;
        }

        public PsgEventRecordBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public PsgEventRecordBuilder setActive(Boolean active) {
            this.active = active;
            return this;
        }

        public PsgEventRecordBuilder setPinned(Boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        public PsgEventRecordBuilder setVerified(Boolean verified) {
            this.verified = verified;
            return this;
        }

        public PsgEventRecordBuilder setAttempts(Long attempts) {
            this.attempts = attempts;
            return this;
        }

        public PsgEventRecordBuilder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public PsgEventRecordBuilder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PsgEventRecordBuilder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public PsgEventRecordBuilder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public PsgEventRecordBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public PsgEventRecordBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public PsgEventRecordBuilder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public PsgEventRecordBuilder setEventType(PsgEventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public PsgEventRecordBuilder setOsType(enumOSType osType) {
            this.osType = osType;
            return this;
        }

        @Override
        public PsgEventRecord build() {
            // Runs first so that a builder missing any of sessionId through note fails before a
            // record is constructed; only then is the builder passed to the builder constructor.
            checkRequiredFields();
            return new PsgEventRecord(this);
        }
    }
}
