/*
 * Represents one gate message as an immutable Wire protobuf message of eight optional fields,
 * decoded by tag and built through the nested Builder. The Builder collects field values, build
 * passes them to the private constructor, and that constructor also hands the builder to the base
 * class. equals and hashCode both cover all eight fields, and hashCode caches its result in the
 * base class's hashCode field.
 */
package app.sdk.base.push.proto.msggate;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * A message from the message gate (MsgGateMessage.RAW): its id, type, business, pull URL, content bytes, state and
 * extras, as MsgGatePushManager reads them. Tags follow MsgGateMessage's field order.
 */
public final class GateMessage extends Message {

    /**
     * UINT64 is carried in a signed Long, so a wire value above Long.MAX_VALUE reads back
     * negative. Every field is a boxed type, and null means the field was absent.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long msgId;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer msgType;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer businessId;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String pullUrl;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString content;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer msgSt;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String extra;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String extraInfo;

    public GateMessage(Long msgId, Integer msgType, Integer businessId, String pullUrl, ByteString content, Integer msgSt, String extra, String extraInfo) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.businessId = businessId;
        this.pullUrl = pullUrl;
        this.content = content;
        this.msgSt = msgSt;
        this.extra = extra;
        this.extraInfo = extraInfo;
    }

    private GateMessage(Builder builder) {
        this(builder.msgId, builder.msgType, builder.businessId, builder.pullUrl, builder.content, builder.msgSt, builder.extra, builder.extraInfo);
        // Wire's base class uses setBuilder to take over data the builder holds outside the
        // declared fields, such as unknown fields read from the wire.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GateMessage)) return false;
        GateMessage o = (GateMessage) other;
        // Each pair goes through the base class's two-argument equals, so two nulls in the same
        // field count as equal, and the content ByteStrings compare by their bytes.
        return equals(msgId, o.msgId)
                && equals(msgType, o.msgType)
                && equals(businessId, o.businessId)
                && equals(pullUrl, o.pullUrl)
                && equals(content, o.content)
                && equals(msgSt, o.msgSt)
                && equals(extra, o.extra)
                && equals(extraInfo, o.extraInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty, so a message whose fields all hash to 0, for example one
        // with every field null, is recomputed on each call and still returns 0.
        if (result == 0) {
            result = msgId != null ? msgId.hashCode() : 0;
            result = result * 37 + (msgType != null ? msgType.hashCode() : 0);
            result = result * 37 + (businessId != null ? businessId.hashCode() : 0);
            result = result * 37 + (pullUrl != null ? pullUrl.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (msgSt != null ? msgSt.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            // Each earlier term is multiplied by 37 once per later field. With only extraInfo set,
            // the result is just extraInfo.hashCode(), because every earlier term is 0.
            result = result * 37 + (extraInfo != null ? extraInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GateMessage> {
        public Long msgId;
        public Integer msgType;
        public Integer businessId;
        public String pullUrl;
        public ByteString content;
        public Integer msgSt;
        public String extra;
        public String extraInfo;

        public Builder() {
        }

        public Builder(GateMessage message) {
            super(message);
            // super runs first, as Java requires; a null message then leaves every field null, the
            // same as the no-argument constructor.
            if (message == null) return;
            this.msgId = message.msgId;
            this.msgType = message.msgType;
            this.businessId = message.businessId;
            this.pullUrl = message.pullUrl;
            // The ByteString is shared rather than copied. Okio's ByteString is immutable, so the
            // builder and the message cannot change each other's content.
            this.content = message.content;
            this.msgSt = message.msgSt;
            this.extra = message.extra;
            this.extraInfo = message.extraInfo;
        }

        public Builder setMsgId(Long msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder setMsgType(Integer msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder setBusinessId(Integer businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
            return this;
        }

        public Builder setContent(ByteString content) {
            this.content = content;
            return this;
        }

        public Builder setMsgSt(Integer msgSt) {
            this.msgSt = msgSt;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        @Override
        public GateMessage build() {
            return new GateMessage(this);
        }
    }
}
