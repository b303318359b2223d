/*
 * Defines the OrderDetail protobuf message and its nested NamedValue message, each paired with a
 * builder. A caller sets fields on OrderDetailBuilder. build() enforces the two REQUIRED tags,
 * code and name, then passes the builder to the constructor. There, items goes through
 * immutableCopyOf and every other field is stored as given. NamedValue follows the same flow with
 * both of its fields required. equals and hashCode use only declared fields, and hashCode caches
 * its result in the inherited hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderDetail extends Message {

    /**
     * Defaults for the fields: the string defaults are empty and the numeric ones zero.
     */
    public static final String defaultName = "";
    public static final String defaultLabel = "";
    public static final Integer defaultVersion = 0;
    public static final Long defaultTimestamp = 0L;
    public static final List<RouteResponse> emptyItems = Collections.emptyList();
    /**
     * Aliases resolved in declaration order: defaultDuration reads defaultTimestamp, defaultLevel
     * reads defaultVersion and defaultOffset reads defaultDuration. Changing defaultTimestamp
     * therefore also changes the other two Long defaults. Moving these lines above the ones they
     * read is a compile error, since Java forbids such forward references in static initializers.
     */
    public static final Long defaultDuration = defaultTimestamp;
    public static final Integer defaultLevel = defaultVersion;
    public static final Long defaultOffset = defaultDuration;

    /**
     * code and name (tags 1 and 2) are the only REQUIRED fields here; build() fails while either
     * is null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer code;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String name;
    /**
     * timestamp is unsigned uint64, while deadline and offset are signed int64, yet all three sit
     * in a Long. A timestamp above 2^63−1 therefore shows as negative in Java.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(label = Message.Label.REPEATED, messageType = RouteResponse.class, tag = 4)
    public final List<RouteResponse> items;
    /**
     * detail nests a NamedValue, whose own number and label are both REQUIRED.
     */
    @ProtoField(tag = 5)
    public final NamedValue detail;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long deadline;
    @ProtoField(tag = 7)
    public final PositionedRef location;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long offset;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String note;

    /**
     * items is the only field passed through immutableCopyOf; the nested messages, numbers and
     * strings are stored as given, and null means the field is absent.
     */
    public OrderDetail(Integer code, String name, Long timestamp, List<RouteResponse> items, NamedValue detail, Long deadline, PositionedRef location, Integer level, Long offset, String note) {
        this.code = code;
        this.name = name;
        this.timestamp = timestamp;
        this.items = Message.immutableCopyOf(items);
        this.detail = detail;
        this.deadline = deadline;
        this.location = location;
        this.level = level;
        this.offset = offset;
        this.note = note;
    }

    public OrderDetail(OrderDetailBuilder builder) {
        this(builder.code, builder.name, builder.timestamp, builder.items, builder.detail, builder.deadline, builder.location, builder.level, builder.offset, builder.note);

        // setBuilder runs after the full constructor and carries the builder's unknown-field data
        // over.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderDetail)) return false;
        OrderDetail o2 = (OrderDetail) o;
        // items is compared with List.equals, so the same RouteResponse entries in another order
        // make two details unequal. detail and location compare through their own equals.
        return equals(this.code, o2.code)
                && equals(this.name, o2.name)
                && equals(this.timestamp, o2.timestamp)
                && equals(this.items, o2.items)
                && equals(this.detail, o2.detail)
                && equals(this.deadline, o2.deadline)
                && equals(this.location, o2.location)
                && equals(this.level, o2.level)
                && equals(this.offset, o2.offset)
                && equals(this.note, o2.note);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The list term adds 1 when items is null, while every other null field adds 0. Example
        // with only code = 5 and name = "a" set and items empty: 5, then 5*37+97 = 282, then
        // 282*37 = 10434 for the null timestamp, then 10434*37+1 = 386059 for the empty list's
        // hash of 1. Later terms multiply again and wrap around int range.
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = (result * 37) + (name != null ? name.hashCode() : 0);
            result = (result * 37) + (timestamp != null ? timestamp.hashCode() : 0);
            result = (result * 37) + (items != null ? items.hashCode() : 1);
            result = (result * 37) + (detail != null ? detail.hashCode() : 0);
            result = (result * 37) + (deadline != null ? deadline.hashCode() : 0);
            result = (result * 37) + (location != null ? location.hashCode() : 0);
            result = (result * 37) + (level != null ? level.hashCode() : 0);
            result = (result * 37) + (offset != null ? offset.hashCode() : 0);
            result = (result * 37) + (note != null ? note.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Two-field nested message with a required signed 64-bit number and a required string label.
     * It is built through NamedValueBuilder and carried in OrderDetail.detail.
     */
    public static final class NamedValue extends Message {

        public static final String defaultLabel = "";
        public static final Long defaultNumber = 0L;

        @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
        public final Long number;
        @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
        public final String label;

        public NamedValue(Long number, String label) {
            this.number = number;
            this.label = label;
        }

        public NamedValue(NamedValueBuilder builder) {
            this(builder.number, builder.label);

            setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof NamedValue)) return false;
            NamedValue o2 = (NamedValue) o;
            return equals(this.number, o2.number)
                    && equals(this.label, o2.label);
        }

        @Override
        public int hashCode() {
            // Example: number = 7 and label = "b" give Long hash 7, then 7*37+98 = 357, which is
            // stored so later calls skip the arithmetic.
            int result = hashCode;
            if (result == 0) {
                result = number != null ? number.hashCode() : 0;
                result = (result * 37) + (label != null ? label.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Both fields start null, so build() fails until number and label have been given values,
         * through the setters or the public fields.
         */
        public static final class NamedValueBuilder extends Message.Builder<NamedValue> {
            public Long number;
            public String label;

            public NamedValueBuilder() {

            }

            /**
             * A null source leaves both fields unset; otherwise number and label are taken over
             * unchanged.
             */
            public NamedValueBuilder(NamedValue message) {
                super(message);
                if (message == null) {
                    return;
                }
                this.number = message.number;
                this.label = message.label;
            }

            public NamedValueBuilder setNumber(Long number) {
                this.number = number;
                return this;
            }

            public NamedValueBuilder setLabel(String label) {
                this.label = label;
                return this;
            }

            @Override
            public NamedValue build() {
                checkRequiredFields();
                return new NamedValue(this);
            }
        }
    }

    /**
     * Any of the optional fields may stay null; only code and name must be set before build().
     */
    public static final class OrderDetailBuilder extends Message.Builder<OrderDetail> {
        public Integer code;
        public String name;
        public Long timestamp;
        public List<RouteResponse> items;
        public NamedValue detail;
        public Long deadline;
        public PositionedRef location;
        public Integer level;
        public Long offset;
        public String note;

        public OrderDetailBuilder() {

        }

        /**
         * Only items goes through copyOf. detail, location and the other fields keep the very
         * objects held by the source message.
         */
        public OrderDetailBuilder(OrderDetail message) {
            super(message);
            if (message == null) {
                return;
            }
            this.code = message.code;
            this.name = message.name;
            this.timestamp = message.timestamp;
            this.items = Message.copyOf(message.items);
            this.detail = message.detail;
            this.deadline = message.deadline;
            this.location = message.location;
            this.level = message.level;
            this.offset = message.offset;
            this.note = message.note;
        }

        public OrderDetailBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public OrderDetailBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public OrderDetailBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public OrderDetailBuilder setItems(List<RouteResponse> items) {
            // checkForNulls rejects a list that holds a null RouteResponse; the list itself is
            // kept as given until build().
            this.items = checkForNulls(items);
            return this;
        }

        public OrderDetailBuilder setDetail(NamedValue detail) {
            this.detail = detail;
            return this;
        }

        public OrderDetailBuilder setDeadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public OrderDetailBuilder setLocation(PositionedRef location) {
            this.location = location;
            return this;
        }

        public OrderDetailBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public OrderDetailBuilder setOffset(Long offset) {
            this.offset = offset;
            return this;
        }

        public OrderDetailBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        @Override
        public OrderDetail build() {
            // Throws while code or name is null; the message is only constructed once that check
            // passes.
            checkRequiredFields();
            return new OrderDetail(this);
        }
    }
}
