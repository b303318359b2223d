package app.proto.messages;

import com.squareup.wire.Message;

/**
 * Wire message InterpretationMeta (InterpretationResult tag 3). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class InterpretationMeta extends Message {

    public InterpretationMeta() {
    }

    private InterpretationMeta(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InterpretationMeta)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<InterpretationMeta> {

        public Builder() {
        }

        public Builder(InterpretationMeta message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public InterpretationMeta build() {
            return new InterpretationMeta(this);
        }
    }
}
