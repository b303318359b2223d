/*
 * Holds one immutable Wire-encoded description of a client app and the device it runs on. It has
 * fourteen tagged fields, and the first three (app name, app version, platform) are REQUIRED.
 * Callers fill the nested Builder through chained setters, direct field writes or by copying an
 * existing message, then call build(). build() checks the required fields before the private
 * constructor copies every builder field into the final message fields. equals compares all
 * fourteen fields in tag order, and hashCode folds the same fields into a value cached in the
 * inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeviceInfo extends Message {
    /**
     * The String defaults are all the empty string. Neither constructor applies any DEFAULT_
     * constant, so a field left unset stays null in the built message.
     */
    public static final String DEFAULT_APP_NAME = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final String DEFAULT_DEVICE_MODEL = "";
    public static final String DEFAULT_LOCALE = "";
    public static final String DEFAULT_TIMEZONE = "";
    public static final String DEFAULT_CARRIER = "";
    public static final String DEFAULT_USER_AGENT = "";
    /**
     * The numeric defaults chain back to DEFAULT_PLATFORM, so DEFAULT_OS_VERSION,
     * DEFAULT_SDK_LEVEL, DEFAULT_WIDTH, DEFAULT_HEIGHT and DEFAULT_NETWORK_TYPE are all this same
     * Integer 0. Changing DEFAULT_PLATFORM changes every one of them, while DEFAULT_TIMESTAMP is a
     * separate Long 0L.
     */
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final Integer DEFAULT_OS_VERSION = DEFAULT_PLATFORM;
    public static final Integer DEFAULT_SDK_LEVEL = DEFAULT_OS_VERSION;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Integer DEFAULT_WIDTH = DEFAULT_SDK_LEVEL;
    public static final Integer DEFAULT_HEIGHT = DEFAULT_WIDTH;
    public static final Integer DEFAULT_NETWORK_TYPE = DEFAULT_HEIGHT;
    @ProtoField(label = REQUIRED, type = STRING, tag = 1)
    public final String appName;
    @ProtoField(label = REQUIRED, type = STRING, tag = 2)
    public final String appVersion;
    @ProtoField(label = REQUIRED, type = INT32, tag = 3)
    public final Integer platform;
    @ProtoField(type = INT32, tag = 4)
    public final Integer osVersion;
    @ProtoField(type = INT32, tag = 5)
    public final Integer sdkLevel;
    @ProtoField(type = STRING, tag = 6)
    public final String deviceModel;
    /**
     * Tag 7 is UINT64 on the wire but a signed Long here, so values at or above 2^63 read back as
     * negative numbers.
     */
    @ProtoField(type = UINT64, tag = 7)
    public final Long timestamp;
    /**
     * Width and height are UINT32 held in a signed Integer, so wire values above Integer.MAX_VALUE
     * show up negative.
     */
    @ProtoField(type = UINT32, tag = 8)
    public final Integer width;
    @ProtoField(type = UINT32, tag = 9)
    public final Integer height;
    @ProtoField(type = STRING, tag = 10)
    public final String locale;
    @ProtoField(type = STRING, tag = 11)
    public final String timezone;
    @ProtoField(type = STRING, tag = 12)
    public final String carrier;
    @ProtoField(type = INT32, tag = 13)
    public final Integer networkType;
    @ProtoField(type = STRING, tag = 14)
    public final String userAgent;

    /**
     * Only build() calls this constructor. It unpacks the builder in the public constructor's
     * argument order, then hands the builder to the Message base class through setBuilder.
     */
    private DeviceInfo(Builder builder) {
        this(builder.appName, builder.appVersion, builder.platform, builder.osVersion, builder.sdkLevel, builder.deviceModel, builder.timestamp, builder.width, builder.height, builder.locale, builder.timezone, builder.carrier, builder.networkType, builder.userAgent);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given without a required-field check. A message made here can
     * therefore have a null appName, appVersion or platform; only Builder.build() enforces those
     * three.
     */
    public DeviceInfo(final String appName, final String appVersion, final Integer platform, final Integer osVersion, final Integer sdkLevel, final String deviceModel, final Long timestamp, final Integer width, final Integer height, final String locale, final String timezone, final String carrier, final Integer networkType, final String userAgent) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.platform = platform;
        this.osVersion = osVersion;
        this.sdkLevel = sdkLevel;
        this.deviceModel = deviceModel;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.locale = locale;
        this.timezone = timezone;
        this.carrier = carrier;
        this.networkType = networkType;
        this.userAgent = userAgent;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity short-circuits to true. Any object that is not a DeviceInfo, null included, is
        // unequal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        final DeviceInfo other = (DeviceInfo) obj;
        // Each field is compared with the two-argument equals helper inherited from Message,
        // returning false at the first mismatch.
        if (!equals(this.appName, other.appName)) {
            return false;
        }
        if (!equals(this.appVersion, other.appVersion)) {
            return false;
        }
        if (!equals(this.platform, other.platform)) {
            return false;
        }
        if (!equals(this.osVersion, other.osVersion)) {
            return false;
        }
        if (!equals(this.sdkLevel, other.sdkLevel)) {
            return false;
        }
        if (!equals(this.deviceModel, other.deviceModel)) {
            return false;
        }
        if (!equals(this.timestamp, other.timestamp)) {
            return false;
        }
        if (!equals(this.width, other.width)) {
            return false;
        }
        if (!equals(this.height, other.height)) {
            return false;
        }
        if (!equals(this.locale, other.locale)) {
            return false;
        }
        if (!equals(this.timezone, other.timezone)) {
            return false;
        }
        if (!equals(this.carrier, other.carrier)) {
            return false;
        }
        if (!equals(this.networkType, other.networkType)) {
            return false;
        }
        if (!equals(this.userAgent, other.userAgent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose fields fold to 0, such as one with every field null, is therefore
        // recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Folds the fields in tag order as h = h*37 + fieldHash, with null counting as 0. The
            // three statements form one continuous chain, so a message with only appName set (hash
            // H) gives H*37^13 with int overflow. Reordering any term changes every hash value.
            hashCode = (((((this.appName != null ? this.appName.hashCode() : 0) * 37 + (this.appVersion != null ? this.appVersion.hashCode() : 0)) * 37 + (this.platform != null ? this.platform.hashCode() : 0)) * 37 + (this.osVersion != null ? this.osVersion.hashCode() : 0)) * 37 + (this.sdkLevel != null ? this.sdkLevel.hashCode() : 0)) * 37 + (this.deviceModel != null ? this.deviceModel.hashCode() : 0);
            hashCode = (hashCode * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37 + (this.width != null ? this.width.hashCode() : 0);
            hashCode = (((((hashCode * 37 + (this.height != null ? this.height.hashCode() : 0)) * 37 + (this.locale != null ? this.locale.hashCode() : 0)) * 37 + (this.timezone != null ? this.timezone.hashCode() : 0)) * 37 + (this.carrier != null ? this.carrier.hashCode() : 0)) * 37 + (this.networkType != null ? this.networkType.hashCode() : 0)) * 37 + (this.userAgent != null ? this.userAgent.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Mutable counterpart of the message. Its public fields can be written directly or through the
     * chained setters, and nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<DeviceInfo> {
        public String appName;
        public String appVersion;
        public Integer platform;
        public Integer osVersion;
        public Integer sdkLevel;
        public String deviceModel;
        public Long timestamp;
        public Integer width;
        public Integer height;
        public String locale;
        public String timezone;
        public String carrier;
        public Integer networkType;
        public String userAgent;

        public Builder() {
        }

        /**
         * super(other) runs first so the base builder receives the source message. A null source
         * then leaves every field null, the same as the no-argument constructor.
         */
        public Builder(final DeviceInfo other) {
            super(other);
            if (other == null) {
                return;
            }
            this.appName = other.appName;
            this.appVersion = other.appVersion;
            this.platform = other.platform;
            this.osVersion = other.osVersion;
            this.sdkLevel = other.sdkLevel;
            this.deviceModel = other.deviceModel;
            this.timestamp = other.timestamp;
            this.width = other.width;
            this.height = other.height;
            this.locale = other.locale;
            this.timezone = other.timezone;
            this.carrier = other.carrier;
            this.networkType = other.networkType;
            this.userAgent = other.userAgent;
        }

        @Override
        public DeviceInfo build() {
            // checkRequiredFields from the Wire base builder throws when appName, appVersion or
            // platform is null, so a DeviceInfo built this way always has those three set.
            this.checkRequiredFields();
            return new DeviceInfo(this);
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns this for chaining.
         * A required field set to null is caught only at build().
         */
        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setPlatform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder setOsVersion(Integer osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setSdkLevel(Integer sdkLevel) {
            this.sdkLevel = sdkLevel;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setNetworkType(Integer networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
