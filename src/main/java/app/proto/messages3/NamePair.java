/*
 * Defines an immutable Wire message of two optional strings, a first and a last name. The nested
 * Builder gathers them with chained setters, and build() constructs directly with no
 * required-field check. equals and the cached hashCode compare both fields, treating two nulls as
 * equal.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NamePair extends Message {
    /**
     * The constants give the proto default of an empty string, but an unset name is still stored
     * as null.
     */
    public static final String DEFAULT_FIRST_NAME = "";
    public static final String DEFAULT_LAST_NAME = "";

    /**
     * Both fields are optional, so a pair with either or both names null is valid.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String firstName;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String lastName;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof NamePair)) {
            return false;
        }

        NamePair other = (NamePair) o;
        return equals((Object) firstName, (Object) other.firstName)
                && equals((Object) lastName, (Object) other.lastName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            // First name "a" (hash 97) and last name "b" (hash 98) give 97 * 37 + 98 = 3687; both
            // null give 0, which is recomputed on every call.
            int hash_code = (firstName != null) ? firstName.hashCode() : 0;
            hash_code = (hash_code * 37) + ((lastName != null) ? lastName.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<NamePair> {
        public String firstName;

        public String lastName;

        public Builder() {
        }

        public Builder(NamePair message) {
            super(message);
            // A null source leaves both names null.
            if (message == null) {
                return;
            }
            firstName = message.firstName;
            lastName = message.lastName;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        @Override
        public NamePair build() {
            // No checkRequiredFields call, since nothing in this message is REQUIRED.
            return new NamePair(this);
        }
    }

    public NamePair(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public NamePair(Builder builder) {
        this(builder.firstName, builder.lastName);
        setBuilder(builder);
    }

}
