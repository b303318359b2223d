/*
 * Wraps one optional LocationInfo as a nested Wire message under tag 1, which ClientInfo carries
 * in its extension field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Envelope extends Message {
    /**
     * With no type or label, Wire reads this field as an optional message of the declared class.
     */
    @ProtoField(tag = 1)
    public final LocationInfo payload;

    public Envelope(Builder builder) {
        this(builder.payload);
        this.setBuilder(builder);
    }

    public Envelope(LocationInfo lightEvent) {
        this.payload = lightEvent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Envelope)) {
            return false;
        }
        Envelope envelope = (Envelope)obj;
        return this.equals(this.payload, envelope.payload);
    }

    @Override
    public int hashCode() {
        int n = this.hashCode;
        if (n == 0) {
            // A null payload hashes to 0, which is also the unset marker, so such an envelope
            // recomputes its hash on every call, at the cost of one null check.
            n = this.payload != null ? this.payload.hashCode() : 0;
            this.hashCode = n;
        }
        return n;
    }

    public static final class Builder
    extends Message.Builder<Envelope> {
        public LocationInfo payload;

        public Builder() {
        }

        public Builder(Envelope envelope) {
            super(envelope);
            if (envelope == null) {
                return;
            }
            this.payload = envelope.payload;
        }

        @Override
        public Envelope build() {
            // No checkRequiredFields call, since no field is required; an empty builder yields an
            // Envelope whose payload is null.
            return new Envelope(this);
        }

        public Builder setPayload(LocationInfo lightEvent) {
            this.payload = lightEvent;
            return this;
        }
    }

}
