/*
 * Immutable protocol buffer message carrying one REQUIRED string, text (tag 1), built through the
 * nested Builder.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TextMessage extends Message {

    public static final String DEFAULT_TEXT = "";

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String text;

    public TextMessage(Builder builder) {
        this(builder.text);
        setBuilder(builder);
    }

    public TextMessage(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TextMessage)) return false;
        // Two messages with null text are equal under the inherited helper.
        return equals(text, ((TextMessage) o).text);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is just the text's String hash, cached, so text "a" gives 97; text whose
            // hash is 0 is recomputed on each call.
            result = text != null ? text.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TextMessage> {

        public String text;

        public Builder() {
        }

        /**
         * A null message leaves text null.
         */
        public Builder(TextMessage message) {
            super(message);
            if (message == null) return;
            this.text = message.text;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        public TextMessage build() {
            // Throws from checkRequiredFields when text is null, so no message is built without
            // text.
            checkRequiredFields();
            return new TextMessage(this);
        }
    }
}
