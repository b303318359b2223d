/*
 * Carries one request as an immutable Wire protobuf message of twenty-one fields, three of them
 * required: requestId, orderId and token. One field nests a LocationInfo and another a Sample, so
 * equality and hashing reach into those messages too. NaviRequestBuilder collects values through
 * chained setters. Its build() checks the required fields and hands the builder to the
 * constructor, which copies every field across. The DEFAULT_ constants are not applied, so any
 * field left unset stays null.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NaviRequest extends Message {
    /**
     * Neither constructor fills in these defaults. A reader that finds a field null has to fall
     * back to the matching constant itself.
     */
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_ORDER_ID = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_DRIVER_ID = "";
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";

    public static final Long DEFAULT_REQUEST_ID = 0L;

    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_VERSION = 0;
    public static final Boolean DEFAULT_ENABLED = false;
    public static final Boolean DEFAULT_VISIBLE = false;
    public static final Boolean DEFAULT_REROUTE = false;
    public static final Boolean DEFAULT_VOICE = false;
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_MODE = 0;

    /**
     * An INT64 is held in a signed Long, so negative ids round-trip as they are. This field is
     * REQUIRED, like orderId and token, so build() fails while any of the three is null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Datatype.INT64)
    public final Long requestId;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String driverId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String orderId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String token;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String address;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String city;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String phone;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer version;

    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String name;

    /**
     * No type is given, so Wire treats this as a nested message of the field's class, encoded
     * whole under tag 11. A null location is left out of the encoding.
     */
    @ProtoField(tag = 11)
    public final LocationInfo location;

    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String url;

    /**
     * This is a Boolean rather than a boolean, so null (unset) and false are distinct values even
     * though DEFAULT_ENABLED is false. equals treats null and false as different.
     */
    @ProtoField(tag = 13, type = Datatype.BOOL)
    public final Boolean enabled;

    /**
     * A nested message like location, of type Sample. Equality and hashing defer to Sample's own
     * equals and hashCode.
     */
    @ProtoField(tag = 14)
    public final Sample segment;

    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String code;

    @ProtoField(tag = 16, type = Datatype.BOOL)
    public final Boolean visible;

    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 18, type = Datatype.BOOL)
    public final Boolean reroute;

    @ProtoField(tag = 19, type = Datatype.BOOL)
    public final Boolean voice;

    @ProtoField(tag = 20, type = Datatype.INT32)
    public final Integer level;

    @ProtoField(tag = 21, type = Datatype.INT32)
    public final Integer mode;

    /**
     * Reached from NaviRequestBuilder.build(). The argument order must match the field constructor
     * below exactly. Several neighbouring parameters share a type (the Strings, Booleans and
     * Integers), so a swapped pair still compiles.
     */
    public NaviRequest(NaviRequestBuilder builder) {
        this(builder.requestId,
                builder.driverId,
                builder.orderId,
                builder.token,
                builder.status,
                builder.address,
                builder.city,
                builder.phone,
                builder.version,
                builder.name,
                builder.location,
                builder.url,
                builder.enabled,
                builder.segment,
                builder.code,
                builder.visible,
                builder.title,
                builder.reroute,
                builder.voice,
                builder.level,
                builder.mode
        );
        setBuilder(builder);
    }

    /**
     * Assigns each argument unchanged, without null or required-field checks. Calling it directly
     * can therefore produce a message that lacks requestId, orderId or token.
     */
    public NaviRequest(Long requestId,
                       String driverId,
                       String orderId,
                       String token,
                       Integer status,
                       String address,
                       String city,
                       String phone,
                       Integer version,
                       String name,
                       LocationInfo location,
                       String url,
                       Boolean enabled,
                       Sample segment,
                       String code,
                       Boolean visible,
                       String title,
                       Boolean reroute,
                       Boolean voice,
                       Integer level,
                       Integer mode) {
        this.requestId = requestId;
        this.driverId = driverId;
        this.orderId = orderId;
        this.token = token;
        this.status = status;
        this.address = address;
        this.city = city;
        this.phone = phone;
        this.version = version;
        this.name = name;
        this.location = location;
        this.url = url;
        this.enabled = enabled;
        this.segment = segment;
        this.code = code;
        this.visible = visible;
        this.title = title;
        this.reroute = reroute;
        this.voice = voice;
        this.level = level;
        this.mode = mode;
    }

    /**
     * One builder may call build() several times. Each message captures the field values held at
     * that moment, and later setter calls do not change messages already built.
     */
    public static final class NaviRequestBuilder extends Message.Builder<NaviRequest> {
        public Long requestId;

        public String driverId;

        public String orderId;

        public String token;

        public Integer status;

        public String address;

        public String city;

        public String phone;

        public Integer version;

        public String name;

        public LocationInfo location;

        public String url;

        public Boolean enabled;

        public Sample segment;

        public String code;

        public Boolean visible;

        public String title;

        public Boolean reroute;

        public Boolean voice;

        public Integer level;

        public Integer mode;

        public NaviRequestBuilder() {
        }

        /**
         * Copies field references, so the new builder and the source message share the same
         * LocationInfo and Sample instances. A null message leaves every field null.
         */
        public NaviRequestBuilder(NaviRequest message) {
            super(message);
            if (message == null) return;
            this.requestId = message.requestId;
            this.driverId = message.driverId;
            this.orderId = message.orderId;
            this.token = message.token;
            this.status = message.status;
            this.address = message.address;
            this.city = message.city;
            this.phone = message.phone;
            this.version = message.version;
            this.name = message.name;
            this.location = message.location;
            this.url = message.url;
            this.enabled = message.enabled;
            this.segment = message.segment;
            this.code = message.code;
            this.visible = message.visible;
            this.title = message.title;
            this.reroute = message.reroute;
            this.voice = message.voice;
            this.level = message.level;
            this.mode = message.mode;
        }

        @Override
        public NaviRequest build() {
            // Throws if requestId, orderId or token is null. Optional fields are not checked.
            checkRequiredFields();
            return new NaviRequest(this);
        }

        /**
         * Each setter stores its argument, null included, and returns this, so calls chain, for
         * example new NaviRequestBuilder().setRequestId(1L).setOrderId(o).setToken(t).build().
         * Passing null clears a field.
         */
        public NaviRequestBuilder setRequestId(Long requestId) {
            this.requestId = requestId;
            return this;
        }

        public NaviRequestBuilder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public NaviRequestBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public NaviRequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public NaviRequestBuilder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public NaviRequestBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public NaviRequestBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public NaviRequestBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public NaviRequestBuilder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public NaviRequestBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public NaviRequestBuilder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        public NaviRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public NaviRequestBuilder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public NaviRequestBuilder setSegment(Sample segment) {
            this.segment = segment;
            return this;
        }

        public NaviRequestBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public NaviRequestBuilder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public NaviRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NaviRequestBuilder setReroute(Boolean reroute) {
            this.reroute = reroute;
            return this;
        }

        public NaviRequestBuilder setVoice(Boolean voice) {
            this.voice = voice;
            return this;
        }

        public NaviRequestBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public NaviRequestBuilder setMode(Integer mode) {
            this.mode = mode;
            return this;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NaviRequest)) return false;
        NaviRequest o = (NaviRequest) other;
        // Compares all twenty-one fields in declaration order with the null-safe helper and stops
        // at the first mismatch. location and segment compare through their own equals, so two
        // requests differ if any nested field differs.
        return equals(requestId, o.requestId)
                && equals(driverId, o.driverId)
                && equals(orderId, o.orderId)
                && equals(token, o.token)
                && equals(status, o.status)
                && equals(address, o.address)
                && equals(city, o.city)
                && equals(phone, o.phone)
                && equals(version, o.version)
                && equals(name, o.name)
                && equals(location, o.location)
                && equals(url, o.url)
                && equals(enabled, o.enabled)
                && equals(segment, o.segment)
                && equals(code, o.code)
                && equals(visible, o.visible)
                && equals(title, o.title)
                && equals(reroute, o.reroute)
                && equals(voice, o.voice)
                && equals(level, o.level)
                && equals(mode, o.mode);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means unset. A request whose fields are all null hashes to 0 and is
        // therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Uses the same 37-multiplier fold as LocationInfo over twenty-one fields, and the
            // nested location's own hash feeds in at its position. With only level = 1 and mode =
            // 2 set, every earlier step stays 0, level gives 1, and mode gives 1 × 37 + 2 = 39.
            int hashCode = (requestId != null ? requestId.hashCode() : 0);
            hashCode = hashCode * 37 + (driverId != null ? driverId.hashCode() : 0);
            hashCode = hashCode * 37 + (orderId != null ? orderId.hashCode() : 0);
            hashCode = hashCode * 37 + (token != null ? token.hashCode() : 0);
            hashCode = hashCode * 37 + (status != null ? status.hashCode() : 0);
            hashCode = hashCode * 37 + (address != null ? address.hashCode() : 0);
            hashCode = hashCode * 37 + (city != null ? city.hashCode() : 0);
            hashCode = hashCode * 37 + (phone != null ? phone.hashCode() : 0);
            hashCode = hashCode * 37 + (version != null ? version.hashCode() : 0);
            hashCode = hashCode * 37 + (name != null ? name.hashCode() : 0);
            hashCode = hashCode * 37 + (location != null ? location.hashCode() : 0);
            hashCode = hashCode * 37 + (url != null ? url.hashCode() : 0);
            hashCode = hashCode * 37 + (enabled != null ? enabled.hashCode() : 0);
            hashCode = hashCode * 37 + (segment != null ? segment.hashCode() : 0);
            hashCode = hashCode * 37 + (code != null ? code.hashCode() : 0);
            hashCode = hashCode * 37 + (visible != null ? visible.hashCode() : 0);
            hashCode = hashCode * 37 + (title != null ? title.hashCode() : 0);
            hashCode = hashCode * 37 + (reroute != null ? reroute.hashCode() : 0);
            hashCode = hashCode * 37 + (voice != null ? voice.hashCode() : 0);
            hashCode = hashCode * 37 + (level != null ? level.hashCode() : 0);
            hashCode = hashCode * 37 + (mode != null ? mode.hashCode() : 0);
            result = hashCode;
            // Writes the field, not the local of the same name declared above.
            this.hashCode = result;
        }
        return result;
    }
}
