/*
 * Immutable protobuf message, modeled on the Wire runtime, that carries client and device details.
 * A mutable ClientInfoBuilder collects field values through chainable setters. build() checks the
 * four required strings and then hands the builder to the constructor, and the resulting message
 * exposes final public fields. A builder can also be seeded from an existing message to derive a
 * modified copy. equals compares all six fields, and hashCode folds them with a multiplier of 37
 * and caches the result in the base class's hashCode field.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.enumOSType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientInfo extends Message {
    /**
     * The constructors here do not apply the DEFAULT_ constants, so a field left unset stays null
     * in the built message.
     */
    public static final String DEFAULT_APP_VERSION = "";

    public static final String DEFAULT_DEVICE_MODEL = "";

    public static final String DEFAULT_OS_VERSION = "";

    public static final String DEFAULT_DEVICE_ID = "";

    public static final enumOSType DEFAULT_OS_TYPE = enumOSType.Android;

    public static final Long DEFAULT_BUILD_NUMBER = 0L;

    /**
     * Tags 1 to 4 are REQUIRED, so build() fails unless each of these four strings was set. Tag
     * numbers fix each field's identity in encoded bytes and must not be renumbered.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 1)
    public final String appVersion;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 2)
    public final String deviceModel;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 3)
    public final String osVersion;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 4)
    public final String deviceId;

    /**
     * osType and buildNumber are optional and may still be null after build().
     */
    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final enumOSType osType;

    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long buildNumber;

    public static final class ClientInfoBuilder extends com.squareup.wire.Message.Builder<ClientInfo> {
        public String appVersion;

        public String deviceModel;

        public String osVersion;

        public String deviceId;

        public enumOSType osType;

        public Long buildNumber;

        public ClientInfoBuilder() {
        }

        public ClientInfo.ClientInfoBuilder setAppVersion(String value) {
            this.appVersion = value;
            return this;
        }

        public ClientInfo.ClientInfoBuilder setDeviceModel(String value) {
            this.deviceModel = value;
            return this;
        }

        public ClientInfo.ClientInfoBuilder setOsVersion(String value) {
            this.osVersion = value;
            return this;
        }

        public ClientInfo.ClientInfoBuilder setDeviceId(String value) {
            this.deviceId = value;
            return this;
        }

        public ClientInfo.ClientInfoBuilder setOsType(enumOSType value) {
            this.osType = value;
            return this;
        }

        public ClientInfo.ClientInfoBuilder setBuildNumber(Long value) {
            this.buildNumber = value;
            return this;
        }

        @Override
        public ClientInfo build() {
            // Runs before construction, so a builder with any REQUIRED field unset fails here
            // instead of yielding a message with missing values.
            checkRequiredFields();
            return new ClientInfo(this);
        }

        public ClientInfoBuilder(ClientInfo message) {
            // super(message) lets the Wire base builder take over the message's own state. With a
            // null message every field stays null, as with the no-argument constructor.
            super(message);
            if (message != null) {
                this.appVersion = message.appVersion;
                this.deviceModel = message.deviceModel;
                this.osVersion = message.osVersion;
                this.deviceId = message.deviceId;
                this.osType = message.osType;
                this.buildNumber = message.buildNumber;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientInfo)) {
            return false;
        }
        ClientInfo o = (ClientInfo) other;
        // Each field goes through the base class's equals helper, so two messages match only when
        // all six fields agree, nulls included.
        return equals(this.appVersion, o.appVersion) && equals(this.deviceModel, o.deviceModel) && equals(this.osVersion, o.osVersion) && equals(this.deviceId, o.deviceId) && equals(this.osType, o.osType) && equals(this.buildNumber, o.buildNumber) ? true : false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A message whose fields
        // hash to 0, such as one with every field null, is therefore recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            // Fields are folded in declaration order as h = h * 37 + fieldHash, with 0 for null.
            // For example, with only buildNumber = 5L set, every earlier term is 0 and the result
            // is 5. Overflow wraps silently.
            int result2 = ((this.appVersion != null ? this.appVersion.hashCode() : 0) * 37) + (this.deviceModel != null ? this.deviceModel.hashCode() : 0);
            if (this.osVersion != null) {
                hashCode = this.osVersion.hashCode();
            } else {
                hashCode = 0;
            }
            result2 = ((result2 * 37) + hashCode) * 37;
            if (this.deviceId != null) {
                hashCode = this.deviceId.hashCode();
            } else {
                hashCode = 0;
            }
            result2 = ((result2 + hashCode) * 37) + (this.osType != null ? this.osType.hashCode() : 0);
            if (this.buildNumber != null) {
                hashCode = this.buildNumber.hashCode();
            } else {
                hashCode = 0;
            }
            result = (result2 * 37) + hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public ClientInfo(String appVersion, String deviceModel, String osVersion, String deviceId, enumOSType osType, Long buildNumber) {
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.deviceId = deviceId;
        this.osType = osType;
        this.buildNumber = buildNumber;
    }

    public ClientInfo(ClientInfo.ClientInfoBuilder builder) {
        this(builder.appVersion, builder.deviceModel, builder.osVersion, builder.deviceId, builder.osType, builder.buildNumber);
        // setBuilder runs after the fields are assigned so the base class can take over any
        // unknown fields the builder collected.
        setBuilder(builder);
    }
}
