/*
 * Holds one immutable Wire protobuf message of 38 fields: 13 required fields under tags 1 to 13,
 * optional fields under tags 14 to 36, and two more under tags 100 and 101. Callers fill the
 * nested Builder through its chained setters, or seed it from an existing message, and then call
 * build(). build() checks the required fields and then passes every value to the all-fields
 * constructor, which stores each in a final field. equals compares all 38 fields, and hashCode
 * folds them into a value cached in the base class's hashCode field, so both rely on the fields
 * never changing after construction.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.enumOSType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Final, so the instanceof test in equals cannot be fooled by a subclass that adds state and
 * breaks symmetry.
 */
public final class ClientInfo extends Message {
    /**
     * These String defaults are compile-time constants, so the compiler inlines them into any code
     * that reads them, and changing one needs those callers recompiled.
     */
    public static final String DEFAULT_APP_KEY = "";
    public static final String DEFAULT_SECRET = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_USER_AGENT = "";
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_NETWORK = "";
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_ORDER_NO = "";
    public static final String DEFAULT_SDK_NAME = "sdk";
    public static final String DEFAULT_TRACE_ID = "";
    public static final String DEFAULT_SESSION_KEY = "";
    public static final String DEFAULT_REGION_CODE = "";

    /**
     * Tags 1 to 13 are REQUIRED, so each of them must be non-null before Builder.build() is
     * called, because checkRequiredFields rejects a builder with any of them unset. Tags fix the
     * wire format, and renumbering any of them breaks reading data encoded with the old numbers.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String clientId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String clientVersion;
    /**
     * UINT64 is held in a signed Long, so an unsigned value above Long.MAX_VALUE reads back as
     * negative; compare such values with Long.compareUnsigned rather than with < or >.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long timestamp;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean debugMode;
    /**
     * INT64, unlike the UINT64 fields, keeps the sign, so a negative value round-trips as written.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
    public final Long expireTime;
    /**
     * INT32 is a plain varint, so a negative code costs ten bytes on the wire, while a small
     * positive code costs one.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer platformCode;
    @ProtoField(tag = 7, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer channelCode;
    @ProtoField(tag = 8, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String deviceId;
    @ProtoField(tag = 9, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String deviceModel;
    @ProtoField(tag = 10, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long sequence;
    /**
     * With no type attribute, Wire takes the declared class, LocationInfo, as a nested message;
     * being required, origin must be non-null when build() runs.
     */
    @ProtoField(tag = 11, label = Message.Label.REQUIRED)
    public final LocationInfo origin;
    @ProtoField(tag = 12, label = Message.Label.REQUIRED)
    public final LocationInfo destination;
    @ProtoField(tag = 13, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String orderNo;
    /**
     * From tag 14 on, no label is given, which Wire treats as OPTIONAL: a null value means absent
     * and is left out of the encoding.
     */
    @ProtoField(tag = 14, type = Message.Datatype.UINT64)
    public final Long ttl;
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String sessionKey;
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String traceId;
    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String regionCode;
    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer retryCount;
    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public final String userAgent;
    @ProtoField(tag = 20, type = Message.Datatype.UINT64)
    public final Long createdAt;
    @ProtoField(tag = 21, type = Message.Datatype.BOOL)
    public final Boolean verified;
    @ProtoField(tag = 22, type = Message.Datatype.STRING)
    public final String language;
    @ProtoField(tag = 23, type = Message.Datatype.STRING)
    public final String countryCode;
    @ProtoField(tag = 24, type = Message.Datatype.STRING)
    public final String networkType;
    @ProtoField(tag = 25, type = Message.Datatype.BOOL)
    public final Boolean debug;
    /**
     * Nested Envelope message, optional; it wraps a LocationInfo of its own, so LocationInfo can
     * appear here as well as in origin and destination.
     */
    @ProtoField(tag = 26)
    public final Envelope extension;
    /**
     * REPEATED needs messageType spelled out because the element class is erased from List at
     * runtime. The constructor stores this list through Message.immutableCopyOf, while the
     * Builder's copy constructor uses Message.copyOf so the builder's list can still be edited.
     */
    @ProtoField(tag = 27, type = Message.Datatype.MESSAGE, label = Message.Label.REPEATED, messageType = DetailedRecord.class)
    public final List<DetailedRecord> items;
    @ProtoField(tag = 28, type = Message.Datatype.UINT64)
    public final Long updatedAt;
    @ProtoField(tag = 29, type = Message.Datatype.BOOL)
    public final Boolean cacheable;
    @ProtoField(tag = 30, type = Message.Datatype.STRING)
    public final String remark;
    @ProtoField(tag = 31, type = Message.Datatype.BOOL)
    public final Boolean compressed;
    @ProtoField(tag = 32, type = Message.Datatype.INT64)
    public final Long sequenceNum;
    @ProtoField(tag = 33, type = Message.Datatype.STRING)
    public final String label;
    @ProtoField(tag = 34, type = Message.Datatype.STRING)
    public final String source;
    @ProtoField(tag = 35, type = Message.Datatype.STRING)
    public final String channel;
    /**
     * ENUM field of the imported enumOSType; DEFAULT_OS_TYPE names Android as its default, but
     * nothing here fills that in when the field is null.
     */
    @ProtoField(tag = 36, type = Message.Datatype.ENUM)
    public final enumOSType osType;
    /**
     * Tags jump from 36 to 100. Fields are matched by number, not position, so the gap only
     * affects key size: any tag from 16 up needs a two-byte key, and for tag 100 that key is (100
     * << 3) | 2 = 802.
     */
    @ProtoField(tag = 100)
    public final DetailedRecord primary;
    @ProtoField(tag = 101, type = Message.Datatype.BOOL)
    public final Boolean flagged;
    /**
     * Boxed defaults are not compile-time constants, so they are set in textual order when the
     * class initialises, and any alias must stay below the constant it reads or it gets null. For
     * example, DEFAULT_SEQUENCE_NUM resolves through DEFAULT_UPDATED_AT, DEFAULT_CREATED_AT,
     * DEFAULT_TTL, DEFAULT_EXPIRE_TIME and DEFAULT_SEQUENCE to DEFAULT_TIMESTAMP, which is 0L.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Boolean DEFAULT_VERIFIED = Boolean.FALSE;
    public static final Long DEFAULT_SEQUENCE = ClientInfo.DEFAULT_TIMESTAMP;
    public static final Integer DEFAULT_INT_VALUE = 0;
    /**
     * Through this chain, DEFAULT_PLATFORM_CODE and DEFAULT_CHANNEL_CODE both end up as
     * DEFAULT_INT_VALUE, 0.
     */
    public static final Integer DEFAULT_PLATFORM_CODE = ClientInfo.DEFAULT_INT_VALUE;
    public static final Long DEFAULT_EXPIRE_TIME = ClientInfo.DEFAULT_SEQUENCE;
    public static final Long DEFAULT_TTL = ClientInfo.DEFAULT_EXPIRE_TIME;
    public static final Integer DEFAULT_CHANNEL_CODE = ClientInfo.DEFAULT_PLATFORM_CODE;
    public static final Long DEFAULT_CREATED_AT = ClientInfo.DEFAULT_TTL;
    public static final Boolean DEFAULT_DEBUG = Boolean.FALSE;
    public static final Boolean DEFAULT_FLAG = ClientInfo.DEFAULT_DEBUG;
    /**
     * Collections.emptyList() is a shared immutable list, so adding to DEFAULT_ITEMS throws
     * UnsupportedOperationException.
     */
    public static final List<DetailedRecord> DEFAULT_ITEMS = Collections.emptyList();
    public static final Long DEFAULT_UPDATED_AT = ClientInfo.DEFAULT_CREATED_AT;
    public static final Boolean DEFAULT_COMPRESSED = Boolean.FALSE;
    public static final Boolean DEFAULT_ENABLED = Boolean.TRUE;
    public static final Long DEFAULT_SEQUENCE_NUM = ClientInfo.DEFAULT_UPDATED_AT;
    public static final enumOSType DEFAULT_OS_TYPE = enumOSType.Android;
    public static final Boolean DEFAULT_CACHEABLE = Boolean.FALSE;

    /**
     * Stores the arguments as given, with no null or required-field check; that check runs only in
     * Builder.build(), so a message made directly here may lack required fields. items is the only
     * argument passed through a helper, Message.immutableCopyOf; no DEFAULT_ constant is applied
     * to any null argument.
     */
    public ClientInfo(String clientId, String clientVersion, Long timestamp, Boolean debugMode, Long expireTime, Integer platformCode, Integer channelCode, String deviceId, String deviceModel, Long sequence, LocationInfo origin, LocationInfo destination, String orderNo, Long ttl, String sessionKey, String traceId, String regionCode, Integer retryCount, String userAgent, Long createdAt, Boolean verified, String language, String countryCode, String networkType, Boolean debug, Envelope extension, List<DetailedRecord> items, Long updatedAt, Boolean cacheable, String remark, Boolean compressed, Long sequenceNum, String label, String source, String channel, enumOSType osType, DetailedRecord primary, Boolean flagged) {
        this.clientId = clientId;
        this.clientVersion = clientVersion;
        this.timestamp = timestamp;
        this.debugMode = debugMode;
        this.expireTime = expireTime;
        this.platformCode = platformCode;
        this.channelCode = channelCode;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.sequence = sequence;
        this.origin = origin;
        this.destination = destination;
        this.orderNo = orderNo;
        this.ttl = ttl;
        this.sessionKey = sessionKey;
        this.traceId = traceId;
        this.regionCode = regionCode;
        this.retryCount = retryCount;
        this.userAgent = userAgent;
        this.createdAt = createdAt;
        this.verified = verified;
        this.language = language;
        this.countryCode = countryCode;
        this.networkType = networkType;
        this.debug = debug;
        this.extension = extension;
        this.items = Message.immutableCopyOf(items);
        this.updatedAt = updatedAt;
        this.cacheable = cacheable;
        this.remark = remark;
        this.compressed = compressed;
        this.sequenceNum = sequenceNum;
        this.label = label;
        this.source = source;
        this.channel = channel;
        this.osType = osType;
        this.primary = primary;
        this.flagged = flagged;
    }

    /**
     * Delegates to the all-fields constructor, then setBuilder carries over any unknown fields the
     * builder holds, so tags this class does not declare survive a decode and re-encode.
     */
    public ClientInfo(Builder builder) {
        this(builder.clientId, builder.clientVersion, builder.timestamp, builder.debugMode, builder.expireTime, builder.platformCode, builder.channelCode, builder.deviceId, builder.deviceModel, builder.sequence, builder.origin, builder.destination, builder.orderNo, builder.ttl, builder.sessionKey, builder.traceId, builder.regionCode, builder.retryCount, builder.userAgent, builder.createdAt, builder.verified, builder.language, builder.countryCode, builder.networkType, builder.debug, builder.extension, builder.items, builder.updatedAt, builder.cacheable, builder.remark, builder.compressed, builder.sequenceNum, builder.label, builder.source, builder.channel, builder.osType, builder.primary, builder.flagged);
        this.setBuilder(builder);
    }

    /**
     * Compares the 38 fields in declaration order through the base class's two-argument equals and
     * stops at the first mismatch; nested messages and the items list are compared with their own
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientInfo)) {
            return false;
        }
        ClientInfo clientInfo = (ClientInfo)obj;
        return this.equals(this.clientId, clientInfo.clientId) && this.equals(this.clientVersion, clientInfo.clientVersion) && this.equals(this.timestamp, clientInfo.timestamp) && this.equals(this.debugMode, clientInfo.debugMode) && this.equals(this.expireTime, clientInfo.expireTime) && this.equals(this.platformCode, clientInfo.platformCode) && this.equals(this.channelCode, clientInfo.channelCode) && this.equals(this.deviceId, clientInfo.deviceId) && this.equals(this.deviceModel, clientInfo.deviceModel) && this.equals(this.sequence, clientInfo.sequence) && this.equals(this.origin, clientInfo.origin) && this.equals(this.destination, clientInfo.destination) && this.equals(this.orderNo, clientInfo.orderNo) && this.equals(this.ttl, clientInfo.ttl) && this.equals(this.sessionKey, clientInfo.sessionKey) && this.equals(this.traceId, clientInfo.traceId) && this.equals(this.regionCode, clientInfo.regionCode) && this.equals(this.retryCount, clientInfo.retryCount) && this.equals(this.userAgent, clientInfo.userAgent) && this.equals(this.createdAt, clientInfo.createdAt) && this.equals(this.verified, clientInfo.verified) && this.equals(this.language, clientInfo.language) && this.equals(this.countryCode, clientInfo.countryCode) && this.equals(this.networkType, clientInfo.networkType) && this.equals(this.debug, clientInfo.debug) && this.equals(this.extension, clientInfo.extension) && this.equals(this.items, clientInfo.items) && this.equals(this.updatedAt, clientInfo.updatedAt) && this.equals(this.cacheable, clientInfo.cacheable) && this.equals(this.remark, clientInfo.remark) && this.equals(this.compressed, clientInfo.compressed) && this.equals(this.sequenceNum, clientInfo.sequenceNum) && this.equals(this.label, clientInfo.label) && this.equals(this.source, clientInfo.source) && this.equals(this.channel, clientInfo.channel) && this.equals(this.osType, clientInfo.osType) && this.equals(this.primary, clientInfo.primary) && this.equals(this.flagged, clientInfo.flagged);
    }

    @Override
    public int hashCode() {
        // The base class's hashCode field is 0 until the hash is first computed, so a message
        // whose hash happens to be 0 is recomputed on every call, which costs time but gives the
        // same result.
        int n = this.hashCode;
        if (n == 0) {
            // Each step adds one field's hash and then multiplies by 37, wrapping silently on int
            // overflow; the last field is added without the multiply. For two fields a and b the
            // result is a*37 + b, so swapping the order of the fields changes the hash.
            n = (this.clientId != null ? this.clientId.hashCode() : 0) * 37;
            n = (n + (this.clientVersion != null ? this.clientVersion.hashCode() : 0)) * 37;
            n = (n + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37;
            n = (n + (this.debugMode != null ? this.debugMode.hashCode() : 0)) * 37;
            n = (n + (this.expireTime != null ? this.expireTime.hashCode() : 0)) * 37;
            n = (n + (this.platformCode != null ? this.platformCode.hashCode() : 0)) * 37;
            n = (n + (this.channelCode != null ? this.channelCode.hashCode() : 0)) * 37;
            n = (n + (this.deviceId != null ? this.deviceId.hashCode() : 0)) * 37;
            n = (n + (this.deviceModel != null ? this.deviceModel.hashCode() : 0)) * 37;
            n = (n + (this.sequence != null ? this.sequence.hashCode() : 0)) * 37;
            n = (n + (this.origin != null ? this.origin.hashCode() : 0)) * 37;
            n = (n + (this.destination != null ? this.destination.hashCode() : 0)) * 37;
            n = (n + (this.orderNo != null ? this.orderNo.hashCode() : 0)) * 37;
            n = (n + (this.ttl != null ? this.ttl.hashCode() : 0)) * 37;
            n = (n + (this.sessionKey != null ? this.sessionKey.hashCode() : 0)) * 37;
            n = (n + (this.traceId != null ? this.traceId.hashCode() : 0)) * 37;
            n = (n + (this.regionCode != null ? this.regionCode.hashCode() : 0)) * 37;
            n = (n + (this.retryCount != null ? this.retryCount.hashCode() : 0)) * 37;
            n = (n + (this.userAgent != null ? this.userAgent.hashCode() : 0)) * 37;
            n = (n + (this.createdAt != null ? this.createdAt.hashCode() : 0)) * 37;
            n = (n + (this.verified != null ? this.verified.hashCode() : 0)) * 37;
            n = (n + (this.language != null ? this.language.hashCode() : 0)) * 37;
            n = (n + (this.countryCode != null ? this.countryCode.hashCode() : 0)) * 37;
            n = (n + (this.networkType != null ? this.networkType.hashCode() : 0)) * 37;
            n = (n + (this.debug != null ? this.debug.hashCode() : 0)) * 37;
            n = (n + (this.extension != null ? this.extension.hashCode() : 0)) * 37;
            // a null list hashes as 1
            n = (n + (this.items != null ? this.items.hashCode() : 1)) * 37;
            // With every field null, n stays 0 up to items, becomes 37 there, and is then
            // multiplied by 37 ten more times; a power of an odd number is odd, so never 0, and
            // the cache keeps it.
            n = (n + (this.updatedAt != null ? this.updatedAt.hashCode() : 0)) * 37;
            n = (n + (this.cacheable != null ? this.cacheable.hashCode() : 0)) * 37;
            n = (n + (this.remark != null ? this.remark.hashCode() : 0)) * 37;
            n = (n + (this.compressed != null ? this.compressed.hashCode() : 0)) * 37;
            n = (n + (this.sequenceNum != null ? this.sequenceNum.hashCode() : 0)) * 37;
            n = (n + (this.label != null ? this.label.hashCode() : 0)) * 37;
            n = (n + (this.source != null ? this.source.hashCode() : 0)) * 37;
            n = (n + (this.channel != null ? this.channel.hashCode() : 0)) * 37;
            n = (n + (this.osType != null ? this.osType.hashCode() : 0)) * 37;
            n = (n + (this.primary != null ? this.primary.hashCode() : 0)) * 37;
            n = n + (this.flagged != null ? this.flagged.hashCode() : 0);
            // Threads racing here may each compute the hash, but every field is final, so they all
            // store the same number.
            this.hashCode = n;
        }
        return n;
    }

    /**
     * Mutable companion of ClientInfo whose fields can be assigned directly or through the
     * setters; build() reads them at call time, so one builder can produce several messages, each
     * seeing the values set at that moment.
     */
    public static final class Builder
    extends Message.Builder<ClientInfo> {
        public String clientId;
        public String clientVersion;
        public Long timestamp;
        public Boolean debugMode;
        public Long expireTime;
        public Integer platformCode;
        public Integer channelCode;
        public String deviceId;
        public String deviceModel;
        public Long sequence;
        public LocationInfo origin;
        public LocationInfo destination;
        public String orderNo;
        public Long ttl;
        public String sessionKey;
        public String traceId;
        public String regionCode;
        public Integer retryCount;
        public String userAgent;
        public Long createdAt;
        public Boolean verified;
        public String language;
        public String countryCode;
        public String networkType;
        public Boolean debug;
        public Envelope extension;
        public List<DetailedRecord> items;
        public Long updatedAt;
        public Boolean cacheable;
        public String remark;
        public Boolean compressed;
        public Long sequenceNum;
        public String label;
        public String source;
        public String channel;
        public enumOSType osType;
        public DetailedRecord primary;
        public Boolean flagged;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so it can be edited. super copies the
         * message's unknown fields, and a null argument leaves an empty builder. items goes
         * through Message.copyOf, while nested messages such as origin and primary are shared by
         * reference.
         */
        public Builder(ClientInfo clientInfo) {
            super(clientInfo);
            if (clientInfo == null) {
                return;
            }
            this.clientId = clientInfo.clientId;
            this.clientVersion = clientInfo.clientVersion;
            this.timestamp = clientInfo.timestamp;
            this.debugMode = clientInfo.debugMode;
            this.expireTime = clientInfo.expireTime;
            this.platformCode = clientInfo.platformCode;
            this.channelCode = clientInfo.channelCode;
            this.deviceId = clientInfo.deviceId;
            this.deviceModel = clientInfo.deviceModel;
            this.sequence = clientInfo.sequence;
            this.origin = clientInfo.origin;
            this.destination = clientInfo.destination;
            this.orderNo = clientInfo.orderNo;
            this.ttl = clientInfo.ttl;
            this.sessionKey = clientInfo.sessionKey;
            this.traceId = clientInfo.traceId;
            this.regionCode = clientInfo.regionCode;
            this.retryCount = clientInfo.retryCount;
            this.userAgent = clientInfo.userAgent;
            this.createdAt = clientInfo.createdAt;
            this.verified = clientInfo.verified;
            this.language = clientInfo.language;
            this.countryCode = clientInfo.countryCode;
            this.networkType = clientInfo.networkType;
            this.debug = clientInfo.debug;
            this.extension = clientInfo.extension;
            this.items = Message.copyOf(clientInfo.items);
            this.updatedAt = clientInfo.updatedAt;
            this.cacheable = clientInfo.cacheable;
            this.remark = clientInfo.remark;
            this.compressed = clientInfo.compressed;
            this.sequenceNum = clientInfo.sequenceNum;
            this.label = clientInfo.label;
            this.source = clientInfo.source;
            this.channel = clientInfo.channel;
            this.osType = clientInfo.osType;
            this.primary = clientInfo.primary;
            this.flagged = clientInfo.flagged;
        }

        /**
         * Fails inside checkRequiredFields when any of tags 1 to 13 is still null; optional fields
         * may stay null and are carried into the message as null.
         */
        @Override
        public ClientInfo build() {
            this.checkRequiredFields();
            return new ClientInfo(this);
        }

        /**
         * Each setter assigns its field and returns this for chaining, and only setItems checks
         * its argument; a null here clears the field and, for a required field, makes build()
         * fail.
         */
        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setDebugMode(Boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setPlatformCode(Integer platformCode) {
            this.platformCode = platformCode;
            return this;
        }

        public Builder setChannelCode(Integer channelCode) {
            this.channelCode = channelCode;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        /**
         * origin and destination take the same LocationInfo type, so swapping the two calls still
         * builds a valid message, only with the two values exchanged.
         */
        public Builder setOrigin(LocationInfo geoPoint2) {
            this.origin = geoPoint2;
            return this;
        }

        public Builder setDestination(LocationInfo geoPoint2) {
            this.destination = geoPoint2;
            return this;
        }

        public Builder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder setTtl(Long ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder setRegionCode(String regionCode) {
            this.regionCode = regionCode;
            return this;
        }

        public Builder setRetryCount(Integer retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setCreatedAt(Long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setVerified(Boolean verified) {
            this.verified = verified;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setDebug(Boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Replaces the whole Envelope; its payload alone cannot be changed here and has to be
         * built with Envelope.Builder.
         */
        public Builder setExtension(Envelope envelope) {
            this.extension = envelope;
            return this;
        }

        /**
         * Unlike the other setters, passes the list through checkForNulls, which rejects null
         * elements, and keeps the list it returns; the constructor's immutableCopyOf is what
         * applies at build() time.
         */
        public Builder setItems(List<DetailedRecord> list) {
            this.items = Message.Builder.checkForNulls(list);
            return this;
        }

        public Builder setUpdatedAt(Long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setCacheable(Boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setCompressed(Boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        public Builder setSequenceNum(Long sequenceNum) {
            this.sequenceNum = sequenceNum;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * An osType left null stays null in the built message and is simply left out of the
         * encoding.
         */
        public Builder setOsType(enumOSType osType) {
            this.osType = osType;
            return this;
        }

        /**
         * Takes the same DetailedRecord type as the elements of items, but it is stored on its own
         * under tag 100 and is not added to the items list.
         */
        public Builder setPrimary(DetailedRecord eventItem) {
            this.primary = eventItem;
            return this;
        }

        /**
         * flagged is the last field compared in equals and the last one added into hashCode, the
         * only one not followed by a multiply by 37.
         */
        public Builder setFlagged(Boolean flagged) {
            this.flagged = flagged;
            return this;
        }
    }

}
