/*
 * Immutable Wire message pairing a required int32 code (tag 1) with an optional string label (tag
 * 2). It is made through its builder or directly from the two values. Only the builder's build()
 * enforces the required code. The hash is computed once and cached in the inherited hashCode
 * field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CodeMessage extends Message {
    public static final String DEFAULT_LABEL = "";
    public static final Integer DEFAULT_CODE = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(type = Datatype.STRING, tag = 2)
    public final String label;

    /**
     * Accepts a null code; only CodeMessageBuilder.build() rejects one.
     */
    public CodeMessage(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public CodeMessage(CodeMessageBuilder builder) {
        this(builder.code, builder.label);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof CodeMessage)) {
            return false;
        }
        CodeMessage message = (CodeMessage) object;
        if (!equals(this.code, message.code) || !equals(this.label, message.label)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.code != null) {
                hashCode = this.code.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode *= 37;
            // result is still 0 on this path, so a null label adds nothing: code 5 with no label
            // gives 5 * 37 + 0 = 185.
            if (this.label != null) {
                result = this.label.hashCode();
            }
            result += hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static final class CodeMessageBuilder extends Builder<CodeMessage> {
        public Integer code;
        public String label;

        /**
         * A null message goes to the base builder and leaves code and label null.
         */
        public CodeMessageBuilder(CodeMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            this.code = message.code;
            this.label = message.label;
        }

        public CodeMessageBuilder() {
        }

        public CodeMessageBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public CodeMessageBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        @Override
        public CodeMessage build() {
            // Throws, through the base builder's check of REQUIRED fields, when code was never
            // set, so no message is created without it.
            checkRequiredFields();
            return new CodeMessage(this);
        }
    }
}
