package app.proto.messages3;

import com.squareup.wire.Message;

/**
 * Wire message Item (Layout tag 5). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class Item extends Message {

    public Item() {
    }

    private Item(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Item)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Item> {

        public Builder() {
        }

        public Builder(Item message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public Item build() {
            return new Item(this);
        }
    }
}
