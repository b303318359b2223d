/*
 * Wire protobuf request that pairs an enum tag (field 1) with an opaque byte payload (field 2). It
 * is made either from both values or through Builder, whose build hands the builder to the
 * constructor, which copies both fields and then calls setBuilder. Two requests are equal when
 * both fields match, and hashCode computes once and caches in the inherited hashCode field.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CommonAsyncReq extends Message {

    /**
     * Defaults are Type.Default and an empty byte string, but neither constructor applies them; an
     * unset builder field becomes null in the message.
     */
    public static final Type defaultType = Type.Default;
    public static final ByteString defaultData = ByteString.EMPTY;
    /**
     * 业务区分标记 Type类型
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final Type type;
    /**
     * 业务数据
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString data;

    public CommonAsyncReq(Builder builder) {
        this(builder.type, builder.data);
        setBuilder(builder);
    }

    public CommonAsyncReq(Type type, ByteString data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonAsyncReq)) {
            return false;
        }
        CommonAsyncReq other = (CommonAsyncReq) o;
        // Both fields go through the inherited equals helper, so the byte payloads are compared by
        // content.
        return (equals(this.type, other.type)) && (equals(this.data, other.data));
    }

    @Override
    public int hashCode() {
        // A cached value of 0 triggers computation, with a null field counting as 0. For example,
        // type hash 4 and data hash 9 give 4*37+9=157, which is then cached. A real hash of 0 is
        // recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.type != null ? this.type.hashCode() : 0) * 37 + (this.data !=
                    null ? this.data.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public enum Type
            implements ProtoEnum {
        Default(0),
        Multi(1);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends Message.Builder<CommonAsyncReq> {
        public Type type;
        public ByteString data;

        public Builder() {
        }

        public Builder(CommonAsyncReq message) {
            super(message);
            // With a null message the builder starts empty, as if created by the no-argument
            // constructor.
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.data = message.data;
        }

        /**
         * 业务区分标记 Type类型
         */
        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        /**
         * 业务数据
         */
        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public CommonAsyncReq build() {
            return new CommonAsyncReq(this);
        }
    }
}
