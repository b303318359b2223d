/*
 * Wraps a single required uint64 count as an immutable Wire message, built through the nested
 * Builder, whose build() checks that count is set first.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CountValue extends Message {
    public static final Long DEFAULT_COUNT = 0L;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long count;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof CountValue)) {
            return false;
        }

        CountValue other = (CountValue) o;
        return equals((Object) count, (Object) other.count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            // Long.hashCode folds the high and low 32 bits, so count 5 hashes to 5; count 0 hashes
            // to 0 and is recomputed on every call, because 0 marks an empty cache.
            int hash_code = (count != null) ? count.hashCode() : 0;
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<CountValue> {
        public Long count;

        public Builder() {
        }

        public Builder(CountValue message) {
            super(message);
            if (message == null) {
                return;
            }
            count = message.count;
        }

        public Builder setCount(Long count) {
            this.count = count;
            return this;
        }

        @Override
        public CountValue build() {
            // Fails here, before construction, when count is still null.
            checkRequiredFields();
            return new CountValue(this);
        }
    }

    public CountValue(Long count) {
        this.count = count;
    }

    public CountValue(Builder builder) {
        this(builder.count);
        setBuilder(builder);
    }

}
