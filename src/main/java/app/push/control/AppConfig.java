/*
 * Carries the settings a push client is configured with: app identity, device and location,
 * channel, server URL, timeouts, retry count and a DNS lookup. An instance can only be made from
 * an AppConfigBuilder, since the constructor takes one and copies every field from it. toBuilder
 * works the other way, so a config is changed by copying it into a builder, altering fields and
 * building again. Construction requires a non-empty appId, while isValid checks context, channel
 * and deviceId separately.
 */
package app.push.control;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    private String appKey;

    private String deviceId;

    private double latitude;

    private double longitude;

    private int versionCode;

    private int platform;

    private String channel;

    private String appId;

    private String appSecret;

    private String appType;

    private String serverUrl;

    private Context context;

    /**
     * This map is filled from the builder's extras by putAll, so later changes to the builder's
     * map do not reach this config; the values themselves are shared, not copied.
     */
    private Map<String, Object> extras = new HashMap<>();

    private int timeout;

    private int retryCount;

    private DnsLookup dns;


    /**
     * Copies every builder field, then throws IllegalArgumentException if appId is null or empty,
     * so nothing is returned on failure. Unset numeric fields arrive as 0 and unset strings as
     * null. For example, a builder given only appId and context yields timeout 0, retryCount 0 and
     * a null channel.
     */
    public AppConfig(AppConfigBuilder configBuilder) {
        context = configBuilder.context;
        appKey = configBuilder.appKey;
        channel = configBuilder.channel;
        platform = configBuilder.platform;
        deviceId = configBuilder.deviceId;
        versionCode = configBuilder.versionCode;
        latitude = configBuilder.latitude;
        longitude = configBuilder.longitude;
        timeout = configBuilder.timeout;
        retryCount = configBuilder.retryCount;
        extras.putAll(configBuilder.extras);
        this.dns = configBuilder.dns;
        this.appId = configBuilder.appId;
        this.appSecret = configBuilder.appSecret;
        this.appType = configBuilder.appType;
        this.serverUrl = configBuilder.serverUrl;
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null or empty!");
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppType() {
        return appType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /*
   * return a configBuilder prefilled with this configuration.
   * */
    public AppConfigBuilder toBuilder() {
        return new AppConfigBuilder(this);
    }

    /**
     * Returns false if context is null or if channel or deviceId is null or empty, and true
     * otherwise. build does not call this, so a config can exist and still be invalid; callers
     * must check it themselves.
     */
    public boolean isValid() {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        return true;
    }

    public String getAppId() {
        return appId;
    }

    public int getTimeout() {
        return timeout;
    }

    public Context getContext() {
        return context;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public DnsLookup getDns() {
        return dns;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A mutable, unsynchronized builder: each setter stores its argument and returns this for
     * chaining. build may be called many times, and each call produces a separate AppConfig with
     * its own extras map.
     */
    public static final class AppConfigBuilder {

        private String deviceId;

        private double latitude;

        private double longitude;

        private String appKey;

        private int versionCode;

        private int platform;

        private String channel;

        private Context context;

        private Map<String, Object> extras = new HashMap<>();

        private int timeout;

        private int retryCount;

        /**
         * Starts at DnsLookup.DEFAULT, and dns rejects null, so a built config always has a
         * non-null dns.
         */
        private DnsLookup dns = DnsLookup.DEFAULT;

        private String appId;

        private String appSecret;

        private String appType;

        private String serverUrl;

        public AppConfigBuilder() {

        }

        /**
         * Prefills every field from an existing config; toBuilder uses this. extras is copied into
         * this builder's own map, so editing it leaves the source config untouched.
         */
        public AppConfigBuilder(AppConfig appConfig) {
            this.context = appConfig.context;
            this.appKey = appConfig.appKey;
            this.channel = appConfig.channel;
            this.platform = appConfig.platform;
            this.deviceId = appConfig.deviceId;
            this.versionCode = appConfig.versionCode;
            this.latitude = appConfig.latitude;
            this.longitude = appConfig.longitude;
            this.timeout = appConfig.timeout;
            this.retryCount = appConfig.retryCount;
            this.extras.putAll(appConfig.extras);
            this.dns = appConfig.dns;
            this.appId = appConfig.appId;
            this.appSecret = appConfig.appSecret;
            this.appType = appConfig.appType;
            this.serverUrl = appConfig.serverUrl;
        }

        public AppConfigBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AppConfigBuilder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public AppConfigBuilder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public AppConfigBuilder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AppConfigBuilder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public AppConfigBuilder platform(int platform) {
            this.platform = platform;
            return this;
        }

        public AppConfigBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public AppConfigBuilder appType(String appType) {
            this.appType = appType;
            return this;
        }

        public AppConfigBuilder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public AppConfigBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Throws IllegalArgumentException from the AppConfig constructor when appId is null or
         * empty.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }

        public AppConfigBuilder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public AppConfigBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public AppConfigBuilder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public AppConfigBuilder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public AppConfigBuilder dns(DnsLookup dns) {
            if (dns == null) {
                throw new IllegalArgumentException("dns must be not null");
            }
            this.dns = dns;
            return this;
        }

        /**
         * Merges into the existing extras rather than replacing them: keys already present are
         * overwritten and others are kept. A null map makes HashMap.putAll throw
         * NullPointerException.
         */
        public AppConfigBuilder extras(Map<String, Object> extras) {
            this.extras.putAll(extras);
            return this;
        }
    }
}
