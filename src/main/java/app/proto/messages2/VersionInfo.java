/*
 * Wire protobuf message pairing an int32 version on tag 1 with a string name on tag 2, built
 * through the nested Builder or the two-value constructor; fields not set stay null.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VersionInfo extends Message {

    public static final Integer DEFAULT_VERSION = 0;
    public static final String DEFAULT_NAME = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer version;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;

    public VersionInfo(Builder builder) {
        this(builder.version, builder.name);
        // setBuilder lets the Wire base class keep the builder's unknown fields with the message.
        setBuilder(builder);
    }

    public VersionInfo(Integer version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VersionInfo)) return false;
        VersionInfo o = (VersionInfo) other;
        // Two messages match only when version and name are both equal, with null matching null.
        return equals(version, o.version)
                && equals(name, o.name);
    }

    @Override
    public int hashCode() {
        // Cached hash, with 0 meaning not yet computed; version 3 with name null gives 3*37 = 111.
        int result = hashCode;
        if (result == 0) {
            result = version != null ? version.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VersionInfo> {

        public Integer version;
        public String name;

        public Builder() {
            super();
        }

        /**
         * A null message yields an empty builder; otherwise version and name are carried over.
         */
        public Builder(VersionInfo message) {
            super(message);
            if (message == null) return;
            version = message.version;
            name = message.name;
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public VersionInfo build() {
            return new VersionInfo(this);
        }
    }
}
