/*
 * Defines a Wire protobuf message with a required unsigned code, two byte-string fields, an
 * unsigned timestamp, a boolean flag, an unsigned priority and a pair of unsigned offsets. The
 * nested Builder gathers values through chained setters. Its build checks the required code, then
 * the private constructor forwards all eight fields to the public constructor and attaches the
 * builder. Instances are immutable, compare field by field, and cache their hash.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RouteSegment extends Message {
    /**
     * UINT32 held in a signed Integer, so codes of 2^31 and above read back as negative; the same
     * holds for priority.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer code;
    /**
     * okio ByteString is immutable, so payload and signature are stored and shared by reference.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString payload;
    /**
     * UINT64 values in timestamp, startOffset and endOffset are held in signed Longs and turn
     * negative at 2^63 and above.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString signature;
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean verified;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer priority;
    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long startOffset;
    @ProtoField(tag = 8, type = Message.Datatype.UINT64)
    public final Long endOffset;
    public static final Integer DEFAULT_CODE;
    public static final ByteString DEFAULT_PAYLOAD;
    public static final Long DEFAULT_TIMESTAMP;
    public static final ByteString DEFAULT_SIGNATURE;
    public static final Boolean DEFAULT_VERIFIED;
    public static final Integer DEFAULT_PRIORITY;
    public static final Long DEFAULT_START_OFFSET;
    public static final Long DEFAULT_END_OFFSET;

    /**
     * The parameter type Builder is the nested RouteSegment.Builder, which hides Message.Builder
     * inside this class; for that reason the nested class names its superclass as Message.Builder
     * explicitly.
     */
    private RouteSegment(Builder routeSegmentBuilder) {
        this(routeSegmentBuilder.code, routeSegmentBuilder.payload, routeSegmentBuilder.timestamp, routeSegmentBuilder.signature, routeSegmentBuilder.verified, routeSegmentBuilder.priority, routeSegmentBuilder.startOffset, routeSegmentBuilder.endOffset);
        this.setBuilder(routeSegmentBuilder);
    }
    /**
     * Arguments follow tag order 1 to 8. The two ByteStrings, or any of the three Longs, can be
     * swapped without a compile error, and no required-field check runs here.
     */
    public RouteSegment(Integer integer, ByteString byteString, Long long1, ByteString byteString2, Boolean boolean1, Integer integer2, Long long2, Long long3) {
        this.code = integer;
        this.payload = byteString;
        this.timestamp = long1;
        this.signature = byteString2;
        this.verified = boolean1;
        this.priority = integer2;
        this.startOffset = long2;
        this.endOffset = long3;
    }

    /**
     * Compares all eight fields with the null-aware equals from Message; ByteString equality
     * compares contents, not identity.
     */
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof RouteSegment)) {
            return false;
        }
        RouteSegment routeSegment = (RouteSegment)o;
        return this.equals(this.code, routeSegment.code) && this.equals(this.payload, routeSegment.payload) && this.equals(this.timestamp, routeSegment.timestamp) && this.equals(this.signature, routeSegment.signature) && this.equals(this.verified, routeSegment.verified) && this.equals(this.priority, routeSegment.priority) && this.equals(this.startOffset, routeSegment.startOffset) && this.equals(this.endOffset, routeSegment.endOffset);
    }

    /**
     * No field here is repeated, so every null adds 0. The code's hash ends up multiplied by 37
     * seven times, wrapping on int overflow, while endOffset's hash is added unscaled. The result
     * is cached in the inherited field, with 0 meaning not yet computed.
     */
    public int hashCode() {
        int n = this.hashCode;
        if(n == 0) {
            n = this.code != null ? this.code.hashCode() : 0;
            n = (n * 37 + (this.payload != null ? this.payload.hashCode() : 0)) * 37;
            n = (n + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37;
            n = (n + (this.signature != null ? this.signature.hashCode() : 0)) * 37;
            n = (n + (this.verified != null ? this.verified.hashCode() : 0)) * 37;
            n = (n + (this.priority != null ? this.priority.hashCode() : 0)) * 37;
            n = (n + (this.startOffset != null ? this.startOffset.hashCode() : 0)) * 37;
            n = n + (this.endOffset != null ? this.endOffset.hashCode() : 0);
            this.hashCode = n;
        }
        return n;
    }

    static {
        DEFAULT_CODE = Integer.valueOf(0);
        // Byte fields default to ByteString.EMPTY rather than null, and the boolean flag defaults
        // to false.
        DEFAULT_PAYLOAD = ByteString.EMPTY;
        DEFAULT_TIMESTAMP = Long.valueOf(0L);
        DEFAULT_SIGNATURE = ByteString.EMPTY;
        DEFAULT_VERIFIED = Boolean.valueOf(false);
        DEFAULT_PRIORITY = Integer.valueOf(0);
        DEFAULT_START_OFFSET = Long.valueOf(0L);
        DEFAULT_END_OFFSET = Long.valueOf(0L);
    }

    /**
     * Holds public mutable fields; nothing is checked until build, and passing null to any setter
     * clears that field.
     */
    public static final class Builder extends Message.Builder<RouteSegment> {
        public Integer code;
        public ByteString payload;
        public Long timestamp;
        public ByteString signature;
        public Boolean verified;
        public Integer priority;
        public Long startOffset;
        public Long endOffset;

        public Builder() {
        }

        /**
         * Copies all eight fields by reference; a null message leaves them null after the call to
         * super.
         */
        public Builder(RouteSegment routeSegment) {
            super(routeSegment);
            if(routeSegment == null) {
                return;
            }
            this.code = routeSegment.code;
            this.payload = routeSegment.payload;
            this.timestamp = routeSegment.timestamp;
            this.signature = routeSegment.signature;
            this.verified = routeSegment.verified;
            this.priority = routeSegment.priority;
            this.startOffset = routeSegment.startOffset;
            this.endOffset = routeSegment.endOffset;
        }

        public Builder setCode(Integer n) {
            this.code = n;
            return this;
        }

        public Builder setPayload(ByteString byteString) {
            this.payload = byteString;
            return this;
        }

        public Builder setTimestamp(Long l) {
            this.timestamp = l;
            return this;
        }

        public Builder setSignature(ByteString byteString) {
            this.signature = byteString;
            return this;
        }

        public Builder setVerified(Boolean bl) {
            this.verified = bl;
            return this;
        }

        public Builder setPriority(Integer n) {
            this.priority = n;
            return this;
        }

        public Builder setStartOffset(Long l) {
            this.startOffset = l;
            return this;
        }

        public Builder setEndOffset(Long l) {
            this.endOffset = l;
            return this;
        }

        /**
         * checkRequiredFields fails while code is null, before any RouteSegment is made.
         */
        public RouteSegment build() {
            this.checkRequiredFields();
            return new RouteSegment(this);
        }
    }

}
