/*
 * Defines a Wire protobuf message with final fields for one page of location data: a required page
 * index and page size, plus repeated LocationInfo entries and RoutePlan annotations. Callers fill
 * a LocationBatchBuilder through its chaining setters and call build(). build() checks the
 * REQUIRED fields, then the private constructor hands the builder's values to the public
 * four-argument constructor. equals and hashCode cover all four fields, and the hash is cached in
 * the inherited hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LocationBatch extends Message {

    public static final Integer DEFAULT_PAGE_INDEX = 0;

    /**
     * Aliases DEFAULT_PAGE_INDEX, so both defaults are the same Integer 0. The constructors never
     * apply these defaults, so a field left unset stays null.
     */
    public static final Integer DEFAULT_PAGE_SIZE = DEFAULT_PAGE_INDEX;

    public static final List<LocationInfo> EMPTY_LOCATIONS = Collections.emptyList();

    public static final List<RoutePlan> EMPTY_ANNOTATIONS = Collections.emptyList();

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.INT32
    )
    public final Integer pageIndex;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 2,
            type = Message.Datatype.INT32
    )
    public final Integer pageSize;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = LocationInfo.class,
            tag = 3
    )
    public final List<LocationInfo> locations;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = RoutePlan.class,
            tag = 4
    )
    public final List<RoutePlan> annotations;

    private LocationBatch(LocationBatchBuilder builder) {
        this(builder.pageIndex, builder.pageSize, builder.locations, builder.annotations);
        this.setBuilder(builder);
    }

    public LocationBatch(Integer pageIndex, Integer pageSize, List<LocationInfo> locations, List<RoutePlan> annotations) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // The list fields pass through the inherited immutableCopyOf, while the two Integers are
        // stored as given.
        this.locations = immutableCopyOf(locations);
        this.annotations = immutableCopyOf(annotations);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LocationBatch)) {
            return false;
        } else {
            LocationBatch other = (LocationBatch)obj;
            return equals(this.pageIndex, other.pageIndex) && equals(this.pageSize, other.pageSize) && equals(this.locations, other.locations) && equals(this.annotations, other.annotations);
        }
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet. Example: pageIndex 2, pageSize 10
        // and two empty lists give 2, then 2*37+10=84, 84*37+1=3109, and 3109*37+1=115034. An
        // empty List hashes to 1, and a null list is also given 1.
        int result = this.hashCode;
        if (result == 0) {
            result = this.pageIndex != null ? this.pageIndex.hashCode() : 0;
            result = result * 37 + (this.pageSize != null ? this.pageSize.hashCode() : 0);
            result = result * 37 + (this.locations != null ? this.locations.hashCode() : 1);
            result = result * 37 + (this.annotations != null ? this.annotations.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public final static class LocationBatchBuilder extends Message.Builder<LocationBatch> {
        public Integer pageIndex;

        public Integer pageSize;

        public List<LocationInfo> locations;

        public List<RoutePlan> annotations;

        public LocationBatchBuilder() {
        }

        /**
         * Seeds a builder from a message for editing: the lists go through copyOf and the Integers
         * are assigned directly. A null message leaves all four fields null.
         */
        public LocationBatchBuilder(LocationBatch message) {
            super(message);
            if (message != null) {
                this.pageIndex = message.pageIndex;
                this.pageSize = message.pageSize;
                this.locations = copyOf(message.locations);
                this.annotations = copyOf(message.annotations);
            }
        }

        public LocationBatch.LocationBatchBuilder setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public LocationBatch.LocationBatchBuilder setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public LocationBatch.LocationBatchBuilder setLocations(List<LocationInfo> locations) {
            this.locations = checkForNulls(locations);
            return this;
        }

        public LocationBatch.LocationBatchBuilder setAnnotations(List<RoutePlan> annotations) {
            this.annotations = checkForNulls(annotations);
            return this;
        }

        @Override
        public LocationBatch build() {
            // Fails the build while pageIndex or pageSize is null. Building through the public
            // constructor skips this check.
            this.checkRequiredFields();
            return new LocationBatch(this);
        }
    }
}
