/*
 * Holds one route leg as an immutable Wire protobuf message of eight tagged fields, six of them
 * REQUIRED. It is made through the nested Builder, whose build() checks those six before a private
 * constructor passes every value to the public one and calls setBuilder. equals and hashCode cover
 * the same eight fields in tag order, and hashCode caches its result in the inherited hashCode
 * field.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RouteLeg extends Message {

    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_EXTRA = "";
    /**
     * DEFAULT_ENDTIME aliases this 0L, and DEFAULT_WEIGHT is 3 while DEFAULT_KIND is 0. Nothing in
     * this class applies these constants to null fields.
     */
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_ENDTIME = DEFAULT_STARTTIME;
    public static final Integer DEFAULT_KIND = 0;
    public static final Integer DEFAULT_WEIGHT = 3;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT64)
    public final Long startTime;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT64)
    public final Long endTime;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4)
    public final LocationInfo from;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5)
    public final LocationInfo to;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.INT32)
    public final Integer kind;
    /**
     * weight and extra are the only optional fields, so either may be null after build().
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer weight;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String extra;

    @Override
    public boolean equals(Object paramObject) {
        if (paramObject == this) {
            return true;
        }
        if (!(paramObject instanceof RouteLeg)) {
            return false;
        }
        RouteLeg localRouteLeg = (RouteLeg) paramObject;
        // Every one of the eight fields must match, with nulls on both sides counting as equal.
        return (equals(this.name, localRouteLeg.name)) && (equals(this.startTime, localRouteLeg.startTime)) && (equals(this.endTime, localRouteLeg.endTime)) && (equals(this.from, localRouteLeg.from)) && (equals(this.to, localRouteLeg.to)) && (equals(this.kind, localRouteLeg.kind)) && (equals(this.weight, localRouteLeg.weight)) && (equals(this.extra, localRouteLeg.extra));
    }

    /**
     * Cached like RouteInfo's hash, with 0 meaning not computed. For example, with only kind = 2
     * set, the steps give i2 = 2, i3 = 37 * 2 = 74 and i = 37 * 74 = 2738.
     */
    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            int j = this.name != null ? this.name.hashCode() : 0;
            int k = 37 * j + (this.startTime != null ? this.startTime.hashCode() : 0);
            int m = 37 * k + (this.endTime != null ? this.endTime.hashCode() : 0);
            int n = 37 * m + (this.from != null ? this.from.hashCode() : 0);
            int i1 = 37 * n + (this.to != null ? this.to.hashCode() : 0);
            int i2 = 37 * i1 + (this.kind != null ? this.kind.hashCode() : 0);
            int i3 = 37 * i2 + (this.weight != null ? this.weight.hashCode() : 0);
            i = 37 * i3 + (this.extra != null ? this.extra.hashCode() : 0);

            this.hashCode = i;
        }
        return i;
    }

    /**
     * Arguments are stored in the order given, with no required-field check. Only build() enforces
     * the REQUIRED tags.
     */
    public RouteLeg(String name, Long startTime, Long endTime, LocationInfo from, LocationInfo to, Integer kind, Integer weight, String extra) {

        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.from = from;
        this.to = to;
        this.kind = kind;
        this.weight = weight;
        this.extra = extra;

    }

    /**
     * setBuilder from Message runs after all eight fields are assigned.
     */
    private RouteLeg(Builder builder) {
        this(builder.name, builder.startTime, builder.endTime, builder.from, builder.to, builder.kind, builder.weight, builder.extra);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<RouteLeg> {

        public String name;
        public Long startTime;
        public Long endTime;
        public LocationInfo from;
        public LocationInfo to;
        public Integer kind;
        public Integer weight;
        public String extra;

        /**
         * super(message) must run first. A null message leaves every field null, the same as the
         * no-argument constructor.
         */
        public Builder(RouteLeg message) {
            super(message);
            if (message == null) {
                return;
            }
            this.name = message.name;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.from = message.from;
            this.to = message.to;
            this.kind = message.kind;
            this.weight = message.weight;
            this.extra = message.extra;
        }

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setFrom(LocationInfo from) {
            this.from = from;
            return this;
        }

        public Builder setTo(LocationInfo to) {
            this.to = to;
            return this;
        }

        public Builder setKind(Integer kind) {
            this.kind = kind;
            return this;
        }

        public Builder setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * checkRequiredFields fails if name, startTime, endTime, from, to or kind is null, before
         * any RouteLeg is made.
         */
        @Override
        public RouteLeg build() {
            checkRequiredFields();
            return new RouteLeg(this);
        }
    }
}
