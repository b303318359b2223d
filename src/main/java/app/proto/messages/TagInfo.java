/*
 * Defines a small immutable Wire message made of a required int32 kind, an optional label and an
 * optional int64 createdAt, with a Builder whose build() checks that kind is set. equals compares
 * all three fields, and hashCode caches a 37-based combination of them.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TagInfo extends Message {
    public static final String DEFAULT_LABEL = "";
    /**
     * Schema defaults. The constructor does not apply them, so unset fields stay null.
     */
    public static final Integer DEFAULT_KIND = Integer.valueOf(0);
    public static final Long DEFAULT_CREATED_AT = Long.valueOf(0);
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String label;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long createdAt;
    /**
     * Tag 1 and REQUIRED, so build() fails while kind is null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer kind;

    public TagInfo(Integer kind, String label, Long createdAt) {
        this.kind = kind;
        this.label = label;
        this.createdAt = createdAt;
    }

    public TagInfo(Builder builder) {
        this(builder.kind, builder.label, builder.createdAt);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TagInfo)) {
            return false;
        }
        TagInfo o = (TagInfo) other;
        if (equals(this.kind, o.kind) && equals(this.label, o.label) && equals(this.createdAt, o.createdAt)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero means the hash is not yet computed. The fields are final, so a stored non-zero hash
        // stays valid.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        Integer num = this.kind;
        result = num != null ? num.hashCode() : 0;
        String str = this.label;
        // Example: kind 1 with label and createdAt null gives (1 * 37 + 0) * 37 = 1369, then 1369
        // + 0 = 1369.
        int hashCode = ((result * 37) + (str != null ? str.hashCode() : 0)) * 37;
        Long l = this.createdAt;
        result = hashCode + (l != null ? l.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<TagInfo> {
        public Integer kind;
        public String label;
        public Long createdAt;

        public Builder() {
        }

        @Override
        public TagInfo build() {
            checkRequiredFields();
            return new TagInfo(this);
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder kind(Integer kind) {
            this.kind = kind;
            return this;
        }

        public Builder createdAt(Long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Copies all three fields from an existing message. A null message leaves an empty
         * builder.
         */
        public Builder(TagInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.kind = message.kind;
            this.label = message.label;
            this.createdAt = message.createdAt;
        }
    }
}
