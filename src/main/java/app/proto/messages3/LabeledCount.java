/*
 * Defines an immutable Wire message holding a required string key and a required int32 weight. The
 * nested Builder gathers both through chained setters, and build() checks that each is set before
 * construction. Equality and the cached hash cover both fields in declaration order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LabeledCount extends Message {
    public static final String DEFAULT_KEY = "";
    public static final Integer DEFAULT_WEIGHT = 0;

    /**
     * Both fields are REQUIRED, so build() fails if either is null, although the all-field
     * constructor takes nulls unchecked.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String key;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer weight;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof LabeledCount)) {
            return false;
        }

        LabeledCount other = (LabeledCount) o;
        // Null-tolerant comparison: a key and weight both unset on each side count as equal.
        return equals((Object) key, (Object) other.key)
                && equals((Object) weight, (Object) other.weight);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            // Key "a" (hash 97) with weight 2 hashes to 97 * 37 + 2 = 3591; an empty key with
            // weight 0 hashes to 0 and is recomputed on every call.
            int hash_code = (key != null) ? key.hashCode() : 0;
            hash_code = (hash_code * 37) + ((weight != null) ? weight.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<LabeledCount> {
        public String key;

        public Integer weight;

        public Builder() {
        }

        public Builder(LabeledCount message) {
            super(message);
            // A null source yields an empty builder rather than failing.
            if (message == null) {
                return;
            }
            key = message.key;
            weight = message.weight;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

        @Override
        public LabeledCount build() {
            // The check happens here, so a builder with key or weight unset never produces a
            // message.
            checkRequiredFields();
            return new LabeledCount(this);
        }
    }

    public LabeledCount(String key, Integer weight) {
        this.key = key;
        this.weight = weight;
    }

    public LabeledCount(Builder builder) {
        this(builder.key, builder.weight);
        setBuilder(builder);
    }

}
