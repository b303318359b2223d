/*
 * Pairs a REQUIRED CodeMessage with a repeated list of UINT64 ids in an immutable Wire message.
 * The Builder gathers both values, build() checks the resource, and the constructor stores the ids
 * through immutableCopyOf from the Message base class.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RefList extends Message {
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    @ProtoField(label = REQUIRED, tag = 1)
    public final CodeMessage resource;
    @ProtoField(label = REPEATED, type = UINT64, tag = 2)
    public final List<Long> ids;

    private RefList(Builder builder) {
        this(builder.resource, builder.ids);
        setBuilder(builder);
    }

    /**
     * Skips the required check, so resource may be null on a message made here.
     */
    public RefList(final CodeMessage resource, List<Long> ids) {
        this.resource = resource;
        this.ids = immutableCopyOf(ids);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RefList)) {
            return false;
        }
        final RefList other = (RefList) obj;
        if (!equals(this.resource, other.resource)) {
            return false;
        }
        if (!equals(this.ids, other.ids)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // A null resource counts as 0, but a null list counts as 1. For example, a null
            // resource with an empty list gives 0*37 + 1 = 1.
            hashCode = (this.resource != null ? this.resource.hashCode() : 0) * 37 + (this.ids != null ? this.ids.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<RefList> {
        public CodeMessage resource;
        public List<Long> ids;

        public Builder() {
        }

        public Builder(final RefList other) {
            super(other);
            if (other == null) {
                return;
            }
            this.resource = other.resource;
            // The id list goes through copyOf from the base builder; the resource is assigned
            // directly.
            this.ids = copyOf(other.ids);
        }

        @Override
        public RefList build() {
            // Throws when resource is null.
            this.checkRequiredFields();
            return new RefList(this);
        }

        public Builder setResource(final CodeMessage resource) {
            this.resource = resource;
            return this;
        }

        public Builder setIds(final List<Long> ids) {
            // checkForNulls rejects a list holding null elements.
            this.ids = checkForNulls(ids);
            return this;
        }
    }
}
