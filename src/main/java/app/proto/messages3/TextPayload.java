/*
 * Defines a Wire protobuf message that wraps one required string. It is built through
 * TextPayloadBuilder, whose build rejects a missing text before constructing the immutable
 * message.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TextPayload extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String text;
    public static final String DEFAULT_TEXT;

    private TextPayload(TextPayloadBuilder textPayloadBuilder) {
        this(textPayloadBuilder.text);
        this.setBuilder(textPayloadBuilder);
    }
    public TextPayload(String string) {
        this.text = string;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof TextPayload)) {
            return false;
        }
        TextPayload textPayload = (TextPayload)o;
        return this.equals(this.text, textPayload.text);
    }

    /**
     * Uses the string's own hash; a null text gives 0, which is never cached and so is recomputed
     * on each call.
     */
    public int hashCode() {
        int n = this.hashCode;
        if(n == 0) {
            n = this.text != null ? this.text.hashCode() : 0;
            this.hashCode = n;
        }
        return n;
    }

    static {
        // An unset text stays null on the instance; this default exists for readers to substitute
        // themselves.
        DEFAULT_TEXT = "";
    }

    public static final class TextPayloadBuilder extends Message.Builder<TextPayload> {
        public String text;

        public TextPayloadBuilder() {
        }

        /**
         * A null source returns after super with text still null, the same starting state as the
         * no-argument builder.
         */
        public TextPayloadBuilder(TextPayload textPayload) {
            super(textPayload);
            if(textPayload == null) {
                return;
            }
            this.text = textPayload.text;
        }

        public TextPayloadBuilder setText(String string) {
            this.text = string;
            return this;
        }

        /**
         * A builder whose text is still null cannot produce a message, because checkRequiredFields
         * runs first.
         */
        public TextPayload build() {
            this.checkRequiredFields();
            return new TextPayload(this);
        }
    }

}
