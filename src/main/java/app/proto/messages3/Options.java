package app.proto.messages3;

import com.squareup.wire.Message;

/**
 * Wire message Options (Layout tag 6). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class Options extends Message {

    public Options() {
    }

    private Options(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Options)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Options> {

        public Builder() {
        }

        public Builder(Options message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public Options build() {
            return new Options(this);
        }
    }
}
