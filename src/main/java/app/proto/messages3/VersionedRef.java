/*
 * Pairs a REQUIRED CodeMessage with an optional UINT64 version in an immutable Wire message. It is
 * built through the nested Builder, whose build() checks that the resource is set.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class VersionedRef extends Message {
    /**
     * Not applied by the constructors: an unset version stays null. Null and 0L both hash to 0 but
     * are unequal under equals.
     */
    public static final Long DEFAULT_VERSION = 0L;
    @ProtoField(label = REQUIRED, tag = 1)
    public final CodeMessage resource;
    /**
     * UINT64 held in a signed Long, so versions at or above 2^63 read back negative.
     */
    @ProtoField(type = UINT64, tag = 2)
    public final Long version;

    private VersionedRef(Builder builder) {
        this(builder.resource, builder.version);
        setBuilder(builder);
    }

    /**
     * Performs no required check, so resource may be null here.
     */
    public VersionedRef(final CodeMessage resource, final Long version) {
        this.resource = resource;
        this.version = version;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VersionedRef)) {
            return false;
        }
        final VersionedRef other = (VersionedRef) obj;
        if (!equals(this.resource, other.resource)) {
            return false;
        }
        if (!equals(this.version, other.version)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Computed as resourceHash*37 + versionHash, with null as 0. For example, a null
            // resource and version 5L give 0*37 + 5 = 5.
            hashCode = (this.resource != null ? this.resource.hashCode() : 0) * 37 + (this.version != null ? this.version.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<VersionedRef> {
        public CodeMessage resource;
        public Long version;

        public Builder() {
        }

        /**
         * A null source leaves both fields null after super(other).
         */
        public Builder(final VersionedRef other) {
            super(other);
            if (other == null) {
                return;
            }
            this.resource = other.resource;
            this.version = other.version;
        }

        @Override
        public VersionedRef build() {
            // Throws when resource is null. The version may remain unset.
            this.checkRequiredFields();
            return new VersionedRef(this);
        }

        public Builder setResource(final CodeMessage resource) {
            this.resource = resource;
            return this;
        }

        public Builder setVersion(final Long version) {
            this.version = version;
            return this;
        }
    }
}
