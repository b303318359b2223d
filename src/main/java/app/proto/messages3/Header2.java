package app.proto.messages3;

import com.squareup.wire.Message;

/**
 * Wire message Header2 (Layout tag 4). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class Header2 extends Message {

    public Header2() {
    }

    private Header2(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Header2)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Header2> {

        public Builder() {
        }

        public Builder(Header2 message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public Header2 build() {
            return new Header2(this);
        }
    }
}
