/*
 * Carries identifying details of the calling client (application name and version, device id, SDK
 * version, operating-system type and a timestamp) as a Wire protobuf message. The four string
 * fields are marked REQUIRED, but only Builder.build() enforces that, through checkRequiredFields.
 * The public six-argument constructor stores whatever it is given. The private constructor
 * delegates to it and then calls setBuilder, so unknown fields held by the builder reach the
 * message. Equality and the cached hash both cover all six fields in declaration order.
 */
package app.protocol.messages;

import com.didi.hawiinav.v2.pb.order_route_api_proto.enumOSType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Client information
 */
public final class ClientInfo extends Message {

    /**
     * The DEFAULT_ constants are never assigned by the constructors. An unset field stays null,
     * and readers fall back to these values themselves.
     */
    public static final String DEFAULT_APPNAME = "";

    public static final String DEFAULT_APPVERSION = "";

    public static final String DEFAULT_DEVICEID = "";

    public static final String DEFAULT_SDKVERSION = "";

    /**
     * Default OS type for an osType that was left unset.
     */
    public static final enumOSType DEFAULT_OSTYPE = enumOSType.Android;

    /**
     * Boxed Long, so it can be compared directly with the nullable timestamp field.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * name of the application
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String appName;

    /**
     * version of the application
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String appVersion;

    /**
     * device id
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String deviceId;

    /**
     * version of the sdk
     */
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String sdkVersion;

    /**
     * type of the operating system
     */
    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final enumOSType osType;

    /**
     * timestamp
     */
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long timestamp;

    /**
     * Field values are taken first through the public constructor. setBuilder then copies the
     * builder's unknown fields onto the new message.
     */
    private ClientInfo(Builder builder) {
        this(builder.appName, builder.appVersion, builder.deviceId, builder.sdkVersion, builder.osType, builder.timestamp);
        setBuilder(builder);
    }

    /**
     * Plain field assignment with no validation, so a message built here can have null required
     * fields that build() would have rejected.
     */
    public ClientInfo(String appName, String appVersion, String deviceId, String sdkVersion, enumOSType osType, Long timestamp) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
        this.osType = osType;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClientInfo)) return false;
        ClientInfo o = (ClientInfo) other;
        // Fields are compared one by one with the Message null-safe equals helper, and the chain
        // stops at the first difference.
        return equals(appName, o.appName)
                && equals(appVersion, o.appVersion)
                && equals(deviceId, o.deviceId)
                && equals(sdkVersion, o.sdkVersion)
                && equals(osType, o.osType)
                && equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each null field adds 0, then the total is multiplied by 37 before the next field is
            // added. For example, with only timestamp = 5L set, every earlier step stays 0 and the
            // result is Long.hashCode(5) = 5.
            result = appName != null ? appName.hashCode() : 0;
            result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (sdkVersion != null ? sdkVersion.hashCode() : 0);
            result = result * 37 + (osType != null ? osType.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            // A field combination whose hash really is 0 is never cached and gets recomputed on
            // every call. The result is still correct.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClientInfo> {

        public String appName;

        public String appVersion;

        public String deviceId;

        public String sdkVersion;

        public enumOSType osType;

        public Long timestamp;

        public Builder() {
        }

        /**
         * super(message) copies unknown fields. A null message leaves every field null, like the
         * no-argument builder.
         */
        public Builder(ClientInfo message) {
            super(message);
            if (message == null) return;
            this.appName = message.appName;
            this.appVersion = message.appVersion;
            this.deviceId = message.deviceId;
            this.sdkVersion = message.sdkVersion;
            this.osType = message.osType;
            this.timestamp = message.timestamp;
        }

        /**
         * name of the application
         */
        public Builder setAppName(String appName) {
            // The setters accept null, so a required field can be cleared here and only fails
            // later in build().
            this.appName = appName;
            return this;
        }

        /**
         * version of the application
         */
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * device id
         */
        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * version of the sdk
         */
        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        /**
         * type of the operating system
         */
        public Builder setOsType(enumOSType osType) {
            this.osType = osType;
            return this;
        }

        /**
         * timestamp
         */
        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public ClientInfo build() {
            // Throws if any of appName, appVersion, deviceId or sdkVersion is still null. osType
            // and timestamp are optional and may stay null.
            checkRequiredFields();
            return new ClientInfo(this);
        }
    }
}
