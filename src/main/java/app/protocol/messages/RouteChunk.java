/*
 * Represents one chunk of route data, an optional integer index plus a byte payload, as a Wire
 * protobuf message. Instances come from the public constructor or from Builder.build(). Neither
 * path checks anything, so both fields may be null. Equality compares index then data, and the
 * hash mixes them with the usual multiply-by-37 scheme and caches the result.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Route chunk
 */
public final class RouteChunk extends Message {

    /**
     * The defaults are not applied by the constructors. A chunk whose index or data was never set
     * holds null, and readers substitute these constants.
     */
    public static final Integer DEFAULT_INDEX = 0;

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * Chunk index
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer index;

    /**
     * Chunk data
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString data;

    private RouteChunk(Builder builder) {
        this(builder.index, builder.data);
        setBuilder(builder);
    }

    public RouteChunk(Integer index, ByteString data) {
        this.index = index;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteChunk)) return false;
        RouteChunk o = (RouteChunk) other;
        return equals(index, o.index)
                && equals(data, o.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Integer.hashCode is the value itself. For example, index 2 with null data gives 2 *
            // 37 + 0 = 74, and index 0 with null data gives 0, which is never cached.
            result = index != null ? index.hashCode() : 0;
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteChunk> {

        public Integer index;

        public ByteString data;

        public Builder() {
        }

        public Builder(RouteChunk message) {
            super(message);
            if (message == null) return;
            this.index = message.index;
            this.data = message.data;
        }

        /**
         * Chunk index
         */
        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        /**
         * Chunk data
         */
        public Builder setData(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public RouteChunk build() {
            // No field is required, so build() cannot fail on missing values.
            return new RouteChunk(this);
        }
    }
}
