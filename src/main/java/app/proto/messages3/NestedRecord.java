/*
 * Immutable Wire message that nests a required CodeMessage status (tag 1) next to a required
 * unsigned 64-bit count (tag 2). The builder collects both, and build() checks that both are set
 * before constructing. equals compares status and then count. The hash folds in the status's own
 * hashCode and is cached in the inherited field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NestedRecord extends Message {
    public static final Long DEFAULT_COUNT = 0L;
    /**
     * The count is uint64 on the wire but held in a signed Long, so values above Long.MAX_VALUE
     * appear negative here.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long count;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final CodeMessage status;

    /**
     * Both values are stored unchecked, so only build() guarantees they are present.
     */
    public NestedRecord(CodeMessage status, Long count) {
        this.status = status;
        this.count = count;
    }

    public NestedRecord(NestedRecordBuilder builder) {
        this(builder.status, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof NestedRecord)) {
            return false;
        }
        NestedRecord message = (NestedRecord) object;
        if (!equals(this.status, message.status) || !equals(this.count, message.count)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.status != null) {
                hashCode = this.status.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode *= 37;
            // Long.hashCode folds the high and low 32 bits together. A null status adds 0, so
            // status null with count 3 gives 0 * 37 + 3 = 3.
            if (this.count != null) {
                result = this.count.hashCode();
            }
            result += hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static final class NestedRecordBuilder extends Builder<NestedRecord> {
        public Long count;
        public CodeMessage status;

        /**
         * A null message reaches the base builder and leaves status and count null.
         */
        public NestedRecordBuilder(NestedRecord message) {
            super(message);
            if (message == null) {
                return;
            }
            this.status = message.status;
            this.count = message.count;
        }

        public NestedRecordBuilder() {
        }

        public NestedRecordBuilder setStatus(CodeMessage status) {
            this.status = status;
            return this;
        }

        public NestedRecordBuilder setCount(Long count) {
            this.count = count;
            return this;
        }

        @Override
        public NestedRecord build() {
            // Checks only that status and count are set. The status carries a code only if it came
            // from CodeMessageBuilder.build(), because CodeMessage's raw constructor skips that
            // check.
            checkRequiredFields();
            return new NestedRecord(this);
        }
    }
}
