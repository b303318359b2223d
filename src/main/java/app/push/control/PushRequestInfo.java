/*
 * Holds the parameters of one push connection request, which PushService.startConnection takes.
 * PushRequestInfoBuilder gathers sixteen values through chained setters. build then copies them,
 * via the builder's static read methods, into a new PushRequestInfo whose getters return them
 * unchanged.
 */
package app.push.control;

import app.proto.messages3.Article;

public class PushRequestInfo {

    /**
     * Getters return fields as stored. Strings and endpoint are null if never set on the builder,
     * and numbers default to 0.
     */
    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    public String getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getExtra() {
        return extra;
    }

    public int getCode() {
        return code;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getPlatform() {
        return platform;
    }

    public int getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Article getEndpoint() {
        return endpoint;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Identity and routing values. endpoint holds the Article object by reference, not a copy.
     */
    public String appKey;
    public int platform;
    public int channel;
    public String token;
    public String deviceId;
    public Article endpoint;

    /**
     * Two long timestamps, stored exactly as the caller passed them.
     */
    public long startTime;
    public long endTime;

    /**
     * Outcome and transport values. code is filled by setCode, whose parameter is named errorCode.
     */
    public int status;
    public int retryCount;
    public String tag;
    public int code;
    public int timeoutMs;
    public String url;
    public String body;
    public String extra;

    /**
     * Copies all sixteen builder fields through the static readers, so the object reflects the
     * builder at construction time. Later setter calls on the builder do not change it, though a
     * shared mutable object such as endpoint stays shared.
     */
    public PushRequestInfo(PushRequestInfoBuilder builder) {
        this.appKey = PushRequestInfoBuilder.readAppKey(builder);
        this.platform = PushRequestInfoBuilder.readPlatform(builder);
        this.channel = PushRequestInfoBuilder.readChannel(builder);
        this.token = PushRequestInfoBuilder.readToken(builder);
        this.deviceId = PushRequestInfoBuilder.readDeviceId(builder);
        this.endpoint = PushRequestInfoBuilder.readEndpoint(builder);
        this.startTime = PushRequestInfoBuilder.readStartTime(builder);
        this.endTime = PushRequestInfoBuilder.readEndTime(builder);
        this.status = PushRequestInfoBuilder.readStatus(builder);
        this.retryCount = PushRequestInfoBuilder.readRetryCount(builder);
        this.tag = PushRequestInfoBuilder.readTag(builder);
        this.code = PushRequestInfoBuilder.readCode(builder);
        this.timeoutMs = PushRequestInfoBuilder.readTimeoutMs(builder);
        this.url = PushRequestInfoBuilder.readUrl(builder);
        this.body = PushRequestInfoBuilder.readBody(builder);
        this.extra = PushRequestInfoBuilder.readExtra(builder);
    }

    /**
     * Each setter stores one value and returns this for chaining. Fields left unset keep Java
     * defaults of null, 0 or 0L.
     */
    public final static class PushRequestInfoBuilder {

        public String appKey;
        public int platform;
        public int channel;
        public String token;
        public String deviceId;
        public Article endpoint;

        public long startTime;
        public long endTime;

        public int status;
        public int retryCount;
        public String tag;
        public int code;
        public int timeoutMs;
        public String url;
        public String body;
        public String extra;

        /**
         * The static readers take the builder as an argument and are what the PushRequestInfo
         * constructor uses to read it. They add no checks.
         */
        public static String readAppKey(PushRequestInfoBuilder builder) {
            return builder.appKey;
        }

        public static int readPlatform(PushRequestInfoBuilder builder) {
            return builder.platform;
        }

        public static String readTag(PushRequestInfoBuilder builder) {
            return builder.tag;
        }

        public static int readCode(PushRequestInfoBuilder builder) {
            return builder.code;
        }

        public static int readTimeoutMs(PushRequestInfoBuilder builder) {
            return builder.timeoutMs;
        }

        public static String readUrl(PushRequestInfoBuilder builder) {
            return builder.url;
        }

        public static String readBody(PushRequestInfoBuilder builder) {
            return builder.body;
        }

        public static String readExtra(PushRequestInfoBuilder builder) {
            return builder.extra;
        }

        public static int readChannel(PushRequestInfoBuilder builder) {
            return builder.channel;
        }

        public static String readToken(PushRequestInfoBuilder builder) {
            return builder.token;
        }

        public static String readDeviceId(PushRequestInfoBuilder builder) {
            return builder.deviceId;
        }

        public static Article readEndpoint(PushRequestInfoBuilder builder) {
            return builder.endpoint;
        }

        public static long readStartTime(PushRequestInfoBuilder builder) {
            return builder.startTime;
        }

        public static long readEndTime(PushRequestInfoBuilder builder) {
            return builder.endTime;
        }

        public static int readStatus(PushRequestInfoBuilder builder) {
            return builder.status;
        }

        public static int readRetryCount(PushRequestInfoBuilder builder) {
            return builder.retryCount;
        }

        /**
         * Each call builds a new PushRequestInfo from the current values, so the same builder can
         * be altered and reused between builds.
         */
        public PushRequestInfo build() {
            return new PushRequestInfo(this);
        }

        /**
         * Setters can be called in any order and repeatedly; the last value set before build is
         * the one kept.
         */
        public PushRequestInfoBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public PushRequestInfoBuilder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public PushRequestInfoBuilder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public PushRequestInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Keeps the Article reference itself, so changes to that object after build show through
         * getEndpoint.
         */
        public PushRequestInfoBuilder setEndpoint(Article endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public PushRequestInfoBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public PushRequestInfoBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public PushRequestInfoBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public PushRequestInfoBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Stores the retry argument in retryCount without range checks, so a negative value is
         * kept as given.
         */
        public PushRequestInfoBuilder setRetryCount(int retry) {
            this.retryCount = retry;
            return this;
        }

        public PushRequestInfoBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public PushRequestInfoBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Stores its argument in timeoutMs with no conversion or bounds; for example, 5000 stays
         * 5000.
         */
        public PushRequestInfoBuilder setTimeoutMs(int timeout) {
            this.timeoutMs = timeout;
            return this;
        }

        public PushRequestInfoBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * errorCode becomes the code field that getCode reads back.
         */
        public PushRequestInfoBuilder setCode(int errorCode) {
            this.code = errorCode;
            return this;
        }

        public PushRequestInfoBuilder setStatus(int status) {
            this.status = status;
            return this;
        }
    }
}
