package app.proto.messages;

import com.squareup.wire.Message;

/**
 * Wire message DebugLogView (PsgEventRecord tag 21). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class DebugLogView extends Message {

    public DebugLogView() {
    }

    private DebugLogView(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DebugLogView)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<DebugLogView> {

        public Builder() {
        }

        public Builder(DebugLogView message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public DebugLogView build() {
            return new DebugLogView(this);
        }
    }
}
