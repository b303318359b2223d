/*
 * Wire message that wraps a single required LocationInfo target, with a Builder whose build()
 * checks that the target is set. equals and hashCode depend on the target alone.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class Reference extends Message {

    @ProtoField(label = REQUIRED, tag = 1)
    public final LocationInfo target;

    private Reference(Builder builder) {
        this(builder.target);
        setBuilder(builder);
    }

    /**
     * This constructor does not check the required label, so it can hold a null target.
     */
    public Reference(LocationInfo target) {
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Reference)) return false;
        Reference o = (Reference) other;
        return equals(target, o.target);
    }

    @Override
    public int hashCode() {
        // The hash is the target's own hash, or 0 when the target is null. A result of 0 is never
        // cached.
        int result = hashCode;
        if (result == 0) {
            result = target != null ? target.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Reference> {

        public LocationInfo target;

        public Builder() {
        }

        public Builder(Reference message) {
            super(message);
            if (message == null) return;
            this.target = message.target;
        }

        public Builder setTarget(LocationInfo target) {
            this.target = target;
            return this;
        }

        @Override
        public Reference build() {
            // checkRequiredFields checks the REQUIRED target before construction.
            checkRequiredFields();
            return new Reference(this);
        }
    }
}
