package app.proto.messages3;

import com.squareup.wire.Message;

/**
 * Wire message CardLink (Card tag 7, the card's link). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class CardLink extends Message {

    public CardLink() {
    }

    private CardLink(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CardLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<CardLink> {

        public Builder() {
        }

        public Builder(CardLink message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public CardLink build() {
            return new CardLink(this);
        }
    }
}
