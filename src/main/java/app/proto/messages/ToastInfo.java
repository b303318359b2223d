/*
 * Carries a protobuf message with two required fields (code and text), two repeated message lists,
 * and twenty-three optional strings, numbers, byte strings, a boolean, an enum and nested
 * messages. It is assembled either by the twenty-seven-argument constructor or by
 * ToastInfoBuilder. The builder's build checks the required fields and then routes every builder
 * field through that same constructor. equals and hashCode both cover all twenty-seven fields in
 * declaration order, and the hash is cached after its first nonzero computation.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.ToastKind;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

import okio.ByteString;

public final class ToastInfo extends Message {

    /**
     * Unset fields stay null, and the constructors never substitute these defaults, so a reader
     * that wants one must apply it itself.
     */
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_HINT = "";
    public static final String DEFAULT_TIP = "";
    public static final String DEFAULT_NOTE = "";
    /**
     * The numeric defaults form two alias chains. DEFAULT_MODE, DEFAULT_RANK and DEFAULT_LEVEL
     * resolve to DEFAULT_CODE (0), and DEFAULT_END_TIME, DEFAULT_DISTANCE, DEFAULT_DURATION,
     * DEFAULT_DEADLINE and DEFAULT_EXPIRY resolve to DEFAULT_START_TIME (0L). Changing a root
     * changes every alias after it.
     */
    public static final Integer DEFAULT_CODE = 0;
    public static final java.util.List<TripDetail> DEFAULT_ENTRIES = Collections.emptyList();
    public static final Long DEFAULT_START_TIME = 0L;
    /**
     * -1 is the only negative constant here, and it is not in the mode default chain: DEFAULT_MODE
     * is 0, taken from DEFAULT_CODE.
     */
    public static final Integer UNSET_MODE = -1;
    public static final Integer DEFAULT_MODE = DEFAULT_CODE;
    public static final Long DEFAULT_END_TIME = DEFAULT_START_TIME;
    public static final Integer DEFAULT_RANK = DEFAULT_MODE;
    public static final Long DEFAULT_DISTANCE = DEFAULT_END_TIME;
    public static final java.util.List<ErrorStatus> DEFAULT_ROUTES = Collections.emptyList();
    public static final ByteString DEFAULT_ICON = ByteString.EMPTY;
    public static final Long DEFAULT_DURATION = DEFAULT_DISTANCE;
    public static final Integer DEFAULT_LEVEL = DEFAULT_RANK;
    public static final Long DEFAULT_DEADLINE = DEFAULT_DURATION;
    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
    public static final Long DEFAULT_EXPIRY = DEFAULT_DEADLINE;
    public static final Boolean DEFAULT_VISIBLE = false;
    public static final ByteString DEFAULT_BLOB = ByteString.EMPTY;
    /**
     * The enum default is the UNKNOWN constant, while the kind field itself is left null when
     * unset.
     */
    public static final ToastKind DEFAULT_KIND = ToastKind.UNKNOWN;
    /**
     * code and text are enforced only by ToastInfoBuilder.build; the all-arguments constructor
     * accepts null for both.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String text;
    @ProtoField(label = Label.REPEATED, tag = 3, messageType = TripDetail.class)
    public final java.util.List<TripDetail> entries;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long startTime;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer mode;
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer size;
    /**
     * anchor (tag 7) and detail (tag 24) are nested messages; their own equals and hashCode feed
     * into this class's equals and hashCode.
     */
    @ProtoField(tag = 7)
    public final LocationInfo anchor;
    @ProtoField(tag = 8, type = Datatype.INT64)
    public final Long endTime;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer rank;
    /**
     * distance and deadline are UINT64 values held in signed Longs, so values at or above 2^63
     * read back as negative. The INT64 time fields startTime, endTime, duration and expiry are
     * signed on the wire as well.
     */
    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long distance;
    @ProtoField(label = Label.REPEATED, tag = 11, messageType = ErrorStatus.class)
    public final java.util.List<ErrorStatus> routes;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String subtitle;
    @ProtoField(tag = 14, type = Datatype.BYTES)
    public final ByteString icon;
    @ProtoField(tag = 15, type = Datatype.INT64)
    public final Long duration;
    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String label;
    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String hint;
    @ProtoField(tag = 18, type = Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 19, type = Datatype.UINT64)
    public final Long deadline;
    @ProtoField(tag = 20, type = Datatype.BYTES)
    public final ByteString token;
    @ProtoField(tag = 21, type = Datatype.INT64)
    public final Long expiry;
    /**
     * A Boolean that may also be null; equals treats null, false and true as three different
     * values.
     */
    @ProtoField(tag = 22, type = Datatype.BOOL)
    public final Boolean visible;
    @ProtoField(tag = 23, type = Datatype.BYTES)
    public final ByteString blob;
    @ProtoField(tag = 24)
    public final SwitchInfo detail;
    @ProtoField(tag = 25, type = Datatype.STRING)
    public final String tip;
    /**
     * An enum field whose hashCode is identity-based, so a ToastInfo with kind set can hash
     * differently from one JVM run to the next.
     */
    @ProtoField(tag = 26, type = Datatype.ENUM)
    public final ToastKind kind;
    /**
     * note uses the highest tag, 27. Tags run from 1 to 27 with no gaps, and each must match the
     * peer's schema, since the tag, not the field name, is what is encoded.
     */
    @ProtoField(tag = 27, type = Datatype.STRING)
    public final String note;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ToastInfo))
            return false;
        ToastInfo other = (ToastInfo) o;
        // Fields are compared in declaration order through the inherited two-argument helper,
        // stopping at the first mismatch; list fields compare element by element through
        // List.equals.
        return equals(code, other.code) && equals(text, other.text) && equals(entries, other.entries) && equals(startTime, other.startTime)
                && equals(mode, other.mode) && equals(size, other.size) && equals(anchor, other.anchor) && equals(endTime, other.endTime)
                && equals(rank, other.rank) && equals(distance, other.distance) && equals(routes, other.routes) && equals(title, other.title)
                && equals(subtitle, other.subtitle) && equals(icon, other.icon) && equals(duration, other.duration) && equals(label, other.label)
                && equals(hint, other.hint) && equals(level, other.level) && equals(deadline, other.deadline) && equals(token, other.token)
                && equals(expiry, other.expiry) && equals(visible, other.visible) && equals(blob, other.blob) && equals(detail, other.detail)
                && equals(tip, other.tip) && equals(kind, other.kind) && equals(note, other.note);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A computed result of exactly 0 is not stored in the cached hashCode field, so such an
        // instance recomputes all twenty-seven terms on every call.
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (text != null ? text.hashCode() : 0);
            // A null list adds 1 rather than 0, matching an empty list's hashCode of 1. Example:
            // code 3 and text null give 3*37 + 0 = 111, and then an empty entries list gives
            // 111*37 + 1 = 4108.
            result = result * 37 + (entries != null ? entries.hashCode() : 1);
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (mode != null ? mode.hashCode() : 0);
            result = result * 37 + (size != null ? size.hashCode() : 0);
            result = result * 37 + (anchor != null ? anchor.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (rank != null ? rank.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (routes != null ? routes.hashCode() : 1);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (hint != null ? hint.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (deadline != null ? deadline.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (expiry != null ? expiry.hashCode() : 0);
            // Boolean.hashCode is 1231 for true and 1237 for false, so a null visible (0) and a
            // false visible hash differently.
            result = result * 37 + (visible != null ? visible.hashCode() : 0);
            result = result * 37 + (blob != null ? blob.hashCode() : 0);
            result = result * 37 + (detail != null ? detail.hashCode() : 0);
            result = result * 37 + (tip != null ? tip.hashCode() : 0);
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public ToastInfo(Integer code, String text, java.util.List<TripDetail> entries, Long startTime, Integer mode, Integer size, LocationInfo anchor, Long endTime, Integer rank, Long distance, java.util.List<ErrorStatus> routes, String title, String subtitle, ByteString icon, Long duration, String label, String hint, Integer level, Long deadline, ByteString token, Long expiry, Boolean visible, ByteString blob, SwitchInfo detail, String tip, ToastKind kind, String note) {
        this.code = code;
        this.text = text;
        // Only entries and routes pass through immutableCopyOf; every other argument, including
        // the nested anchor and detail messages, is stored as given.
        this.entries = immutableCopyOf(entries);
        this.startTime = startTime;
        this.mode = mode;
        this.size = size;
        this.anchor = anchor;
        this.endTime = endTime;
        this.rank = rank;
        this.distance = distance;
        this.routes = immutableCopyOf(routes);
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.duration = duration;
        this.label = label;
        this.hint = hint;
        this.level = level;
        this.deadline = deadline;
        this.token = token;
        this.expiry = expiry;
        this.visible = visible;
        this.blob = blob;
        this.detail = detail;
        this.tip = tip;
        this.kind = kind;
        this.note = note;
    }

    /**
     * Used by ToastInfoBuilder.build once checkRequiredFields passes. The values go through the
     * all-arguments constructor, and then setBuilder hands the builder to the Message base.
     */
    public ToastInfo(ToastInfoBuilder builder) {
        this(builder.code, builder.text, builder.entries, builder.startTime, builder.mode, builder.size, builder.anchor, builder.endTime, builder.rank, builder.distance, builder.routes, builder.title, builder.subtitle, builder.icon, builder.duration, builder.label, builder.hint, builder.level, builder.deadline, builder.token, builder.expiry, builder.visible, builder.blob, builder.detail, builder.tip, builder.kind, builder.note);
        setBuilder(builder);
    }

    public static final class ToastInfoBuilder extends Message.Builder<ToastInfo> {

        public Integer code;
        public String text;
        public java.util.List<TripDetail> entries;
        public Long startTime;
        public Integer mode;
        public Integer size;
        public LocationInfo anchor;
        public Long endTime;
        public Integer rank;
        public Long distance;
        public java.util.List<ErrorStatus> routes;
        public String title;
        public String subtitle;
        public ByteString icon;
        public Long duration;
        public String label;
        public String hint;
        public Integer level;
        public Long deadline;
        public ByteString token;
        public Long expiry;
        public Boolean visible;
        public ByteString blob;
        public SwitchInfo detail;
        public String tip;
        public ToastKind kind;
        public String note;

        /**
         * The no-argument builder starts with every field null, so build rejects it until code and
         * text are set.
         */
        public ToastInfoBuilder() {
        }

        /**
         * Loads an existing message into a builder; with a null message it returns before touching
         * any field, leaving all twenty-seven null. entries and routes go through copyOf, and the
         * other fields, including the nested anchor and detail, are shared by reference.
         */
        public ToastInfoBuilder(ToastInfo message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.text = message.text;
            this.entries = copyOf(message.entries);
            this.startTime = message.startTime;
            this.mode = message.mode;
            this.size = message.size;
            this.anchor = message.anchor;
            this.endTime = message.endTime;
            this.rank = message.rank;
            this.distance = message.distance;
            this.routes = copyOf(message.routes);
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.icon = message.icon;
            this.duration = message.duration;
            this.label = message.label;
            this.hint = message.hint;
            this.level = message.level;
            this.deadline = message.deadline;
            this.token = message.token;
            this.expiry = message.expiry;
            this.visible = message.visible;
            this.blob = message.blob;
            this.detail = message.detail;
            this.tip = message.tip;
            this.kind = message.kind;
            this.note = message.note;
        }

        @Override
        public ToastInfo build() {
            // Rejects the builder if code or text, the two REQUIRED fields, is still null, before
            // any ToastInfo is constructed.
            checkRequiredFields();
            return new ToastInfo(this);
        }

        public ToastInfoBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public ToastInfoBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ToastInfoBuilder setEntries(java.util.List<TripDetail> entries) {
            // checkForNulls rejects a list holding a null element at set time, and setRoutes does
            // the same; all scalar, byte and message setters assign without checks.
            this.entries = checkForNulls(entries);
            return this;
        }

        public ToastInfoBuilder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ToastInfoBuilder setMode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public ToastInfoBuilder setSize(Integer size) {
            this.size = size;
            return this;
        }

        public ToastInfoBuilder setAnchor(LocationInfo anchor) {
            this.anchor = anchor;
            return this;
        }

        public ToastInfoBuilder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public ToastInfoBuilder setRank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public ToastInfoBuilder setDistance(Long distance) {
            this.distance = distance;
            return this;
        }

        public ToastInfoBuilder setRoutes(java.util.List<ErrorStatus> routes) {
            this.routes = checkForNulls(routes);
            return this;
        }

        public ToastInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ToastInfoBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ToastInfoBuilder setIcon(ByteString icon) {
            this.icon = icon;
            return this;
        }

        public ToastInfoBuilder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public ToastInfoBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ToastInfoBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public ToastInfoBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public ToastInfoBuilder setDeadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public ToastInfoBuilder setToken(ByteString token) {
            this.token = token;
            return this;
        }

        public ToastInfoBuilder setExpiry(Long expiry) {
            this.expiry = expiry;
            return this;
        }

        /**
         * Passing null clears visible back to unset, which equals and hashCode treat as distinct
         * from false.
         */
        public ToastInfoBuilder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public ToastInfoBuilder setBlob(ByteString blob) {
            this.blob = blob;
            return this;
        }

        public ToastInfoBuilder setDetail(SwitchInfo detail) {
            this.detail = detail;
            return this;
        }

        public ToastInfoBuilder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        /**
         * Null clears kind; it does not fall back to DEFAULT_KIND.
         */
        public ToastInfoBuilder setKind(ToastKind kind) {
            this.kind = kind;
            return this;
        }

        public ToastInfoBuilder setNote(String note) {
            this.note = note;
            return this;
        }
    }

}
