/*
 * Wire protobuf message carrying an enum type at tag 1 and a raw byte payload at tag 2. Builder
 * collects both values, and build passes the builder to the constructor, which copies the fields
 * and calls setBuilder. Equality checks both fields, while hashCode computes its value once and
 * keeps it in the inherited hashCode field.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 长连接消息
 */
public final class PersistentConnMsg extends Message {

    /**
     * Defaults are UnknownType and an empty byte string; the constructors never fill them in, so
     * an unset builder field yields a null message field.
     */
    public static final Type defaultType = Type.UnknownType;
    public static final ByteString defaultData = ByteString.EMPTY;
    /**
     * 消息类型
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final Type type;
    /**
     * 业务数据
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString data;

    public PersistentConnMsg(Builder builder) {
        this(builder.type, builder.data);
        setBuilder(builder);
    }

    public PersistentConnMsg(Type type, ByteString data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PersistentConnMsg)) {
            return false;
        }
        PersistentConnMsg other = (PersistentConnMsg) o;
        // The inherited equals helper compares both fields, so payloads with the same bytes count
        // as equal.
        return (equals(this.type, other.type)) && (equals(this.data, other.data));
    }

    @Override
    public int hashCode() {
        // A stored 0 means no hash yet, and a null field counts as 0. For example, type hash 3 and
        // data hash 1 give 3*37+1=112, which is then stored. A real hash of 0 is recomputed on
        // each call.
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
        UnknownType(0),
        ReportDrvStatus(1);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends Message.Builder<PersistentConnMsg> {
        public Type type;
        public ByteString data;

        public Builder() {
        }

        public Builder(PersistentConnMsg message) {
            super(message);
            // A null message leaves the builder's fields unset once the base constructor has run.
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.data = message.data;
        }

        /**
         * 消息类型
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
        public PersistentConnMsg build() {
            return new PersistentConnMsg(this);
        }
    }
}
