/*
 * Wraps a list of LocationBatch messages as one Wire protobuf message with a single repeated
 * field. LocationBatchListBuilder collects the list, and build() passes it to the private
 * constructor, which routes it through immutableCopyOf. No field is REQUIRED, so build() runs no
 * required-field check. equals compares the list, and hashCode caches the list's hash in the
 * inherited hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LocationBatchList extends Message {
    public static final List<LocationBatch> EMPTY_BATCHES = Collections.emptyList();

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = LocationBatch.class,
            tag = 1
    )
    public final List<LocationBatch> batches;

    private LocationBatchList(LocationBatchList.LocationBatchListBuilder builder) {
        this(builder.batches);
        this.setBuilder(builder);
    }

    public LocationBatchList(List<LocationBatch> batches) {
        this.batches = immutableCopyOf(batches);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LocationBatchList)) {
            return false;
        } else {
            LocationBatchList other = (LocationBatchList)obj;
            return equals(this.batches, other.batches);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // An empty batch list hashes to 1 under the List contract, and a null list is also
            // given 1, so the two cases hash alike.
            result = this.batches != null ? this.batches.hashCode() : 1;
            this.hashCode = result;
        }

        return result;
    }

    public final static class LocationBatchListBuilder extends Message.Builder<LocationBatchList> {
        public List<LocationBatch> batches;

        public LocationBatchListBuilder() {
        }

        public LocationBatchListBuilder(LocationBatchList message) {
            super(message);
            if (message != null) {
                // Editing an existing message starts from copyOf its batches; a null message
                // leaves batches null.
                this.batches = copyOf(message.batches);
            }
        }

        public LocationBatchList.LocationBatchListBuilder setBatches(List<LocationBatch> batches) {
            this.batches = checkForNulls(batches);
            return this;
        }

        @Override
        public LocationBatchList build() {
            return new LocationBatchList(this);
        }
    }
}
