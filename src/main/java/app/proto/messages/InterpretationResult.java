/*
 * Immutable Wire protobuf message that pairs an InterpretationCode enum (tag 1) with a nested
 * payload (tag 2), a meta message (tag 3) and a text string (tag 4). Instances come from the
 * four-argument constructor or from an InterpretationResultBuilder whose build() goes through the
 * builder constructor, so the Message base also receives the builder. equals and hashCode compare
 * the same four fields in tag order, and the hash is cached in the inherited hashCode field after
 * its first use.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.InterpretationCode;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InterpretationResult extends Message {

    /**
     * Both defaults are only declared here: neither constructor applies them, so a message built
     * without setCode holds a null code, not Will_Normal.
     */
    public static final InterpretationCode DEFAULT_INTERPRETATION = InterpretationCode.Will_Normal;

    public static final String DEFAULT_DETAIL_TEXT = "";

    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final InterpretationCode code;

    @ProtoField(tag = 2)
    public final InterpretationPayload payload;

    @ProtoField(tag = 3)
    public final InterpretationMeta meta;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String message;

    /**
     * Chains to the field constructor first because Java requires this(...) to be the first
     * statement, and only then registers the builder with the Message base.
     */
    public InterpretationResult(InterpretationResultBuilder builder) {
        this(builder.code, builder.payload, builder.meta, builder.message);
        setBuilder(builder);
    }

    public InterpretationResult(InterpretationCode code, InterpretationPayload payload, InterpretationMeta meta, String message) {
        this.code = code;
        this.payload = payload;
        this.meta = meta;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InterpretationResult)) {
            return false;
        }
        InterpretationResult other = (InterpretationResult) obj;
        return equals(code, other.code)
                && equals(payload, other.payload)
                && equals(meta, other.meta)
                && equals(message, other.message);
    }

    @Override
    public int hashCode() {
        // The inherited field stays 0 until it is computed. When every field is null the hash
        // works out to 0 (0, then 37*0+0 three times), so such a message recomputes on each call;
        // the fields are final, so the answer never changes.
        int result = hashCode;
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = 37 * result + (payload != null ? payload.hashCode() : 0);
            result = 37 * result + (meta != null ? meta.hashCode() : 0);
            result = 37 * result + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class InterpretationResultBuilder extends Builder<InterpretationResult> {

        public InterpretationCode code;
        public InterpretationPayload payload;
        public InterpretationMeta meta;
        public String message;

        public InterpretationResultBuilder() {
        }

        public InterpretationResultBuilder(InterpretationResult message) {
            super(message);
            // With a null source, every field stays null after super(message), which is the same
            // state as the no-argument constructor.
            if (message == null) {
                return;
            }
            this.code = message.code;
            this.payload = message.payload;
            this.meta = message.meta;
            this.message = message.message;
        }

        public InterpretationResultBuilder setCode(InterpretationCode code) {
            this.code = code;
            return this;
        }

        public InterpretationResultBuilder setPayload(InterpretationPayload payload) {
            this.payload = payload;
            return this;
        }

        public InterpretationResultBuilder setMeta(InterpretationMeta meta) {
            this.meta = meta;
            return this;
        }

        public InterpretationResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public InterpretationResult build() {
            // No field here is labelled REQUIRED, so unlike the other builders this build() has no
            // checkRequiredFields step.
            return new InterpretationResult(this);
        }
    }
}
