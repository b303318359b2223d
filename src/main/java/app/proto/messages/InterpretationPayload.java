/*
 * Immutable protobuf message carrying an optional integer index, a nested Coordinate message and a
 * text string. Unlike the required-field messages, its Builder's build() runs no required-field
 * check, so any mix of fields, including none, yields a message. Equality and hashing cover all
 * three fields, and the nested Coordinate is compared through its own equals and hashCode.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InterpretationPayload extends Message {

    public static final Integer DEFAULT_INDEX = 0;
    public static final String DEFAULT_TEXT = "";
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer index;
    /**
     * With no type attribute the tag is encoded as an embedded message, here a Coordinate.
     */
    @ProtoField(tag = 2)
    public final Coordinate detail;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String text;

    public InterpretationPayload(Integer index, Coordinate detail, String text) {
        this.index = index;
        this.detail = detail;
        this.text = text;
    }

    public InterpretationPayload(Builder builder) {
        this(builder.index, builder.detail, builder.text);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InterpretationPayload)) return false;
        InterpretationPayload o = (InterpretationPayload) other;
        return equals(index, o.index)
                && equals(detail, o.detail)
                && equals(text, o.text);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = index != null ? index.hashCode() : 0;
            // A null detail adds 0, the same as a detail whose own hash is 0, so equal hashes do
            // not imply equal fields.
            result = result * 37 + (detail != null ? detail.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<InterpretationPayload> {

        public Integer index;
        public Coordinate detail;
        public String text;

        public Builder() {
        }

        public Builder(InterpretationPayload message) {
            super(message);
            if (message == null) return;
            this.index = message.index;
            this.detail = message.detail;
            this.text = message.text;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setDetail(Coordinate detail) {
            this.detail = detail;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        public InterpretationPayload build() {
            // There are no required fields to check here. Unset fields stay null rather than
            // taking DEFAULT_INDEX or DEFAULT_TEXT.
            return new InterpretationPayload(this);
        }
    }
}
