/*
 * Wire protobuf request holding a repeated int64 id list, int32 offset and limit, a string key,
 * and origin and destination RoutePoints on tags 1 to 6. The nested Builder gathers values, and
 * build() passes them to the field constructor, which stores ids through immutableCopyOf before
 * assigning the rest. Equality and hashing cover all six fields.
 */
package app.proto.messages2;

import app.protocol.messages.RoutePoint;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TrafficLightQuery extends Message {

    /**
     * These constants give the proto defaults: an empty id list, 0 for offset and limit, and an
     * empty key; unset builder fields still stay null.
     */
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_LIMIT = 0;
    public static final String DEFAULT_KEY = "";

    @ProtoField(tag = 1, type = Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> ids;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer offset;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer limit;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String key;

    @ProtoField(tag = 5)
    public final RoutePoint origin;

    @ProtoField(tag = 6)
    public final RoutePoint destination;
    
    public TrafficLightQuery(Builder builder) {
        this(builder.ids, builder.offset, builder.limit, builder.key, builder.origin, builder.destination);
        // setBuilder hands the builder to the Wire base class once all six fields are set.
        setBuilder(builder);
    }

    public TrafficLightQuery(List<Long> ids, Integer offset, Integer limit, String key, RoutePoint origin, RoutePoint destination) {
        this.ids = immutableCopyOf(ids);
        this.offset = offset;
        this.limit = limit;
        this.key = key;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TrafficLightQuery)) return false;
        TrafficLightQuery o = (TrafficLightQuery) other;
        // Lists compare element by element in order, so ids [1,2] and [2,1] make unequal queries.
        return equals(ids, o.ids)
                && equals(offset, o.offset)
                && equals(limit, o.limit)
                && equals(key, o.key)
                && equals(origin, o.origin)
                && equals(destination, o.destination)
                ;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null ids start the hash at 1, the same value the List contract gives an empty list,
            // so null and empty ids hash alike. For example, ids [5] starts at 31*1+5 = 36, and
            // each later field multiplies by 37 before adding its own hash.
            result = ids != null ? ids.hashCode() : 1;
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (key != null ? key.hashCode() : 0);
            result = result * 37 + (origin != null ? origin.hashCode() : 0);
            result = result * 37 + (destination != null ? destination.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TrafficLightQuery> {

        public List<Long> ids;

        public Integer offset;

        public Integer limit;

        public String key;

        public RoutePoint origin;

        public RoutePoint destination;

        public Builder() {
            super();
        }

        /**
         * A null message leaves an empty builder; otherwise each field is carried over, with ids
         * passed through copyOf.
         */
        public Builder(TrafficLightQuery message) {
            super(message);
            if (message == null) return;
            ids = copyOf(message.ids);
            offset = message.offset;
            limit = message.limit;
            key = message.key;
            origin = message.origin;
            destination = message.destination;
        }

        public Builder setIds(List<Long> ids) {
            // checkForNulls from the Wire builder base throws on a list holding a null element
            // before anything is stored.
            this.ids = Message.Builder.checkForNulls(ids);
            return this;
        }

        public Builder setOffset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setOrigin(RoutePoint origin) {
            this.origin = origin;
            return this;
        }

        public Builder setDestination(RoutePoint destination) {
            this.destination = destination;
            return this;
        }

        @Override
        public TrafficLightQuery build() {
            return new TrafficLightQuery(this);
        }
    }
}
