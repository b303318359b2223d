/*
 * Immutable Wire protobuf message for a trip with fifteen fields: four repeated lists, two byte
 * strings and one Range2 field among them. TripInfoBuilder collects values through chainable
 * setters. build() requires tripId and driverName, and the constructor then turns every list into
 * an unmodifiable copy. A builder seeded from a message gets fresh copies of the four lists while
 * sharing the ByteStrings and settings. equals checks all fields in order, and hashCode folds them
 * with multiplier 37 and caches the result in the base class.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class TripInfo extends Message {
    public static final String DEFAULT_DRIVER_NAME = "";

    public static final Integer DEFAULT_TRIP_ID = 0;

    public static final List<Long> DEFAULT_SEQ_NUMBERS = Collections.emptyList();

    public static final List<Selection2> DEFAULT_POINTS = Collections.emptyList();

    /**
     * ByteString.EMPTY is the zero-length byte string. Both byte fields use it as their default.
     */
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    public static final Integer DEFAULT_PRIORITY = 0;

    public static final Long DEFAULT_UPDATED_AT = 0L;

    public static final List<PointList> DEFAULT_STEPS = Collections.emptyList();

    public static final Integer DEFAULT_FLAGS = 0;

    public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;

    /**
     * retryCount and version default to -1 in these constants rather than 0. The constructors here
     * still leave unset fields null instead of applying them.
     */
    public static final Integer DEFAULT_RETRY_COUNT = -1;

    public static final Integer DEFAULT_VERSION = -1;

    public static final List<NavigationEvent> DEFAULT_STOPS = Collections.emptyList();

    public static final Integer DEFAULT_CODE = 0;

    /**
     * tripId (tag 1) and driverName (tag 2) are the only REQUIRED fields, so build() fails unless
     * both are set.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.INT32, tag = 1)
    public final Integer tripId;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 2)
    public final String driverName;

    /**
     * Repeated INT64 values. Like every list in this message, it becomes an unmodifiable copy once
     * the message is built.
     */
    @ProtoField(label = Label.REPEATED, type = Datatype.INT64, tag = 3)
    public final List<Long> seqNumbers;

    @ProtoField(label = Label.REPEATED, tag = 4, messageType = Selection2.class)
    public final List<Selection2> points;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString payload;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer priority;

    /**
     * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long updatedAt;

    @ProtoField(label = Label.REPEATED, tag = 8, messageType = PointList.class)
    public final List<PointList> steps;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer flags;

    /**
     * settings is held by reference and shared with any builder seeded from this message.
     */
    @ProtoField(tag = 10)
    public final Range2 settings;

    @ProtoField(tag = 11, type = Datatype.BYTES)
    public final ByteString signature;

    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer retryCount;

    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer version;

    @ProtoField(label = Label.REPEATED, tag = 14, messageType = NavigationEvent.class)
    public final List<NavigationEvent> stops;

    /**
     * Tag numbers jump from 14 to 19. Tags identify fields in encoded data, so the gap must be
     * kept and tags must not be renumbered or reused.
     */
    @ProtoField(tag = 19, type = Datatype.INT32)
    public final Integer code;

    public static final class TripInfoBuilder extends com.squareup.wire.Message.Builder<TripInfo> {
        public Integer tripId;

        public String driverName;

        public List<Long> seqNumbers;

        public List<Selection2> points;

        public ByteString payload;

        public Integer priority;

        public Long updatedAt;

        public List<PointList> steps;

        public Integer flags;

        public Range2 settings;

        public ByteString signature;

        public Integer retryCount;

        public Integer version;

        public List<NavigationEvent> stops;

        public Integer code;

        public TripInfoBuilder() {
        }

        public TripInfo.TripInfoBuilder setTripId(Integer value) {
            this.tripId = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setDriverName(String value) {
            this.driverName = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setSeqNumbers(List<Long> value) {
            // checkForNulls vets the list for null elements. The same check guards setPoints,
            // setSteps and setStops.
            this.seqNumbers = Message.Builder.checkForNulls(value);
            return this;
        }

        public TripInfo.TripInfoBuilder setPoints(List<Selection2> value) {
            this.points = Message.Builder.checkForNulls(value);
            return this;
        }

        public TripInfo.TripInfoBuilder setPayload(ByteString value) {
            // ByteString is immutable, so storing the reference needs no copy.
            this.payload = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setPriority(Integer value) {
            this.priority = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setUpdatedAt(Long value) {
            this.updatedAt = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setSteps(List<PointList> value) {
            this.steps = Message.Builder.checkForNulls(value);
            return this;
        }

        public TripInfo.TripInfoBuilder setFlags(Integer value) {
            this.flags = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setSettings(Range2 value) {
            this.settings = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setSignature(ByteString value) {
            this.signature = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setRetryCount(Integer value) {
            this.retryCount = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setVersion(Integer value) {
            this.version = value;
            return this;
        }

        public TripInfo.TripInfoBuilder setStops(List<NavigationEvent> value) {
            this.stops = Message.Builder.checkForNulls(value);
            return this;
        }

        public TripInfo.TripInfoBuilder setCode(Integer value) {
            this.code = value;
            return this;
        }

        @Override
        public TripInfo build() {
            // Fails if tripId or driverName is still null, before the constructor copies any list.
            checkRequiredFields();
            return new TripInfo(this);
        }

        public TripInfoBuilder(TripInfo message) {
            // With a null message every field stays null, matching the no-argument constructor.
            super(message);
            if (message != null) {
                this.tripId = message.tripId;
                this.driverName = message.driverName;
                // The four lists are copied into fresh lists, so edits through the builder leave
                // the source message untouched. ByteStrings, settings and boxed numbers are shared
                // by reference.
                this.seqNumbers = Message.copyOf(message.seqNumbers);
                this.points = Message.copyOf(message.points);
                this.payload = message.payload;
                this.priority = message.priority;
                this.updatedAt = message.updatedAt;
                this.steps = Message.copyOf(message.steps);
                this.flags = message.flags;
                this.settings = message.settings;
                this.signature = message.signature;
                this.retryCount = message.retryCount;
                this.version = message.version;
                this.stops = Message.copyOf(message.stops);
                this.code = message.code;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TripInfo)) {
            return false;
        }
        TripInfo o = (TripInfo) other;
        // Fields are compared in declaration order. payload and signature compare by content
        // through ByteString.equals, and lists compare element by element in order.
        return equals(this.tripId, o.tripId) && equals(this.driverName, o.driverName) && equals(this.seqNumbers, o.seqNumbers) && equals(this.points, o.points) && equals(this.payload, o.payload) && equals(this.priority, o.priority) && equals(this.updatedAt, o.updatedAt) && equals(this.steps, o.steps) && equals(this.flags, o.flags) && equals(this.settings, o.settings) && equals(this.signature, o.signature) && equals(this.retryCount, o.retryCount) && equals(this.version, o.version) && equals(this.stops, o.stops) && equals(this.code, o.code) ? true : false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            // The temporaries hashCode and i alternate as the running total and the current field
            // term. Traced through, the result is still the plain fold h = h * 37 + fieldHash from
            // tripId through code.
            int i;
            int result2 = ((this.tripId != null ? this.tripId.hashCode() : 0) * 37) + (this.driverName != null ? this.driverName.hashCode() : 0);
            if (this.seqNumbers != null) {
                hashCode = this.seqNumbers.hashCode();
            } else {
                // Each null list contributes 1, the same value an empty List's hashCode gives,
                // while null non-list fields contribute 0.
                hashCode = 1;
            }
            result2 = ((result2 * 37) + hashCode) * 37;
            if (this.points != null) {
                hashCode = this.points.hashCode();
            } else {
                hashCode = 1;
            }
            result2 = (((result2 + hashCode) * 37) + (this.payload != null ? this.payload.hashCode() : 0)) * 37;
            if (this.priority != null) {
                i = this.priority.hashCode();
            } else {
                i = 0;
            }
            i = (result2 + i) * 37;
            if (this.updatedAt != null) {
                hashCode = this.updatedAt.hashCode();
            } else {
                hashCode = 0;
            }
            result2 = (i + hashCode) * 37;
            if (this.steps != null) {
                hashCode = this.steps.hashCode();
            } else {
                hashCode = 1;
            }
            i = (result2 + hashCode) * 37;
            if (this.flags != null) {
                hashCode = this.flags.hashCode();
            } else {
                hashCode = 0;
            }
            i = (i + hashCode) * 37;
            if (this.settings != null) {
                hashCode = this.settings.hashCode();
            } else {
                hashCode = 0;
            }
            result2 = (i + hashCode) * 37;
            if (this.signature != null) {
                hashCode = this.signature.hashCode();
            } else {
                hashCode = 0;
            }
            i = (result2 + hashCode) * 37;
            if (this.retryCount != null) {
                hashCode = this.retryCount.hashCode();
            } else {
                hashCode = 0;
            }
            i = (i + hashCode) * 37;
            if (this.version != null) {
                hashCode = this.version.hashCode();
            } else {
                hashCode = 0;
            }
            i = (i + hashCode) * 37;
            if (this.stops != null) {
                hashCode = this.stops.hashCode();
            } else {
                hashCode = 1;
            }
            // hashCode takes the running total already multiplied by 37, and i is reused for the
            // code term that is added last.
            hashCode = (i + hashCode) * 37;
            if (this.code != null) {
                i = this.code.hashCode();
            } else {
                i = 0;
            }
            result = hashCode + i;
            // Stored in the base class field. A total of exactly 0 is never treated as cached, so
            // it is recomputed on each call.
            this.hashCode = result;
        }
        return result;
    }

    public TripInfo(Integer tripId, String driverName, List<Long> seqNumbers, List<Selection2> points, ByteString payload, Integer priority, Long updatedAt, List<PointList> steps, Integer flags, Range2 settings, ByteString signature, Integer retryCount, Integer version, List<NavigationEvent> stops, Integer code) {
        this.tripId = tripId;
        this.driverName = driverName;
        // immutableCopyOf gives the message its own unmodifiable lists, so the caller's or
        // builder's lists can change afterwards without affecting it.
        this.seqNumbers = Message.immutableCopyOf(seqNumbers);
        this.points = Message.immutableCopyOf(points);
        this.payload = payload;
        this.priority = priority;
        this.updatedAt = updatedAt;
        this.steps = Message.immutableCopyOf(steps);
        this.flags = flags;
        this.settings = settings;
        this.signature = signature;
        this.retryCount = retryCount;
        this.version = version;
        this.stops = Message.immutableCopyOf(stops);
        this.code = code;
    }

    public TripInfo(TripInfo.TripInfoBuilder builder) {
        this(builder.tripId, builder.driverName, builder.seqNumbers, builder.points, builder.payload, builder.priority, builder.updatedAt, builder.steps, builder.flags, builder.settings, builder.signature, builder.retryCount, builder.version, builder.stops, builder.code);
        // setBuilder runs after every field is set so the base class can take over unknown fields
        // collected by the builder.
        setBuilder(builder);
    }
}
