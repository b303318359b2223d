/*
 * Defines an immutable Wire protobuf message of twenty-eight tagged fields. Thirteen are REQUIRED:
 * strings, times, a flag, type and status integers, a fee and two nested LocationInfo endpoints.
 * Fifteen are optional, including a nested ChunkEnvelope and a repeated list of NavigationEvent
 * entries. Values are gathered in the nested Builder, whose build() checks the required fields and
 * passes itself to the private constructor, which forwards all twenty-eight values by position to
 * the public constructor. equals and hashCode run over the same fields in tag order, and the hash
 * is cached after first use.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TripDetail extends Message {

    /**
     * The string defaults are all empty strings. None of the DEFAULT_ constants is read by the
     * constructors, so an unset scalar field stays null rather than taking these values.
     */
    public static final String DEFAULT_CODE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_ADDRESS = "";


    public static final String DEFAULT_PHONE = "";

    public static final String DEFAULT_DRIVER_ID = "";

    public static final String DEFAULT_NOTE = "";

    public static final String DEFAULT_AREA = "";

    public static final String DEFAULT_CITY = "";

    public static final String DEFAULT_PLATE = "";

    public static final String DEFAULT_CHANNEL = "";

    public static final String DEFAULT_BRAND = "";

    public static final String DEFAULT_SOURCE = "";

    public static final Long DEFAULT_CREATE_TIME = 0L;

    public static final Boolean DEFAULT_COMPLETED = false;

    /**
     * From here the Long defaults form a chain. DEFAULT_DEADLINE takes DEFAULT_CREATE_TIME,
     * DEFAULT_FEE takes DEFAULT_DEADLINE, and DEFAULT_DISTANCE, DEFAULT_DURATION and
     * DEFAULT_UPDATED_AT each take the one before, so all six are 0L and follow any change to
     * DEFAULT_CREATE_TIME. Each refers only to a constant declared above it; moving one above its
     * source is an illegal forward reference.
     */
    public static final Long DEFAULT_DEADLINE = DEFAULT_CREATE_TIME;

    public static final Integer DEFAULT_TYPE = 0;

    /**
     * DEFAULT_STATUS and, further down, DEFAULT_LEVEL chain from DEFAULT_TYPE, so all three are 0
     * and follow any edit to DEFAULT_TYPE.
     */
    public static final Integer DEFAULT_STATUS = DEFAULT_TYPE;

    public static final Long DEFAULT_FEE = DEFAULT_DEADLINE;

    public static final Long DEFAULT_DISTANCE = DEFAULT_FEE;

    public static final Integer DEFAULT_LEVEL = DEFAULT_STATUS;

    public static final Long DEFAULT_DURATION = DEFAULT_DISTANCE;

    public static final Boolean DEFAULT_URGENT = false;

    /**
     * DEFAULT_PAID aliases DEFAULT_URGENT, so both are false and change together.
     */
    public static final Boolean DEFAULT_PAID = DEFAULT_URGENT;

    public static final List<NavigationEvent> DEFAULT_STEPS = Collections.emptyList();

    public static final Long DEFAULT_UPDATED_AT = DEFAULT_DURATION;

    /**
     * Tags 1 through 13 are REQUIRED. build() rejects a builder missing any of them via
     * checkRequiredFields, but the public constructor accepts nulls for them without a check.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String code;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String title;

    /**
     * createTime, fee, distance, duration and updatedAt are UINT64, while deadline is signed
     * INT64. All of them map to Java Long, so an unsigned value above Long.MAX_VALUE reads back
     * negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT64)
    public final Long createTime;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.BOOL)
    public final Boolean completed;

    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.INT64)
    public final Long deadline;

    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.INT32)
    public final Integer type;

    @ProtoField(label = Label.REQUIRED, tag = 7, type = Datatype.INT32)
    public final Integer status;

    /**
     * 描述地址信息
     */
    @ProtoField(label = Label.REQUIRED, tag = 8, type = Datatype.STRING)
    public final String address;

    @ProtoField(label = Label.REQUIRED, tag = 9, type = Datatype.STRING)
    public final String phone;

    @ProtoField(label = Label.REQUIRED, tag = 10, type = Datatype.UINT64)
    public final Long fee;

    /**
     * origin and destination carry no type attribute and are encoded as nested LocationInfo
     * messages. Both are required, so build() fails if either is null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 11)
    public final LocationInfo origin;

    @ProtoField(label = Label.REQUIRED, tag = 12)
    public final LocationInfo destination;

    @ProtoField(label = Label.REQUIRED, tag = 13, type = Datatype.STRING)
    public final String driverId;

    /**
     * Optional fields begin at tag 14, and any of them may stay null after build().
     */
    @ProtoField(tag = 14, type = Datatype.UINT64)
    public final Long distance;

    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String note;

    /**
     * 行程所在地区
     */
    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String area;


    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String city;

    /**
     * 行程等级
     */
    @ProtoField(tag = 18, type = Datatype.INT32)
    public final Integer level;

    /**
     * 车牌号
     */
    @ProtoField(tag = 19, type = Datatype.STRING)
    public final String plate;

    @ProtoField(tag = 20, type = Datatype.UINT64)
    public final Long duration;

    /**
     * 是否紧急
     */
    @ProtoField(tag = 21, type = Datatype.BOOL)
    public final Boolean urgent;

    /**
     * 渠道
     */
    @ProtoField(tag = 22, type = Datatype.STRING)
    public final String channel;

    /**
     * 品牌
     */
    @ProtoField(tag = 23, type = Datatype.STRING)
    public final String brand;

    /**
     * 订单来源
     */
    @ProtoField(tag = 24, type = Datatype.STRING)
    public final String source;

    /**
     * 是否支付
     */
    @ProtoField(tag = 25, type = Datatype.BOOL)
    public final Boolean paid;

    /**
     * 行程路线
     */
    @ProtoField(tag = 26)
    public final ChunkEnvelope route;

    /**
     * 导航步骤事件信息
     */
    @ProtoField(label = Label.REPEATED, tag = 27, messageType = NavigationEvent.class)
    public final List<NavigationEvent> steps;

    /**
     * The highest tag in use is 28. Protobuf decoding matches fields by tag number, so renumbering
     * any tag here makes previously encoded bytes decode into the wrong fields.
     */
    @ProtoField(tag = 28, type = Datatype.UINT64)
    public final Long updatedAt;

    /**
     * Forwards all twenty-eight builder fields to the public constructor by position, so the order
     * must match its parameter list exactly. Adjacent same-typed groups, such as origin and
     * destination or channel, brand and source, would still compile if swapped. setBuilder is then
     * called, a step that a message made through the public constructor never gets.
     */
    private TripDetail(Builder builder) {
        this(builder.code, builder.title, builder.createTime, builder.completed, builder.deadline, builder.type,
                builder.status, builder.address, builder.phone, builder.fee, builder.origin, builder.destination,
                builder.driverId, builder.distance, builder.note, builder.area, builder.city, builder.level,
                builder.plate, builder.duration, builder.urgent, builder.channel, builder.brand, builder.source,
                builder.paid, builder.route, builder.steps, builder.updatedAt);
        setBuilder(builder);
    }

    /**
     * Stores every argument as given, nulls included, with no required-field check. Only steps
     * passes through immutableCopyOf; all other values, nested messages included, are kept by
     * reference.
     */
    public TripDetail(String code, String title, Long createTime, Boolean completed, Long deadline, Integer type,
                      Integer status, String address, String phone, Long fee, LocationInfo origin,
                      LocationInfo destination, String driverId, Long distance, String note, String area, String city,
                      Integer level, String plate, Long duration, Boolean urgent, String channel, String brand,
                      String source, Boolean paid, ChunkEnvelope route, List<NavigationEvent> steps, Long updatedAt) {
        this.code = code;
        this.title = title;
        this.createTime = createTime;
        this.completed = completed;
        this.deadline = deadline;
        this.type = type;
        this.status = status;
        this.address = address;
        this.phone = phone;
        this.fee = fee;
        this.origin = origin;
        this.destination = destination;
        this.driverId = driverId;
        this.distance = distance;
        this.note = note;
        this.area = area;
        this.city = city;
        this.level = level;
        this.plate = plate;
        this.duration = duration;
        this.urgent = urgent;
        this.channel = channel;
        this.brand = brand;
        this.source = source;
        this.paid = paid;
        this.route = route;
        this.steps = immutableCopyOf(steps);
        this.updatedAt = updatedAt;
    }

    /**
     * Returns true at once for the same instance and false for null or any non-TripDetail. It then
     * compares the twenty-eight fields in tag order and stops at the first mismatch. It checks
     * exactly the fields that hashCode mixes; a field added to one and not the other would let
     * equal messages hash differently.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TripDetail)) return false;
        TripDetail o = (TripDetail) other;
        return equals(code, o.code)
                && equals(title, o.title)
                && equals(createTime, o.createTime)
                && equals(completed, o.completed)
                && equals(deadline, o.deadline)
                && equals(type, o.type)
                && equals(status, o.status)
                && equals(address, o.address)
                && equals(phone, o.phone)
                && equals(fee, o.fee)
                && equals(origin, o.origin)
                && equals(destination, o.destination)
                && equals(driverId, o.driverId)
                && equals(distance, o.distance)
                && equals(note, o.note)
                && equals(area, o.area)
                && equals(city, o.city)
                && equals(level, o.level)
                && equals(plate, o.plate)
                && equals(duration, o.duration)
                && equals(urgent, o.urgent)
                && equals(channel, o.channel)
                && equals(brand, o.brand)
                && equals(source, o.source)
                && equals(paid, o.paid)
                && equals(route, o.route)
                && equals(steps, o.steps)
                && equals(updatedAt, o.updatedAt);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache in which 0 means not yet computed, so a true
        // result of 0 is recomputed on every call. Each field is folded in as result * 37 +
        // fieldHash, with int overflow wrapping. For example, with only code = "a" (hash 97) and
        // completed = false (hash 1237) set, result goes 97, 3589, 132793, 4914578 and then keeps
        // multiplying by 37.
        int result = hashCode;
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
            result = result * 37 + (completed != null ? completed.hashCode() : 0);
            result = result * 37 + (deadline != null ? deadline.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (fee != null ? fee.hashCode() : 0);
            result = result * 37 + (origin != null ? origin.hashCode() : 0);
            result = result * 37 + (destination != null ? destination.hashCode() : 0);
            result = result * 37 + (driverId != null ? driverId.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            result = result * 37 + (area != null ? area.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (plate != null ? plate.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (urgent != null ? urgent.hashCode() : 0);
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (brand != null ? brand.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (paid != null ? paid.hashCode() : 0);
            result = result * 37 + (route != null ? route.hashCode() : 0);
            // steps is the only list, so it alone uses 1 for null, equal to List.hashCode of an
            // empty list; a null and an empty steps therefore contribute the same.
            result = result * 37 + (steps != null ? steps.hashCode() : 1);
            result = result * 37 + (updatedAt != null ? updatedAt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for one TripDetail. Its fields are public and each setter returns this for
     * chaining. Scalar setters store their argument unchecked, and nothing enforces the REQUIRED
     * tags until build().
     */
    public static final class Builder extends Message.Builder<TripDetail> {

        public String code;

        public String title;

        public Long createTime;

        public Boolean completed;

        public Long deadline;

        public Integer type;

        public Integer status;

        public String address;

        public String phone;

        public Long fee;

        public LocationInfo origin;

        public LocationInfo destination;

        public String driverId;

        public Long distance;

        public String note;

        public String area;

        public String city;

        public Integer level;

        public String plate;

        public Long duration;

        public Boolean urgent;

        public String channel;

        public String brand;

        public String source;

        public Boolean paid;

        public ChunkEnvelope route;

        public List<NavigationEvent> steps;

        public Long updatedAt;

        public Builder() {
        }

        /**
         * Entry point for copy-then-modify use. super(message) runs first, and a null message
         * leaves every field null. Otherwise all values are taken over, with nested origin,
         * destination and route shared by reference.
         */
        public Builder(TripDetail message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.title = message.title;
            this.createTime = message.createTime;
            this.completed = message.completed;
            this.deadline = message.deadline;
            this.type = message.type;
            this.status = message.status;
            this.address = message.address;
            this.phone = message.phone;
            this.fee = message.fee;
            this.origin = message.origin;
            this.destination = message.destination;
            this.driverId = message.driverId;
            this.distance = message.distance;
            this.note = message.note;
            this.area = message.area;
            this.city = message.city;
            this.level = message.level;
            this.plate = message.plate;
            this.duration = message.duration;
            this.urgent = message.urgent;
            this.channel = message.channel;
            this.brand = message.brand;
            this.source = message.source;
            this.paid = message.paid;
            this.route = message.route;
            // Only steps goes through copyOf; every other field is assigned directly.
            this.steps = copyOf(message.steps);
            this.updatedAt = message.updatedAt;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder setCompleted(Boolean completed) {
            this.completed = completed;
            return this;
        }

        public Builder setDeadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder setType(Integer type) {
            this.type = type;
            return this;
        }

        public Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setFee(Long fee) {
            this.fee = fee;
            return this;
        }

        public Builder setOrigin(LocationInfo origin) {
            this.origin = origin;
            return this;
        }

        public Builder setDestination(LocationInfo destination) {
            this.destination = destination;
            return this;
        }

        public Builder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder setDistance(Long distance) {
            this.distance = distance;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setArea(String area) {
            this.area = area;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Builder setPlate(String plate) {
            this.plate = plate;
            return this;
        }

        public Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setUrgent(Boolean urgent) {
            this.urgent = urgent;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setPaid(Boolean paid) {
            this.paid = paid;
            return this;
        }

        public Builder setRoute(ChunkEnvelope route) {
            this.route = route;
            return this;
        }

        /**
         * The only list setter. It passes the argument through checkForNulls before storing it,
         * whereas the other setters accept null without complaint.
         */
        public Builder setSteps(List<NavigationEvent> steps) {
            this.steps = checkForNulls(steps);
            return this;
        }

        public Builder setUpdatedAt(Long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        @Override
        public TripDetail build() {
            // Must precede construction, so that any of the thirteen REQUIRED fields left unset
            // fails here instead of producing a TripDetail that lacks it.
            checkRequiredFields();
            return new TripDetail(this);
        }
    }
}
