/*
 * Immutable Wire protobuf message for a name and value pair, in which the name is required and the
 * value optional. NameValueBuilder.build checks only the name before constructing. equals and
 * hashCode use both fields, and the hash is cached once it is nonzero.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NameValue extends Message {
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_VALUE = "";
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String value;

    public static final class NameValueBuilder extends com.squareup.wire.Message.Builder<NameValue> {
        public String name;
        public String value;

        public NameValueBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public NameValueBuilder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public NameValue build() {
            // Throws IllegalStateException when name is null; a null value is accepted.
            checkRequiredFields();
            return new NameValue(this);
        }

        public NameValueBuilder() {
        }

        public NameValueBuilder(NameValue message) {
            super(message);
            if (message != null) {
                this.name = message.name;
                this.value = message.value;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NameValue)) {
            return false;
        }
        NameValue o = (NameValue) obj;
        // Both fields must match, and a null value is unequal to any non-null value, including one
        // equal to DEFAULT_VALUE.
        if (equals(this.name, o.name) && equals(this.value, o.value)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Example: name "a" (hash 97) and value null gives 97*37 + 0 = 3589.
        int hashCode = (this.name != null ? this.name.hashCode() : 0) * 37;
        if (this.value != null) {
            i = this.value.hashCode();
        } else {
            i = 0;
        }
        i += hashCode;
        this.hashCode = i;
        return i;
    }

    /**
     * Stores the arguments directly; no required-field check runs on this path.
     */
    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public NameValue(NameValueBuilder builder) {
        this(builder.name, builder.value);
        setBuilder(builder);
    }
}
