/*
 * Defines the OrderEvent2 protobuf message, whose eight fields are all optional: a nested
 * DeviceInfo, two time values, three int32 values, a string and an enum. OrderEventBuilder
 * collects values through chained setters, and build() passes it straight to the constructor,
 * which stores each field as given. No field is REQUIRED, so build() has nothing to check and an
 * empty builder yields a message. equals and hashCode cover the eight declared fields.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.EpfOrderType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderEvent2 extends Message {

    /**
     * Zero defaults chained in declaration order: defaultSpan reads defaultTime, and defaultLimit
     * reads defaultCount, which reads defaultIndex, so each group shares one value.
     */
    public static final Long defaultTime = 0L;
    public static final Long defaultSpan = defaultTime;
    public static final Integer defaultIndex = 0;
    public static final Integer defaultCount = defaultIndex;
    public static final Integer defaultLimit = defaultCount;

    @ProtoField(tag = 1)
    public final DeviceInfo context;
    /**
     * startTime is signed int64 while endTime is unsigned uint64. Both sit in a Long, so an
     * endTime above 2^63−1 reads back as negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long startTime;
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long endTime;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer ordinal;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer attempts;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer retries;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String message;
    @ProtoField(tag = 8, type = Message.Datatype.ENUM)
    public final EpfOrderType type;

    /**
     * There are no list fields, so every argument is stored directly; null marks an absent field.
     */
    public OrderEvent2(DeviceInfo context, Long startTime, Long endTime, Integer ordinal, Integer attempts, Integer retries, String message, EpfOrderType type) {
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ordinal = ordinal;
        this.attempts = attempts;
        this.retries = retries;
        this.message = message;
        this.type = type;
    }

    public OrderEvent2(OrderEventBuilder builder) {
        this(builder.context, builder.startTime, builder.endTime, builder.ordinal, builder.attempts, builder.retries, builder.message, builder.type);

        // setBuilder runs last and carries the builder's unknown-field data over to the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEvent2)) return false;
        OrderEvent2 o2 = (OrderEvent2) o;
        // Every field must match for equality; a context compares through DeviceInfo's own equals.
        return equals(this.context, o2.context)
                && equals(this.startTime, o2.startTime)
                && equals(this.endTime, o2.endTime)
                && equals(this.ordinal, o2.ordinal)
                && equals(this.attempts, o2.attempts)
                && equals(this.retries, o2.retries)
                && equals(this.message, o2.message)
                && equals(this.type, o2.type);
    }

    @Override
    public int hashCode() {
        // An all-null event is buildable and stays 0 at every step (0*37+0). That equals the "not
        // computed" marker, so its hash is recomputed on each call instead of cached.
        int result = hashCode;
        if (result == 0) {
            result = context != null ? context.hashCode() : 0;
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (ordinal != null ? ordinal.hashCode() : 0);
            result = result * 37 + (attempts != null ? attempts.hashCode() : 0);
            result = result * 37 + (retries != null ? retries.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class OrderEventBuilder extends Message.Builder<OrderEvent2> {
        public DeviceInfo context;
        public Long startTime;
        public Long endTime;
        public Integer ordinal;
        public Integer attempts;
        public Integer retries;
        public String message;
        public EpfOrderType type;

        public OrderEventBuilder() {

        }

        /**
         * The parameter message shadows the field of the same name here: this.message is the
         * builder's string field and message.message is the source event's string.
         */
        public OrderEventBuilder(OrderEvent2 message) {
            super(message);
            // A null source leaves every field null, the same as the no-argument constructor.
            if (message == null) {
                return;
            }
            this.context = message.context;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.ordinal = message.ordinal;
            this.attempts = message.attempts;
            this.retries = message.retries;
            this.message = message.message;
            this.type = message.type;
        }

        public OrderEventBuilder setContext(DeviceInfo context) {
            this.context = context;
            return this;
        }

        public OrderEventBuilder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public OrderEventBuilder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public OrderEventBuilder setOrdinal(Integer ordinal) {
            this.ordinal = ordinal;
            return this;
        }

        public OrderEventBuilder setAttempts(Integer attempts) {
            this.attempts = attempts;
            return this;
        }

        public OrderEventBuilder setRetries(Integer retries) {
            this.retries = retries;
            return this;
        }

        public OrderEventBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public OrderEventBuilder setType(EpfOrderType type) {
            this.type = type;
            return this;
        }

        @Override
        public OrderEvent2 build() {
            // With no REQUIRED fields there is nothing for checkRequiredFields to catch, so
            // build() never fails on unset fields.
            return new OrderEvent2(this);
        }
    }
}
