/*
 * Wire protobuf message describing a notice with seven optional fields: title, author, level,
 * creation and expiry times, summary and url. The builder's setters stage values, and build()
 * creates the message without any required-field check, so every field may be null. Equality,
 * hashing and the positional constructor all follow tag order 1 to 7. The hash is cached in the
 * base class's field once computed.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NoticeMessage extends Message {
    /**
     * The constructors never substitute these; a field left unset stays null instead of taking the
     * default.
     */
    public static final String DEFAULT_AUTHOR = "";
    public static final Long DEFAULT_CREATED_AT = 0L;
    public static final Long DEFAULT_EXPIRES_AT = 0L;
    public static final Integer DEFAULT_LEVEL = 0;
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_URL = "";
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String author;
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long createdAt;
    /**
     * Unlike createdAt, which is a signed INT64, expiresAt is UINT64, so a value over
     * Long.MAX_VALUE is held as a negative Long.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long expiresAt;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String summary;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String url;

    public static final class NoticeBuilder extends Message.Builder<NoticeMessage> {
        public String author;
        public Long createdAt;
        public Long expiresAt;
        public Integer level;
        public String summary;
        public String title;
        public String url;

        public NoticeBuilder() {
        }

        @Override
        public NoticeMessage build() {
            // No checkRequiredFields call, because nothing here is required; an empty builder
            // yields a message with all fields null.
            return new NoticeMessage(this);
        }

        public NoticeBuilder setCreatedAt(Long l) {
            this.createdAt = l;
            return this;
        }

        public NoticeBuilder setUrl(String str) {
            this.url = str;
            return this;
        }

        public NoticeBuilder setSummary(String str) {
            this.summary = str;
            return this;
        }

        public NoticeBuilder setTitle(String str) {
            this.title = str;
            return this;
        }

        public NoticeBuilder setAuthor(String str) {
            this.author = str;
            return this;
        }

        public NoticeBuilder setLevel(Integer num) {
            this.level = num;
            return this;
        }

        public NoticeBuilder setExpiresAt(Long l) {
            this.expiresAt = l;
            return this;
        }

        /**
         * Rebuilds an editable builder from an existing notice. super(noticeMessage) runs first,
         * and a null argument returns before any field is read, leaving every field null.
         */
        public NoticeBuilder(NoticeMessage noticeMessage) {
            super(noticeMessage);
            if (noticeMessage == null) {
                return;
            }
            this.title = noticeMessage.title;
            this.author = noticeMessage.author;
            this.level = noticeMessage.level;
            this.createdAt = noticeMessage.createdAt;
            this.summary = noticeMessage.summary;
            this.expiresAt = noticeMessage.expiresAt;
            this.url = noticeMessage.url;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoticeMessage)) {
            return false;
        }
        NoticeMessage noticeMessage = (NoticeMessage) obj;
        return equals(this.title, noticeMessage.title) && equals(this.author, noticeMessage.author) && equals(this.level, noticeMessage.level) && equals(this.createdAt, noticeMessage.createdAt) && equals(this.summary, noticeMessage.summary) && equals(this.expiresAt, noticeMessage.expiresAt) && equals(this.url, noticeMessage.url);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            String str = this.title;
            // Each step multiplies the running sum by 37 before adding the next field, with 0 for
            // null; with only title "a" set (hash 97) the result is 97*37^6, wrapped by int
            // arithmetic.
            int hashCode = (str != null ? str.hashCode() : 0) * 37;
            String str2 = this.author;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 37;
            Integer num = this.level;
            int hashCode3 = (hashCode2 + (num != null ? num.hashCode() : 0)) * 37;
            Long l = this.createdAt;
            int hashCode4 = (hashCode3 + (l != null ? l.hashCode() : 0)) * 37;
            String str3 = this.summary;
            int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 37;
            Long l2 = this.expiresAt;
            int hashCode6 = (hashCode5 + (l2 != null ? l2.hashCode() : 0)) * 37;
            String str4 = this.url;
            i = hashCode6 + (str4 != null ? str4.hashCode() : 0);
            // If every field is null the hash is 0, the same as the uncomputed marker, so that
            // message recomputes its hash on each call.
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Parameters are in tag order; four share the String type, so swapping title, author, summary
     * or url still compiles.
     */
    public NoticeMessage(String str, String str2, Integer num, Long l, String str3, Long l2, String str4) {
        this.title = str;
        this.author = str2;
        this.level = num;
        this.createdAt = l;
        this.summary = str3;
        this.expiresAt = l2;
        this.url = str4;
    }

    public NoticeMessage(NoticeBuilder noticeBuilder) {
        this(noticeBuilder.title, noticeBuilder.author, noticeBuilder.level, noticeBuilder.createdAt, noticeBuilder.summary, noticeBuilder.expiresAt, noticeBuilder.url);
        setBuilder(noticeBuilder);
    }
}
