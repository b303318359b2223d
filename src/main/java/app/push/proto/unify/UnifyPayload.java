/*
 * Holds the eight fields of a unified push payload as an immutable Wire message, mapped in order
 * to protobuf tags 1 to 8. A payload is made either through the public constructor or through
 * Builder.build, which goes through the private constructor so the builder also reaches
 * setBuilder. Equality compares all eight fields pairwise, and hashCode is derived from the same
 * eight fields and cached in the inherited hashCode field, so the two stay consistent.
 */
package app.push.proto.unify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Payload of a unified push message (UnifyMessage.RAW): ids, business, expiry, type, media, level and the JSON body
 * that UnifyDeserializer turns into the subscribed message. Tags follow UnifyMessage's field order.
 */
public final class UnifyPayload extends Message {

    /**
     * Boxed Integer rather than int so that an absent field can stay null; a null field adds 0 to
     * the hash.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String msgId;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer businessId;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer expireTime;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String msgType;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String media;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String body;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String level;

    public UnifyPayload(Integer id, String msgId, Integer businessId, Integer expireTime, String msgType, String media, String body, String level) {
        this.id = id;
        this.msgId = msgId;
        this.businessId = businessId;
        this.expireTime = expireTime;
        this.msgType = msgType;
        this.media = media;
        this.body = body;
        this.level = level;
    }

    /**
     * Called only from Builder.build; the public constructor copies the fields first, then the
     * builder is passed to setBuilder.
     */
    private UnifyPayload(Builder builder) {
        this(builder.id, builder.msgId, builder.businessId, builder.expireTime, builder.msgType, builder.media, builder.body, builder.level);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false instead of
        // throwing.
        if (!(other instanceof UnifyPayload)) return false;
        UnifyPayload o = (UnifyPayload) other;
        return equals(id, o.id)
                && equals(msgId, o.msgId)
                && equals(businessId, o.businessId)
                && equals(expireTime, o.expireTime)
                && equals(msgType, o.msgType)
                && equals(media, o.media)
                && equals(body, o.body)
                && equals(level, o.level);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a payload whose fields hash to exactly 0, such as one
        // with every field null, recomputes on each call but always gets the same value. Int
        // arithmetic wraps on overflow. Example: with only level = "a" set, result stays 0 through
        // every step and ends as 0 × 37 + 97 = 97.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
            result = result * 37 + (businessId != null ? businessId.hashCode() : 0);
            result = result * 37 + (expireTime != null ? expireTime.hashCode() : 0);
            result = result * 37 + (msgType != null ? msgType.hashCode() : 0);
            result = result * 37 + (media != null ? media.hashCode() : 0);
            result = result * 37 + (body != null ? body.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the payload: fill the public fields directly or through the chained
     * setters, then call build; passing null to a setter clears that field.
     */
    public static final class Builder extends Message.Builder<UnifyPayload> {
        public Integer id;
        public String msgId;
        public Integer businessId;
        public Integer expireTime;
        public String msgType;
        public String media;
        public String body;
        public String level;

        public Builder() {
        }

        /**
         * Copies every field of an existing payload so that a changed copy can be built; a null
         * message leaves all eight fields null.
         */
        public Builder(UnifyPayload message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.msgId = message.msgId;
            this.businessId = message.businessId;
            this.expireTime = message.expireTime;
            this.msgType = message.msgType;
            this.media = message.media;
            this.body = message.body;
            this.level = message.level;
        }

        public Builder setId(Integer id) {
            this.id = id;
            return this;
        }

        public Builder setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder setBusinessId(Integer businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setExpireTime(Integer expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setMsgType(String msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder setMedia(String media) {
            this.media = media;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        @Override
        public UnifyPayload build() {
            // Each call makes a new payload from the current values, so setter calls made
            // afterwards never change payloads already built.
            return new UnifyPayload(this);
        }
    }
}
