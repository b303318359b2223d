/*
 * Wire protobuf message with two fields: an enum type at tag 1 and a raw byte payload at tag 2. It
 * is built either from both values directly or through Builder. Builder.build passes the builder
 * itself to the constructor, which copies the fields and then attaches the builder via setBuilder.
 * Equality compares both fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 长连接消息
 */
public final class PersistentConnMsg extends Message {

    /**
     * Defaults are UnknownType and an empty byte string; the constructors do not substitute them,
     * so a field left unset on the builder stays null.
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
        PersistentConnMsg msg = (PersistentConnMsg) o;
        // Both fields are compared through the inherited equals helper, so equal type and equal
        // payload bytes make two messages equal.
        return (equals(this.type, msg.type)) && (equals(this.data, msg.data));
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, and a null field counts as 0. For example, type hash 5 and
        // data hash 2 give 5*37+2=187, which is stored for later calls. A hash that really is 0 is
        // recomputed on every call.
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
            // A null message leaves both builder fields unset once the base constructor has run.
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
