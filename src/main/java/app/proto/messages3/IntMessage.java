/*
 * Wire protobuf message wrapping a single required signed 32-bit code. The builder stages the
 * value, and build() refuses to produce a message while code is null.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IntMessage extends Message {
    public static final Integer DEFAULT_CODE = 0;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer code;

    public static final class IntBuilder extends Message.Builder<IntMessage> {
        public Integer code;

        public IntBuilder() {
        }

        @Override
        public IntMessage build() {
            checkRequiredFields();
            return new IntMessage(this);
        }

        public IntBuilder setCode(Integer num) {
            this.code = num;
            return this;
        }

        public IntBuilder(IntMessage intMessage) {
            super(intMessage);
            if (intMessage == null) {
                return;
            }
            // Copies the code from the source message; a null source leaves a blank builder.
            this.code = intMessage.code;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntMessage)) {
            return false;
        }
        return equals(this.code, ((IntMessage) obj).code);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            Integer num = this.code;
            // A code of 0 hashes to 0, which is also the cache's "not yet computed" marker, so
            // such a message recomputes its hash on every call; code 5 caches 5.
            i = num != null ? num.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    public IntMessage(Integer num) {
        this.code = num;
    }

    public IntMessage(IntBuilder intBuilder) {
        this(intBuilder.code);
        setBuilder(intBuilder);
    }
}
