/*
 * Defines an immutable protobuf message with a required priority and message text and an optional
 * unsigned 64-bit expiry, built through NoticeBuilder. build checks the required fields before the
 * builder-taking constructor copies the three values across and records the builder. The
 * three-argument constructor can also be called directly, which skips that check. equals and
 * hashCode use all three fields in tag order, and the hash is cached after it is first computed.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Notice
        extends Message {

    public static final String DEFAULT_MESSAGE = "";
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Long DEFAULT_EXPIRY = 0L;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer priority;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String message;

    /**
     * Declared UINT64 but held in a signed Long, so wire values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long expiry;


    public Notice(NoticeBuilder builder) {
        this(builder.priority, builder.message, builder.expiry);
        setBuilder(builder);
    }

    public Notice(java.lang.Integer info, java.lang.String note, java.lang.Long limit) {
        this.priority = info;
        this.message = note;
        this.expiry = limit;
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Notice)) return false;
        Notice o = (Notice)obj;
        return equals(this.priority, o.priority)
                && equals(this.message, o.message)
                && equals(this.expiry, o.expiry);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = priority != null ? priority.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (expiry != null ? expiry.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class NoticeBuilder extends Builder<Notice> {

        public java.lang.Integer priority;
        public java.lang.String message;
        public java.lang.Long expiry;

        public NoticeBuilder() {}

        /**
         * Here the parameter named message is the source Notice, so this.message = message.message
         * copies its text into the builder's own text field. A null argument returns early and
         * leaves all three builder fields null.
         */
        public NoticeBuilder(Notice message) {
            super(message);
            if (message == null) return;
            this.priority = message.priority;
            this.message = message.message;
            this.expiry = message.expiry;
        }

        public NoticeBuilder setPriority(java.lang.Integer info) {
            this.priority = info;
            return this;
        }

        public NoticeBuilder setMessage(java.lang.String note) {
            this.message = note;
            return this;
        }

        public NoticeBuilder setExpiry(java.lang.Long limit) {
            this.expiry = limit;
            return this;
        }

        public Notice build() {
            checkRequiredFields();
            return new Notice(this);
        }
    }

}
