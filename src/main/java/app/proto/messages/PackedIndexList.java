/*
 * Immutable Wire message that holds a required LocationInfo header and two packed int32 lists,
 * indexes and offsets, with a nested builder. The field constructor stores both lists through
 * Message.immutableCopyOf. The builder's list setters pass their input through checkForNulls, and
 * build() runs checkRequiredFields before constructing, so a builder with no header is stopped
 * there. equals and hashCode cover all three fields.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PackedIndexList extends Message {

    /**
     * The REQUIRED label is checked only on the builder path; calling the public constructor
     * directly accepts whatever header is passed.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final LocationInfo header;

    /**
     * PACKED means the ints go on the wire as one length-delimited run instead of one tag per
     * element; on the Java side this is still an ordinary List<Integer>.
     */
    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.PACKED)
    public final List<Integer> indexes;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.PACKED)
    public final List<Integer> offsets;

    /**
     * Shared empty lists offered as defaults; neither constructor substitutes them.
     */
    public static final List<Integer> EMPTY_INDEXES = Collections.emptyList();
    public static final List<Integer> EMPTY_OFFSETS = Collections.emptyList();

    public PackedIndexList(LocationInfo header, List<Integer> indexes, List<Integer> offsets) {
        this.header = header;
        this.indexes = Message.immutableCopyOf(indexes);
        this.offsets = Message.immutableCopyOf(offsets);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof PackedIndexList)) {
            return false;
        } else {
            PackedIndexList other = (PackedIndexList)obj;
            return this.equals(this.header, other.header) && this.equals(this.indexes, other.indexes) && this.equals(this.offsets, other.offsets);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.header != null?this.header.hashCode():0;
            // A null list adds 1, not 0, and an empty list's List.hashCode is also 1. So with a
            // null header the result goes 0, then 37*0+1 = 1, then 37*1+1 = 38, whether the lists
            // are null or empty.
            result = 37 * result + (this.indexes != null?this.indexes.hashCode():1);
            result = 37 * result + (this.offsets != null?this.offsets.hashCode():1);
            this.hashCode = result;
        }

        return result;
    }

    public PackedIndexList(PackedIndexListBuilder builder) {
        this(builder.header, builder.indexes, builder.offsets);
        this.setBuilder(builder);
    }

    public static final class PackedIndexListBuilder extends Builder<PackedIndexList> {

        public LocationInfo header;
        public List<Integer> indexes;
        public List<Integer> offsets;

        public PackedIndexListBuilder() {
        }

        public PackedIndexListBuilder(PackedIndexList message) {
            super(message);
            if(message != null) {
                this.header = message.header;
                // The lists go through copyOf, while the header is shared by plain reference.
                this.indexes = copyOf(message.indexes);
                this.offsets = copyOf(message.offsets);
            }

        }

        public PackedIndexListBuilder setHeader(LocationInfo header) {
            this.header = header;
            return this;
        }

        public PackedIndexListBuilder setIndexes(List<Integer> indexes) {
            this.indexes = checkForNulls(indexes);
            return this;
        }

        public PackedIndexListBuilder setOffsets(List<Integer> offsets) {
            this.offsets = checkForNulls(offsets);
            return this;
        }

        public PackedIndexList build() {
            // Runs before construction so that a builder missing its header fails here.
            this.checkRequiredFields();
            return new PackedIndexList(this);
        }
    }
}
