/*
 * Holds an ordered list of RouteChunk messages as a single Wire protobuf message, so a chunk
 * sequence can be encoded, compared and hashed as one value. A message is made either by the
 * public constructor or by filling a Builder and calling build(), which goes through the private
 * constructor and then setBuilder. Both paths store the list through immutableCopyOf. hashCode is
 * computed on first use and cached in the inherited hashCode field, where 0 means "not yet
 * computed".
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Chunk list
 */
public final class ChunkList extends Message {

    public static final List<RouteChunk> EMPTY_CHUNKS = Collections.emptyList();

    /**
     * All chunks
     */
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = RouteChunk.class)
    public final List<RouteChunk> chunks;

    private ChunkList(Builder builder) {
        this(builder.chunks);
        setBuilder(builder);
    }

    public ChunkList(List<RouteChunk> chunks) {
        this.chunks = immutableCopyOf(chunks);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChunkList)) return false;
        ChunkList o = (ChunkList) other;
        return equals(chunks, o.chunks);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, and so does an empty list, because List.hashCode of zero
            // elements is 1. Either way the cached result is non-zero, so it is not recomputed.
            result = chunks != null ? chunks.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChunkList> {

        public List<RouteChunk> chunks;

        public Builder() {
        }

        public Builder(ChunkList message) {
            super(message);
            if (message == null) return;
            this.chunks = copyOf(message.chunks);
        }

        /**
         * All chunks
         */
        public Builder setChunks(List<RouteChunk> chunks) {
            // The Wire null-element check runs here, when the list is set, not at build time.
            this.chunks = checkForNulls(chunks);
            return this;
        }

        @Override
        public ChunkList build() {
            // No required-field check is run, since the only field is repeated.
            return new ChunkList(this);
        }
    }
}
