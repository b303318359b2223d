/*
 * Defines an immutable Wire protocol-buffer message with one required int platform field and five
 * optional string fields, plus a mutable builder for it. Callers fill DeviceInfoBuilder through
 * chained setters. build() then checks the required field and passes the builder to the
 * constructors, which copy each value into a final field and hand the builder to setBuilder.
 * equals compares the six fields null-safely, and hashCode caches its result in the inherited
 * hashCode field. A builder can also start from an existing message to produce an edited copy.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeviceInfo2 extends Message {

    public static final String DEFAULT_APP_ID = "";
    public static final String DEFAULT_DEVICE_ID = "";
    public static final String DEFAULT_OS_VERSION = "";
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_LOCALE = "";
    public static final Integer DEFAULT_PLATFORM = 0;

    /**
     * Tag 1 and REQUIRED: build() fails while the builder's platform is null.
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer platform;

    @ProtoField(tag = 2, type = STRING)
    public final String appId;

    @ProtoField(tag = 3, type = STRING)
    public final String deviceId;

    @ProtoField(tag = 4, type = STRING)
    public final String osVersion;

    @ProtoField(tag = 5, type = STRING)
    public final String channel;

    @ProtoField(tag = 6, type = STRING)
    public final String locale;

    /**
     * build() uses this constructor; the Void argument only tells this overload apart from the
     * others and is passed as null.
     */
    public DeviceInfo2(DeviceInfoBuilder deviceinfo2builder, Void devicemarker) {
        this(deviceinfo2builder);
    }

    public DeviceInfo2(Integer integer, String s, String s2, String s3, String s4, String s5) {
        platform = integer;
        appId = s;
        deviceId = s2;
        osVersion = s3;
        channel = s4;
        locale = s5;
    }

    /**
     * Copies the builder's six fields into the final fields, then setBuilder lets the Wire base
     * copy unknown fields held by the builder.
     */
    public DeviceInfo2(DeviceInfoBuilder b) {
        this(b.platform, b.appId, b.deviceId, b.osVersion, b.channel, b.locale);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof DeviceInfo2))
            return false;
        DeviceInfo2 o = (DeviceInfo2) obj;
        // Only the six declared fields are compared, and the inherited equals helper treats two
        // nulls as equal; evaluation stops at the first mismatch.
        return equals(platform, o.platform) && equals(appId, o.appId) && equals(deviceId, o.deviceId) && equals(osVersion, o.osVersion) && equals(channel, o.channel) && equals(locale, o.locale);
    }



    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed, so a message whose hash really is 0 recomputes it on
        // every call.
        int i = hashCode;
        if (i == 0) {
            // Example: platform 1 with every string null gives 1, 37, 1369, 50653, 1874161, then
            // 69343957; null fields add 0, and int overflow wraps silently.
            i = platform != null ? platform.hashCode() : 0;
            i = i * 37 + (appId != null ? appId.hashCode() : 0);
            i = i * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            i = i * 37 + (osVersion != null ? osVersion.hashCode() : 0);
            i = i * 37 + (channel != null ? channel.hashCode() : 0);
            i = i * 37 + (locale != null ? locale.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class DeviceInfoBuilder extends Message.Builder<DeviceInfo2> {

        public Integer platform;
        public String appId;
        public String deviceId;
        public String osVersion;
        public String channel;
        public String locale;

        public DeviceInfoBuilder() {
        }

        /**
         * super(message) runs first; with a null message the early return leaves every field null,
         * as the no-argument constructor does.
         */
        public DeviceInfoBuilder(DeviceInfo2 message) {
            super(message);
            if (message == null)
                return;

            platform = message.platform;
            appId = message.appId;
            deviceId = message.deviceId;
            osVersion = message.osVersion;
            channel = message.channel;
            locale = message.locale;
        }

        public DeviceInfoBuilder setPlatform(Integer integer) {
            platform = integer;
            return this;
        }

        public DeviceInfoBuilder setAppId(String s) {
            appId = s;
            return this;
        }

        public DeviceInfoBuilder setDeviceId(String s) {
            deviceId = s;
            return this;
        }

        public DeviceInfoBuilder setOsVersion(String s) {
            osVersion = s;
            return this;
        }

        public DeviceInfoBuilder setChannel(String s) {
            channel = s;
            return this;
        }

        public DeviceInfoBuilder setLocale(String s) {
            locale = s;
            return this;
        }

        @Override
        public DeviceInfo2 build() {
            // Throws before construction if platform, the one REQUIRED field, is still null.
            checkRequiredFields();
            return new DeviceInfo2(this, null);
        }

    }

}
