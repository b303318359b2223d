/*
 * Immutable Wire protobuf message for a user record with a count, an unsigned 64-bit user id, a
 * name, a phone and a verified flag, every field optional. UserRecordBuilder.build constructs
 * without a required-field check. equals compares all five fields, and hashCode folds them in
 * declaration order with multiplier 37, caching a nonzero result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserRecord extends Message {
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PHONE = "";
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    public static final Long DEFAULT_USER_ID = Long.valueOf(0);
    /**
     * The constructors do not use these defaults, so unset fields are null and a reader of
     * verified must handle null as well as true and false.
     */
    public static final Boolean DEFAULT_VERIFIED = Boolean.valueOf(false);
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer count;
    /**
     * uint64 on the wire maps to a signed Long, so ids above Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long userId;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean verified;

    public static final class UserRecordBuilder extends com.squareup.wire.Message.Builder<UserRecord> {
        public Integer count;
        public Long userId;
        public String name;
        public String phone;
        public Boolean verified;

        @Override
        public UserRecord build() {
            // There is no checkRequiredFields call, since no field is marked REQUIRED; an empty
            // builder yields a message with all fields null.
            return new UserRecord(this);
        }

        public UserRecordBuilder setUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public UserRecordBuilder setVerified(Boolean verified) {
            this.verified = verified;
            return this;
        }

        public UserRecordBuilder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public UserRecordBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserRecordBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public UserRecordBuilder() {
        }

        public UserRecordBuilder(UserRecord message) {
            super(message);
            if (message != null) {
                this.count = message.count;
                this.userId = message.userId;
                this.name = message.name;
                this.phone = message.phone;
                this.verified = message.verified;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserRecord)) {
            return false;
        }
        UserRecord o = (UserRecord) obj;
        // Integer and Long fields compare by value, so a null count differs from a count of 0.
        if (!(equals(this.count, o.count) && equals(this.userId, o.userId) && equals(this.name, o.name) && equals(this.phone, o.phone) && equals(this.verified, o.verified))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Long.hashCode mixes the high and low 32 bits, so an id of 1 contributes 1, and an id of
        // 2^32 also contributes 1, before scaling.
        int hashCode = (((((((this.count != null ? this.count.hashCode() : 0) * 37) + (this.userId != null ? this.userId.hashCode() : 0)) * 37) + (this.name != null ? this.name.hashCode() : 0)) * 37) + (this.phone != null ? this.phone.hashCode() : 0)) * 37;
        if (this.verified != null) {
            // Boolean hashes are 1231 for true and 1237 for false. A record with only verified
            // true hashes to 1231, and one with only count 1 hashes to 37^4 = 1874161.
            i = this.verified.hashCode();
        } else {
            i = 0;
        }
        i += hashCode;
        this.hashCode = i;
        return i;
    }

    public UserRecord(Integer count, Long userId, String name, String phone, Boolean verified) {
        this.count = count;
        this.userId = userId;
        this.name = name;
        this.phone = phone;
        this.verified = verified;
    }

    public UserRecord(UserRecordBuilder builder) {
        this(builder.count, builder.userId, builder.name, builder.phone, builder.verified);
        setBuilder(builder);
    }
}
