/*
 * Immutable Wire message with two optional strings: key under tag 1 and value under tag 2. It is
 * made from the values or through its builder, and build() performs no required-field check.
 * equals compares both strings, and the combined hash is computed once and cached in the inherited
 * field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeyValuePair extends Message {
    /**
     * Neither constructor assigns these defaults; an unset key or value remains null.
     */
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    @ProtoField(type = Datatype.STRING, tag = 1)
    public final String key;
    @ProtoField(type = Datatype.STRING, tag = 2)
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair(KeyValuePairBuilder builder) {
        this(builder.key, builder.value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair message = (KeyValuePair) object;
        if (!equals(this.key, message.key) || !equals(this.value, message.value)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.key != null) {
                hashCode = this.key.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode *= 37;
            // result is still 0 on this path, so a null value contributes nothing: key "a" with no
            // value gives 97 * 37 = 3589.
            if (this.value != null) {
                result = this.value.hashCode();
            }
            result += hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static final class KeyValuePairBuilder extends Builder<KeyValuePair> {
        public String key;
        public String value;

        /**
         * The null check comes after super(message), so a null message reaches the base builder
         * and leaves key and value null.
         */
        public KeyValuePairBuilder(KeyValuePair message) {
            super(message);
            if (message == null) {
                return;
            }
            this.key = message.key;
            this.value = message.value;
        }

        public KeyValuePairBuilder() {
        }

        public KeyValuePairBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public KeyValuePairBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        @Override
        public KeyValuePair build() {
            return new KeyValuePair(this);
        }
    }
}
