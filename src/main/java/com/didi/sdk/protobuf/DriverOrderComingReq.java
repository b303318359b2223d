/*
 * Defines an immutable protobuf message for the Wire runtime with 70 tagged fields, a builder for
 * it, and a small protobuf enum. Callers fill a DriverOrderComingReqBuilder through its chained
 * setters, or seed one from an existing message, then call build(). build() checks the 23 REQUIRED
 * fields before the private constructor copies every builder field into the final message. The
 * @ProtoField annotations supply the tag and wire type Wire uses to encode and decode each field,
 * so tags and types, not Java names, identify data on the wire. equals and hashCode both cover all
 * 70 fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import app.proto.messages3.GeoPoint4;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class DriverOrderComingReq extends Message {

    /**
     * One default constant per field, named DEFAULT_ plus the field name in upper snake case; the
     * String ones are all empty literals, while the numeric ones further down form chains.
     */
    public static final String DEFAULT_ORDER_ID = "";
    public static final String DEFAULT_DRIVER_ID = "";
    public static final String DEFAULT_ORIGIN_NAME = "";
    public static final String DEFAULT_DESTINATION_NAME = "";
    public static final String DEFAULT_ORIGIN_ADDRESS = "";
    public static final String DEFAULT_PASSENGER_PHONE = "";
    public static final String DEFAULT_REQUEST_TIME = "";
    public static final String DEFAULT_REQUEST_TOKEN = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_EXTRA_INFO = "";
    public static final String DEFAULT_PASSENGER_NAME = "";
    public static final String DEFAULT_PASSENGER_AVATAR = "";
    public static final String DEFAULT_ORDER_TITLE = "";
    public static final String DEFAULT_DEPARTURE_TIME = "";
    public static final String DEFAULT_TRAFFIC_INFO = "";
    public static final String DEFAULT_ROUTE_POLYLINE = "";
    public static final String DEFAULT_CITY_NAME = "";
    public static final String DEFAULT_DEVICE_ID = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final String DEFAULT_TRACE_ID = "";
    public static final String DEFAULT_SIGNATURE = "";
    public static final String DEFAULT_NONCE = "";
    public static final String DEFAULT_CLIENT_TAG = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final String DEFAULT_CALLBACK_URL = "";
    public static final String DEFAULT_CHANNEL_CODE = "";

    /**
     * Every Integer default is 0 because each later Integer constant is initialised from an
     * earlier one. For example, DEFAULT_ESTIMATED_PRICE reads DEFAULT_DISTANCE_LEVEL, which
     * reaches back through DEFAULT_PASSENGER_COUNT and DEFAULT_ORDER_STATUS to this 0. Static
     * fields initialise in textual order, so a constant must stay below the one it reads; moving
     * it above would be an illegal forward reference and would not compile.
     */
    public static final Integer DEFAULT_ORDER_TYPE = 0;
    public static final Integer DEFAULT_ORDER_STATUS = DEFAULT_ORDER_TYPE;
    public static final Integer DEFAULT_PASSENGER_COUNT = DEFAULT_ORDER_STATUS;
    public static final Integer DEFAULT_DISTANCE_LEVEL = DEFAULT_PASSENGER_COUNT;
    /**
     * Start of a separate Double chain: DEFAULT_TIP_AMOUNT reads DEFAULT_UPFRONT_PRICE, then
     * DEFAULT_SURGE_MULTIPLIER, then the coordinate defaults, and so back to this 0.0.
     */
    public static final Double DEFAULT_ORIGIN_LAT = 0.0;
    public static final Double DEFAULT_ORIGIN_LNG = DEFAULT_ORIGIN_LAT;
    public static final Double DEFAULT_DESTINATION_LAT = DEFAULT_ORIGIN_LNG;
    public static final Double DEFAULT_DESTINATION_LNG = DEFAULT_DESTINATION_LAT;
    public static final Integer DEFAULT_ESTIMATED_PRICE = DEFAULT_DISTANCE_LEVEL;
    public static final Integer DEFAULT_ESTIMATED_DISTANCE = DEFAULT_ESTIMATED_PRICE;
    public static final Integer DEFAULT_ESTIMATED_DURATION = DEFAULT_ESTIMATED_DISTANCE;
    public static final Integer DEFAULT_WAIT_TIME = DEFAULT_ESTIMATED_DURATION;
    public static final Integer DEFAULT_PICKUP_DISTANCE = DEFAULT_WAIT_TIME;
    public static final Integer DEFAULT_CITY_ID = DEFAULT_PICKUP_DISTANCE;
    public static final Integer DEFAULT_PRODUCT_ID = DEFAULT_CITY_ID;
    public static final Integer DEFAULT_PAY_TYPE = DEFAULT_PRODUCT_ID;
    public static final Integer DEFAULT_COUPON_TYPE = DEFAULT_PAY_TYPE;
    public static final Integer DEFAULT_COUPON_AMOUNT = DEFAULT_COUPON_TYPE;
    public static final Integer DEFAULT_PRESET_FLAG = DEFAULT_COUPON_AMOUNT;
    public static final Integer DEFAULT_FIXED_PRICE_FLAG = DEFAULT_PRESET_FLAG;
    /**
     * The Double chain resumes from DEFAULT_DESTINATION_LNG across the Integer constants in
     * between. An Integer constant cannot initialise a Double field, so the two chains can never
     * cross.
     */
    public static final Double DEFAULT_SURGE_MULTIPLIER = DEFAULT_DESTINATION_LNG;
    public static final Double DEFAULT_UPFRONT_PRICE = DEFAULT_SURGE_MULTIPLIER;
    public static final Integer DEFAULT_ORDER_CHANNEL = DEFAULT_FIXED_PRICE_FLAG;
    public static final Integer DEFAULT_SERVICE_LEVEL = DEFAULT_ORDER_CHANNEL;
    public static final Integer DEFAULT_TRIP_MODE = DEFAULT_SERVICE_LEVEL;
    public static final Integer DEFAULT_BID_MODE = DEFAULT_TRIP_MODE;
    public static final Integer DEFAULT_CANCEL_POLICY = DEFAULT_BID_MODE;
    public static final Integer DEFAULT_ROUTE_TYPE = DEFAULT_CANCEL_POLICY;
    public static final Integer DEFAULT_VEHICLE_TYPE = DEFAULT_ROUTE_TYPE;
    /**
     * The bytes default is okio's shared zero-length ByteString.EMPTY rather than null.
     */
    public static final ByteString DEFAULT_ATTACHMENT = ByteString.EMPTY;
    public static final Integer DEFAULT_FLEET_ID = DEFAULT_VEHICLE_TYPE;
    public static final Integer DEFAULT_COMPANY_ID = DEFAULT_FLEET_ID;
    public static final Integer DEFAULT_CHANNEL_ID = DEFAULT_COMPANY_ID;
    public static final Double DEFAULT_TIP_AMOUNT = DEFAULT_UPFRONT_PRICE;
    public static final Integer DEFAULT_PRIORITY_LEVEL = DEFAULT_CHANNEL_ID;
    public static final Integer DEFAULT_DISPATCH_ROUND = DEFAULT_PRIORITY_LEVEL;
    public static final Integer DEFAULT_MAX_WAIT_SECONDS = DEFAULT_DISPATCH_ROUND;
    public static final Integer DEFAULT_QUEUE_POSITION = DEFAULT_MAX_WAIT_SECONDS;
    public static final Integer DEFAULT_PLATFORM_TYPE = DEFAULT_QUEUE_POSITION;
    public static final Integer DEFAULT_NETWORK_TYPE = DEFAULT_PLATFORM_TYPE;
    /**
     * The default for the repeated options field is Collections.emptyList(), which is immutable,
     * so calling add on this default throws UnsupportedOperationException.
     */
    public static final List<GeoPoint4> DEFAULT_OPTIONS = Collections.emptyList();
    public static final Integer DEFAULT_EXPIRE_SECONDS = DEFAULT_NETWORK_TYPE;
    /**
     * The only Long default, matching the UINT64 createTimestamp field. It is a literal 0L outside
     * the Integer chain, because an Integer constant cannot initialise a Long.
     */
    public static final Long DEFAULT_CREATE_TIMESTAMP = 0L;
    public static final Integer DEFAULT_BIZ_TYPE = DEFAULT_EXPIRE_SECONDS;

    /**
     * Tags 1 through 23 are all labelled REQUIRED, and build() checks exactly these before
     * constructing. A STRING field with tag 1 is keyed on the wire by (1 << 3) | 2 = 10, which
     * fits in a single byte.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String orderId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String driverId;

    /**
     * INT32 encodes as a plain varint, so a negative value such as -1 is sign-extended and takes
     * ten bytes on the wire.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer orderType;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.INT32)
    public final Integer orderStatus;

    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.INT32)
    public final Integer passengerCount;

    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.INT32)
    public final Integer distanceLevel;

    /**
     * Protobuf strings are UTF-8, so the length prefix counts bytes rather than chars. For
     * example, a three-character name made of 3-byte characters is sent as 9 bytes after a 1-byte
     * length.
     */
    @ProtoField(label = Label.REQUIRED, tag = 7, type = Datatype.STRING)
    public final String originName;

    @ProtoField(label = Label.REQUIRED, tag = 8, type = Datatype.STRING)
    public final String destinationName;

    @ProtoField(label = Label.REQUIRED, tag = 9, type = Datatype.STRING)
    public final String originAddress;

    /**
     * Coordinates use DOUBLE, a fixed 8-byte encoding whatever the value. Tag 10 gives the key (10
     * << 3) | 1 = 81.
     */
    @ProtoField(label = Label.REQUIRED, tag = 10, type = Datatype.DOUBLE)
    public final Double originLat;

    @ProtoField(label = Label.REQUIRED, tag = 11, type = Datatype.DOUBLE)
    public final Double originLng;

    @ProtoField(label = Label.REQUIRED, tag = 12, type = Datatype.DOUBLE)
    public final Double destinationLat;

    @ProtoField(label = Label.REQUIRED, tag = 13, type = Datatype.DOUBLE)
    public final Double destinationLng;

    /**
     * UINT32 values are held in a signed Integer, so a wire value above 2147483647 reads back
     * negative: 3000000000 appears as -1294967296.
     */
    @ProtoField(label = Label.REQUIRED, tag = 14, type = Datatype.UINT32)
    public final Integer estimatedPrice;

    /**
     * Tag 15 is the last one-byte key for a varint field: (15 << 3) | 0 = 120, still below 128.
     */
    @ProtoField(label = Label.REQUIRED, tag = 15, type = Datatype.UINT32)
    public final Integer estimatedDistance;

    /**
     * From tag 16 on, every key takes two varint bytes: (16 << 3) | 0 = 128 already exceeds the
     * 127 that one byte holds.
     */
    @ProtoField(label = Label.REQUIRED, tag = 16, type = Datatype.INT32)
    public final Integer estimatedDuration;

    @ProtoField(label = Label.REQUIRED, tag = 17, type = Datatype.INT32)
    public final Integer waitTime;

    /**
     * Another UINT32 held in a signed Integer, with the same negative read-back for wire values
     * above 2147483647.
     */
    @ProtoField(label = Label.REQUIRED, tag = 18, type = Datatype.UINT32)
    public final Integer pickupDistance;

    /**
     * Key (19 << 3) | 2 = 154, written as the two varint bytes 0x9A 0x01.
     */
    @ProtoField(label = Label.REQUIRED, tag = 19, type = Datatype.STRING)
    public final String passengerPhone;

    @ProtoField(label = Label.REQUIRED, tag = 20, type = Datatype.INT32)
    public final Integer cityId;

    /**
     * UINT32 like estimatedPrice, so the same signed-Integer limits apply.
     */
    @ProtoField(label = Label.REQUIRED, tag = 21, type = Datatype.UINT32)
    public final Integer productId;

    @ProtoField(label = Label.REQUIRED, tag = 22, type = Datatype.STRING)
    public final String requestTime;

    /**
     * Last REQUIRED field. Every field from tag 24 onward carries no label, so Wire's default
     * OPTIONAL applies and build() accepts it as null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 23, type = Datatype.STRING)
    public final String requestToken;

    /**
     * First optional field; a null here is accepted by build() and the field is left out when the
     * message is written.
     */
    @ProtoField(tag = 24, type = Datatype.INT32)
    public final Integer payType;

    @ProtoField(tag = 25, type = Datatype.STRING)
    public final String remark;

    @ProtoField(tag = 26, type = Datatype.STRING)
    public final String extraInfo;

    @ProtoField(tag = 27, type = Datatype.STRING)
    public final String passengerName;

    @ProtoField(tag = 28, type = Datatype.STRING)
    public final String passengerAvatar;

    @ProtoField(tag = 29, type = Datatype.STRING)
    public final String orderTitle;

    @ProtoField(tag = 30, type = Datatype.STRING)
    public final String departureTime;

    @ProtoField(tag = 31, type = Datatype.INT32)
    public final Integer couponType;

    @ProtoField(tag = 32, type = Datatype.INT32)
    public final Integer couponAmount;

    @ProtoField(tag = 33, type = Datatype.INT32)
    public final Integer presetFlag;

    @ProtoField(tag = 34, type = Datatype.INT32)
    public final Integer fixedPriceFlag;

    /**
     * Optional DOUBLE with key (35 << 3) | 1 = 281, which takes two bytes, followed by the fixed
     * 8-byte value.
     */
    @ProtoField(tag = 35, type = Datatype.DOUBLE)
    public final Double surgeMultiplier;

    @ProtoField(tag = 36, type = Datatype.DOUBLE)
    public final Double upfrontPrice;

    @ProtoField(tag = 37, type = Datatype.INT32)
    public final Integer orderChannel;

    @ProtoField(tag = 38, type = Datatype.INT32)
    public final Integer serviceLevel;

    @ProtoField(tag = 39, type = Datatype.INT32)
    public final Integer tripMode;

    @ProtoField(tag = 40, type = Datatype.INT32)
    public final Integer bidMode;

    @ProtoField(tag = 41, type = Datatype.INT32)
    public final Integer cancelPolicy;

    @ProtoField(tag = 42, type = Datatype.STRING)
    public final String trafficInfo;

    @ProtoField(tag = 43, type = Datatype.INT32)
    public final Integer routeType;

    @ProtoField(tag = 44, type = Datatype.STRING)
    public final String routePolyline;

    @ProtoField(tag = 45, type = Datatype.STRING)
    public final String cityName;

    @ProtoField(tag = 46, type = Datatype.INT32)
    public final Integer vehicleType;

    /**
     * BYTES is length-delimited, so the content goes out as a length varint followed by the raw
     * bytes. Its key is (47 << 3) | 2 = 378, two bytes.
     */
    @ProtoField(tag = 47, type = Datatype.BYTES)
    public final ByteString attachment;

    @ProtoField(tag = 48, type = Datatype.INT32)
    public final Integer fleetId;

    @ProtoField(tag = 49, type = Datatype.INT32)
    public final Integer companyId;

    @ProtoField(tag = 50, type = Datatype.INT32)
    public final Integer channelId;

    /**
     * Optional DOUBLE; like every Double field here it is boxed, so null means absent rather than
     * 0.0.
     */
    @ProtoField(tag = 51, type = Datatype.DOUBLE)
    public final Double tipAmount;

    @ProtoField(tag = 52, type = Datatype.INT32)
    public final Integer priorityLevel;

    @ProtoField(tag = 53, type = Datatype.INT32)
    public final Integer dispatchRound;

    @ProtoField(tag = 54, type = Datatype.INT32)
    public final Integer maxWaitSeconds;

    @ProtoField(tag = 55, type = Datatype.INT32)
    public final Integer queuePosition;

    @ProtoField(tag = 56, type = Datatype.STRING)
    public final String deviceId;

    @ProtoField(tag = 57, type = Datatype.STRING)
    public final String appVersion;

    @ProtoField(tag = 58, type = Datatype.INT32)
    public final Integer platformType;

    @ProtoField(tag = 59, type = Datatype.STRING)
    public final String traceId;

    @ProtoField(tag = 60, type = Datatype.INT32)
    public final Integer networkType;

    /**
     * The only repeated field and the only one typed by a message class. Each GeoPoint4 element is
     * written as its own length-delimited entry under key (61 << 3) | 2 = 490, because packed
     * encoding applies only to scalar numeric types.
     */
    @ProtoField(label = Label.REPEATED, tag = 61, messageType=GeoPoint4.class)
    public final List<GeoPoint4> options;

    @ProtoField(tag = 62, type = Datatype.STRING)
    public final String signature;

    @ProtoField(tag = 63, type = Datatype.STRING)
    public final String nonce;

    @ProtoField(tag = 64, type = Datatype.STRING)
    public final String clientTag;

    @ProtoField(tag = 65, type = Datatype.STRING)
    public final String sessionId;

    @ProtoField(tag = 66, type = Datatype.STRING)
    public final String callbackUrl;

    @ProtoField(tag = 67, type = Datatype.INT32)
    public final Integer expireSeconds;

    /**
     * UINT64 held in a signed Long, so wire values above 9223372036854775807 read back negative.
     */
    @ProtoField(tag = 68, type = Datatype.UINT64)
    public final Long createTimestamp;

    @ProtoField(tag = 69, type = Datatype.INT32)
    public final Integer bizType;

    /**
     * Highest tag in the message; its key (70 << 3) | 2 = 562 needs two varint bytes.
     */
    @ProtoField(tag = 70, type = Datatype.STRING)
    public final String channelCode;

    /**
     * Assigns each argument in tag order without null or required-field checks. Unlike build(), it
     * therefore accepts a message whose REQUIRED fields are null. Many adjacent parameters share a
     * type, so the private constructor's positional call must list builder fields in exactly this
     * order; a swap of two same-typed arguments still compiles.
     */
    public DriverOrderComingReq(String orderId, String driverId, Integer orderType, Integer orderStatus, Integer passengerCount, Integer distanceLevel, String originName, String destinationName, String originAddress, Double originLat, Double originLng, Double destinationLat, Double destinationLng, Integer estimatedPrice, Integer estimatedDistance, Integer estimatedDuration, Integer waitTime, Integer pickupDistance, String passengerPhone, Integer cityId, Integer productId, String requestTime, String requestToken, Integer payType, String remark, String extraInfo, String passengerName, String passengerAvatar, String orderTitle, String departureTime, Integer couponType, Integer couponAmount, Integer presetFlag, Integer fixedPriceFlag, Double surgeMultiplier, Double upfrontPrice, Integer orderChannel, Integer serviceLevel, Integer tripMode, Integer bidMode, Integer cancelPolicy, String trafficInfo, Integer routeType, String routePolyline, String cityName, Integer vehicleType, ByteString attachment, Integer fleetId, Integer companyId, Integer channelId, Double tipAmount, Integer priorityLevel, Integer dispatchRound, Integer maxWaitSeconds, Integer queuePosition, String deviceId, String appVersion, Integer platformType, String traceId, Integer networkType, List<GeoPoint4> options, String signature, String nonce, String clientTag, String sessionId, String callbackUrl, Integer expireSeconds, Long createTimestamp, Integer bizType, String channelCode) {
        this.orderId = orderId;
        this.driverId = driverId;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.passengerCount = passengerCount;
        this.distanceLevel = distanceLevel;
        this.originName = originName;
        this.destinationName = destinationName;
        this.originAddress = originAddress;
        this.originLat = originLat;
        this.originLng = originLng;
        this.destinationLat = destinationLat;
        this.destinationLng = destinationLng;
        this.estimatedPrice = estimatedPrice;
        this.estimatedDistance = estimatedDistance;
        this.estimatedDuration = estimatedDuration;
        this.waitTime = waitTime;
        this.pickupDistance = pickupDistance;
        this.passengerPhone = passengerPhone;
        this.cityId = cityId;
        this.productId = productId;
        this.requestTime = requestTime;
        this.requestToken = requestToken;
        this.payType = payType;
        this.remark = remark;
        this.extraInfo = extraInfo;
        this.passengerName = passengerName;
        this.passengerAvatar = passengerAvatar;
        this.orderTitle = orderTitle;
        this.departureTime = departureTime;
        this.couponType = couponType;
        this.couponAmount = couponAmount;
        this.presetFlag = presetFlag;
        this.fixedPriceFlag = fixedPriceFlag;
        this.surgeMultiplier = surgeMultiplier;
        this.upfrontPrice = upfrontPrice;
        this.orderChannel = orderChannel;
        this.serviceLevel = serviceLevel;
        this.tripMode = tripMode;
        this.bidMode = bidMode;
        this.cancelPolicy = cancelPolicy;
        this.trafficInfo = trafficInfo;
        this.routeType = routeType;
        this.routePolyline = routePolyline;
        this.cityName = cityName;
        this.vehicleType = vehicleType;
        this.attachment = attachment;
        this.fleetId = fleetId;
        this.companyId = companyId;
        this.channelId = channelId;
        this.tipAmount = tipAmount;
        this.priorityLevel = priorityLevel;
        this.dispatchRound = dispatchRound;
        this.maxWaitSeconds = maxWaitSeconds;
        this.queuePosition = queuePosition;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.platformType = platformType;
        this.traceId = traceId;
        this.networkType = networkType;
        // options is the one argument routed through the inherited immutableCopyOf helper; every
        // other argument is stored as given.
        this.options = immutableCopyOf(options);
        this.signature = signature;
        this.nonce = nonce;
        this.clientTag = clientTag;
        this.sessionId = sessionId;
        this.callbackUrl = callbackUrl;
        this.expireSeconds = expireSeconds;
        this.createTimestamp = createTimestamp;
        this.bizType = bizType;
        this.channelCode = channelCode;
    }

    /**
     * Reached only from DriverOrderComingReqBuilder.build(), after checkRequiredFields has run. It
     * forwards all 70 builder fields positionally to the public constructor.
     */
    private DriverOrderComingReq(DriverOrderComingReqBuilder builder) {
        this(builder.orderId, builder.driverId, builder.orderType, builder.orderStatus, builder.passengerCount, builder.distanceLevel, builder.originName, builder.destinationName, builder.originAddress, builder.originLat, builder.originLng, builder.destinationLat, builder.destinationLng, builder.estimatedPrice, builder.estimatedDistance, builder.estimatedDuration, builder.waitTime, builder.pickupDistance, builder.passengerPhone, builder.cityId, builder.productId, builder.requestTime, builder.requestToken, builder.payType, builder.remark, builder.extraInfo, builder.passengerName, builder.passengerAvatar, builder.orderTitle, builder.departureTime, builder.couponType, builder.couponAmount, builder.presetFlag, builder.fixedPriceFlag, builder.surgeMultiplier, builder.upfrontPrice, builder.orderChannel, builder.serviceLevel, builder.tripMode, builder.bidMode, builder.cancelPolicy, builder.trafficInfo, builder.routeType, builder.routePolyline, builder.cityName, builder.vehicleType, builder.attachment, builder.fleetId, builder.companyId, builder.channelId, builder.tipAmount, builder.priorityLevel, builder.dispatchRound, builder.maxWaitSeconds, builder.queuePosition, builder.deviceId, builder.appVersion, builder.platformType, builder.traceId, builder.networkType, builder.options, builder.signature, builder.nonce, builder.clientTag, builder.sessionId, builder.callbackUrl, builder.expireSeconds, builder.createTimestamp, builder.bizType, builder.channelCode);
        // Runs after the field assignments so the Message base class can take over builder-level
        // state that the 70 named arguments do not carry.
        setBuilder(builder);
    }

    /**
     * Identity short-circuits first, and anything that is not a DriverOrderComingReq, null
     * included, is unequal. Fields are then compared in tag order through the inherited
     * two-argument equals helper. Because && stops at the first mismatch, the order affects only
     * how much work is done, not the result.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverOrderComingReq)) return false;
        DriverOrderComingReq o = (DriverOrderComingReq) other;
        // Covers all 70 fields. A field left out here would let two messages differing only in
        // that field compare equal, so this chain has to grow with the field list, as do hashCode
        // and both constructors.
        return equals(orderId, o.orderId)
                && equals(driverId, o.driverId)
                && equals(orderType, o.orderType)
                && equals(orderStatus, o.orderStatus)
                && equals(passengerCount, o.passengerCount)
                && equals(distanceLevel, o.distanceLevel)
                && equals(originName, o.originName)
                && equals(destinationName, o.destinationName)
                && equals(originAddress, o.originAddress)
                && equals(originLat, o.originLat)
                && equals(originLng, o.originLng)
                && equals(destinationLat, o.destinationLat)
                && equals(destinationLng, o.destinationLng)
                && equals(estimatedPrice, o.estimatedPrice)
                && equals(estimatedDistance, o.estimatedDistance)
                && equals(estimatedDuration, o.estimatedDuration)
                && equals(waitTime, o.waitTime)
                && equals(pickupDistance, o.pickupDistance)
                && equals(passengerPhone, o.passengerPhone)
                && equals(cityId, o.cityId)
                && equals(productId, o.productId)
                && equals(requestTime, o.requestTime)
                && equals(requestToken, o.requestToken)
                && equals(payType, o.payType)
                && equals(remark, o.remark)
                && equals(extraInfo, o.extraInfo)
                && equals(passengerName, o.passengerName)
                && equals(passengerAvatar, o.passengerAvatar)
                && equals(orderTitle, o.orderTitle)
                && equals(departureTime, o.departureTime)
                && equals(couponType, o.couponType)
                && equals(couponAmount, o.couponAmount)
                && equals(presetFlag, o.presetFlag)
                && equals(fixedPriceFlag, o.fixedPriceFlag)
                && equals(surgeMultiplier, o.surgeMultiplier)
                && equals(upfrontPrice, o.upfrontPrice)
                && equals(orderChannel, o.orderChannel)
                && equals(serviceLevel, o.serviceLevel)
                && equals(tripMode, o.tripMode)
                && equals(bidMode, o.bidMode)
                && equals(cancelPolicy, o.cancelPolicy)
                && equals(trafficInfo, o.trafficInfo)
                && equals(routeType, o.routeType)
                && equals(routePolyline, o.routePolyline)
                && equals(cityName, o.cityName)
                && equals(vehicleType, o.vehicleType)
                && equals(attachment, o.attachment)
                && equals(fleetId, o.fleetId)
                && equals(companyId, o.companyId)
                && equals(channelId, o.channelId)
                && equals(tipAmount, o.tipAmount)
                && equals(priorityLevel, o.priorityLevel)
                && equals(dispatchRound, o.dispatchRound)
                && equals(maxWaitSeconds, o.maxWaitSeconds)
                && equals(queuePosition, o.queuePosition)
                && equals(deviceId, o.deviceId)
                && equals(appVersion, o.appVersion)
                && equals(platformType, o.platformType)
                && equals(traceId, o.traceId)
                && equals(networkType, o.networkType)
                && equals(options, o.options)
                && equals(signature, o.signature)
                && equals(nonce, o.nonce)
                && equals(clientTag, o.clientTag)
                && equals(sessionId, o.sessionId)
                && equals(callbackUrl, o.callbackUrl)
                && equals(expireSeconds, o.expireSeconds)
                && equals(createTimestamp, o.createTimestamp)
                && equals(bizType, o.bizType)
                && equals(channelCode, o.channelCode);
    }

    /**
     * Computes the hash lazily and caches it in the inherited hashCode field; since every field is
     * final, the cached value stays valid. A hash that works out to exactly 0 looks the same as
     * "not yet computed", so it is recomputed, with the same result, on each call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Polynomial mix with multiplier 37, one step per field in tag order. For example,
            // orderId "a" (hash 97) followed by a null driverId gives 97 * 37 + 0 = 3589 after two
            // steps; int overflow in later steps simply wraps.
            result = orderId != null ? orderId.hashCode() : 0;
            result = result * 37 + (driverId != null ? driverId.hashCode() : 0);
            result = result * 37 + (orderType != null ? orderType.hashCode() : 0);
            result = result * 37 + (orderStatus != null ? orderStatus.hashCode() : 0);
            result = result * 37 + (passengerCount != null ? passengerCount.hashCode() : 0);
            result = result * 37 + (distanceLevel != null ? distanceLevel.hashCode() : 0);
            result = result * 37 + (originName != null ? originName.hashCode() : 0);
            result = result * 37 + (destinationName != null ? destinationName.hashCode() : 0);
            result = result * 37 + (originAddress != null ? originAddress.hashCode() : 0);
            result = result * 37 + (originLat != null ? originLat.hashCode() : 0);
            result = result * 37 + (originLng != null ? originLng.hashCode() : 0);
            result = result * 37 + (destinationLat != null ? destinationLat.hashCode() : 0);
            result = result * 37 + (destinationLng != null ? destinationLng.hashCode() : 0);
            result = result * 37 + (estimatedPrice != null ? estimatedPrice.hashCode() : 0);
            result = result * 37 + (estimatedDistance != null ? estimatedDistance.hashCode() : 0);
            result = result * 37 + (estimatedDuration != null ? estimatedDuration.hashCode() : 0);
            result = result * 37 + (waitTime != null ? waitTime.hashCode() : 0);
            result = result * 37 + (pickupDistance != null ? pickupDistance.hashCode() : 0);
            result = result * 37 + (passengerPhone != null ? passengerPhone.hashCode() : 0);
            result = result * 37 + (cityId != null ? cityId.hashCode() : 0);
            result = result * 37 + (productId != null ? productId.hashCode() : 0);
            result = result * 37 + (requestTime != null ? requestTime.hashCode() : 0);
            result = result * 37 + (requestToken != null ? requestToken.hashCode() : 0);
            result = result * 37 + (payType != null ? payType.hashCode() : 0);
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            result = result * 37 + (extraInfo != null ? extraInfo.hashCode() : 0);
            result = result * 37 + (passengerName != null ? passengerName.hashCode() : 0);
            result = result * 37 + (passengerAvatar != null ? passengerAvatar.hashCode() : 0);
            result = result * 37 + (orderTitle != null ? orderTitle.hashCode() : 0);
            result = result * 37 + (departureTime != null ? departureTime.hashCode() : 0);
            result = result * 37 + (couponType != null ? couponType.hashCode() : 0);
            result = result * 37 + (couponAmount != null ? couponAmount.hashCode() : 0);
            result = result * 37 + (presetFlag != null ? presetFlag.hashCode() : 0);
            result = result * 37 + (fixedPriceFlag != null ? fixedPriceFlag.hashCode() : 0);
            result = result * 37 + (surgeMultiplier != null ? surgeMultiplier.hashCode() : 0);
            result = result * 37 + (upfrontPrice != null ? upfrontPrice.hashCode() : 0);
            result = result * 37 + (orderChannel != null ? orderChannel.hashCode() : 0);
            result = result * 37 + (serviceLevel != null ? serviceLevel.hashCode() : 0);
            result = result * 37 + (tripMode != null ? tripMode.hashCode() : 0);
            result = result * 37 + (bidMode != null ? bidMode.hashCode() : 0);
            result = result * 37 + (cancelPolicy != null ? cancelPolicy.hashCode() : 0);
            result = result * 37 + (trafficInfo != null ? trafficInfo.hashCode() : 0);
            result = result * 37 + (routeType != null ? routeType.hashCode() : 0);
            result = result * 37 + (routePolyline != null ? routePolyline.hashCode() : 0);
            result = result * 37 + (cityName != null ? cityName.hashCode() : 0);
            result = result * 37 + (vehicleType != null ? vehicleType.hashCode() : 0);
            result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
            result = result * 37 + (fleetId != null ? fleetId.hashCode() : 0);
            result = result * 37 + (companyId != null ? companyId.hashCode() : 0);
            result = result * 37 + (channelId != null ? channelId.hashCode() : 0);
            result = result * 37 + (tipAmount != null ? tipAmount.hashCode() : 0);
            result = result * 37 + (priorityLevel != null ? priorityLevel.hashCode() : 0);
            result = result * 37 + (dispatchRound != null ? dispatchRound.hashCode() : 0);
            result = result * 37 + (maxWaitSeconds != null ? maxWaitSeconds.hashCode() : 0);
            result = result * 37 + (queuePosition != null ? queuePosition.hashCode() : 0);
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
            result = result * 37 + (platformType != null ? platformType.hashCode() : 0);
            result = result * 37 + (traceId != null ? traceId.hashCode() : 0);
            result = result * 37 + (networkType != null ? networkType.hashCode() : 0);
            // The repeated field contributes 1 when null, whereas each scalar field contributes 0
            // when null.
            result = result * 37 + (options != null ? options.hashCode() : 1);
            result = result * 37 + (signature != null ? signature.hashCode() : 0);
            result = result * 37 + (nonce != null ? nonce.hashCode() : 0);
            result = result * 37 + (clientTag != null ? clientTag.hashCode() : 0);
            result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
            result = result * 37 + (callbackUrl != null ? callbackUrl.hashCode() : 0);
            result = result * 37 + (expireSeconds != null ? expireSeconds.hashCode() : 0);
            result = result * 37 + (createTimestamp != null ? createTimestamp.hashCode() : 0);
            result = result * 37 + (bizType != null ? bizType.hashCode() : 0);
            result = result * 37 + (channelCode != null ? channelCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose fields all start null; each setter stores its argument and returns
     * this for chaining. Apart from setOptions, nothing is checked until build().
     */
    public static final class DriverOrderComingReqBuilder extends Message.Builder<DriverOrderComingReq> {

        /**
         * Mirrors the message's 70 fields, but public and non-final, so callers may assign them
         * directly instead of using setters; build() reads them as they stand.
         */
        public String orderId;
        public String driverId;
        public Integer orderType;
        public Integer orderStatus;
        public Integer passengerCount;
        public Integer distanceLevel;
        public String originName;
        public String destinationName;
        public String originAddress;
        public Double originLat;
        public Double originLng;
        public Double destinationLat;
        public Double destinationLng;
        public Integer estimatedPrice;
        public Integer estimatedDistance;
        public Integer estimatedDuration;
        public Integer waitTime;
        public Integer pickupDistance;
        public String passengerPhone;
        public Integer cityId;
        public Integer productId;
        public String requestTime;
        public String requestToken;
        public Integer payType;
        public String remark;
        public String extraInfo;
        public String passengerName;
        public String passengerAvatar;
        public String orderTitle;
        public String departureTime;
        public Integer couponType;
        public Integer couponAmount;
        public Integer presetFlag;
        public Integer fixedPriceFlag;
        public Double surgeMultiplier;
        public Double upfrontPrice;
        public Integer orderChannel;
        public Integer serviceLevel;
        public Integer tripMode;
        public Integer bidMode;
        public Integer cancelPolicy;
        public String trafficInfo;
        public Integer routeType;
        public String routePolyline;
        public String cityName;
        public Integer vehicleType;
        public ByteString attachment;
        public Integer fleetId;
        public Integer companyId;
        public Integer channelId;
        public Double tipAmount;
        public Integer priorityLevel;
        public Integer dispatchRound;
        public Integer maxWaitSeconds;
        public Integer queuePosition;
        public String deviceId;
        public String appVersion;
        public Integer platformType;
        public String traceId;
        public Integer networkType;
        public List<GeoPoint4> options;
        public String signature;
        public String nonce;
        public String clientTag;
        public String sessionId;
        public String callbackUrl;
        public Integer expireSeconds;
        public Long createTimestamp;
        public Integer bizType;
        public String channelCode;

        /**
         * Leaves every field null, so build() straight after this would not pass the required
         * check, because tags 1 to 23 are unset.
         */
        public DriverOrderComingReqBuilder() {
        }

        /**
         * Hands the message to the base Builder first, then copies each field into this builder,
         * so the copy can be edited and rebuilt without touching the source message, whose fields
         * are final.
         */
        public DriverOrderComingReqBuilder(DriverOrderComingReq message) {
            super(message);
            // For a null message it returns right after the super call, leaving every field null
            // as in the no-argument constructor.
            if (message == null) return;
            this.orderId = message.orderId;
            this.driverId = message.driverId;
            this.orderType = message.orderType;
            this.orderStatus = message.orderStatus;
            this.passengerCount = message.passengerCount;
            this.distanceLevel = message.distanceLevel;
            this.originName = message.originName;
            this.destinationName = message.destinationName;
            this.originAddress = message.originAddress;
            this.originLat = message.originLat;
            this.originLng = message.originLng;
            this.destinationLat = message.destinationLat;
            this.destinationLng = message.destinationLng;
            this.estimatedPrice = message.estimatedPrice;
            this.estimatedDistance = message.estimatedDistance;
            this.estimatedDuration = message.estimatedDuration;
            this.waitTime = message.waitTime;
            this.pickupDistance = message.pickupDistance;
            this.passengerPhone = message.passengerPhone;
            this.cityId = message.cityId;
            this.productId = message.productId;
            this.requestTime = message.requestTime;
            this.requestToken = message.requestToken;
            this.payType = message.payType;
            this.remark = message.remark;
            this.extraInfo = message.extraInfo;
            this.passengerName = message.passengerName;
            this.passengerAvatar = message.passengerAvatar;
            this.orderTitle = message.orderTitle;
            this.departureTime = message.departureTime;
            this.couponType = message.couponType;
            this.couponAmount = message.couponAmount;
            this.presetFlag = message.presetFlag;
            this.fixedPriceFlag = message.fixedPriceFlag;
            this.surgeMultiplier = message.surgeMultiplier;
            this.upfrontPrice = message.upfrontPrice;
            this.orderChannel = message.orderChannel;
            this.serviceLevel = message.serviceLevel;
            this.tripMode = message.tripMode;
            this.bidMode = message.bidMode;
            this.cancelPolicy = message.cancelPolicy;
            this.trafficInfo = message.trafficInfo;
            this.routeType = message.routeType;
            this.routePolyline = message.routePolyline;
            this.cityName = message.cityName;
            this.vehicleType = message.vehicleType;
            this.attachment = message.attachment;
            this.fleetId = message.fleetId;
            this.companyId = message.companyId;
            this.channelId = message.channelId;
            this.tipAmount = message.tipAmount;
            this.priorityLevel = message.priorityLevel;
            this.dispatchRound = message.dispatchRound;
            this.maxWaitSeconds = message.maxWaitSeconds;
            this.queuePosition = message.queuePosition;
            this.deviceId = message.deviceId;
            this.appVersion = message.appVersion;
            this.platformType = message.platformType;
            this.traceId = message.traceId;
            this.networkType = message.networkType;
            // options goes through the inherited copyOf helper rather than sharing the message's
            // list reference; every other field is taken as the message holds it.
            this.options = copyOf(message.options);
            this.signature = message.signature;
            this.nonce = message.nonce;
            this.clientTag = message.clientTag;
            this.sessionId = message.sessionId;
            this.callbackUrl = message.callbackUrl;
            this.expireSeconds = message.expireSeconds;
            this.createTimestamp = message.createTimestamp;
            this.bizType = message.bizType;
            this.channelCode = message.channelCode;
        }

        /**
         * Like every setter except setOptions, this stores the argument unchecked, null included.
         * A null on a REQUIRED field such as this one is caught only when build() runs.
         */
        public DriverOrderComingReqBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public DriverOrderComingReqBuilder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        /**
         * Any Integer is accepted, negative included; on the wire it becomes an INT32 varint, ten
         * bytes long when negative.
         */
        public DriverOrderComingReqBuilder setOrderType(Integer orderType) {
            this.orderType = orderType;
            return this;
        }

        public DriverOrderComingReqBuilder setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public DriverOrderComingReqBuilder setPassengerCount(Integer passengerCount) {
            this.passengerCount = passengerCount;
            return this;
        }

        public DriverOrderComingReqBuilder setDistanceLevel(Integer distanceLevel) {
            this.distanceLevel = distanceLevel;
            return this;
        }

        public DriverOrderComingReqBuilder setOriginName(String originName) {
            this.originName = originName;
            return this;
        }

        public DriverOrderComingReqBuilder setDestinationName(String destinationName) {
            this.destinationName = destinationName;
            return this;
        }

        public DriverOrderComingReqBuilder setOriginAddress(String originAddress) {
            this.originAddress = originAddress;
            return this;
        }

        /**
         * No range check: the Double is stored as given, so NaN or a value outside -90 to 90
         * reaches the encoder unchanged.
         */
        public DriverOrderComingReqBuilder setOriginLat(Double originLat) {
            this.originLat = originLat;
            return this;
        }

        public DriverOrderComingReqBuilder setOriginLng(Double originLng) {
            this.originLng = originLng;
            return this;
        }

        public DriverOrderComingReqBuilder setDestinationLat(Double destinationLat) {
            this.destinationLat = destinationLat;
            return this;
        }

        public DriverOrderComingReqBuilder setDestinationLng(Double destinationLng) {
            this.destinationLng = destinationLng;
            return this;
        }

        /**
         * UINT32 on the wire, so a negative Integer set here is carried as its unsigned 32-bit
         * pattern: -1 reaches a reader as 4294967295.
         */
        public DriverOrderComingReqBuilder setEstimatedPrice(Integer estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
            return this;
        }

        public DriverOrderComingReqBuilder setEstimatedDistance(Integer estimatedDistance) {
            this.estimatedDistance = estimatedDistance;
            return this;
        }

        public DriverOrderComingReqBuilder setEstimatedDuration(Integer estimatedDuration) {
            this.estimatedDuration = estimatedDuration;
            return this;
        }

        public DriverOrderComingReqBuilder setWaitTime(Integer waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public DriverOrderComingReqBuilder setPickupDistance(Integer pickupDistance) {
            this.pickupDistance = pickupDistance;
            return this;
        }

        public DriverOrderComingReqBuilder setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
            return this;
        }

        /**
         * Required INT32; null passes this setter but not build().
         */
        public DriverOrderComingReqBuilder setCityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        public DriverOrderComingReqBuilder setProductId(Integer productId) {
            this.productId = productId;
            return this;
        }

        public DriverOrderComingReqBuilder setRequestTime(String requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        public DriverOrderComingReqBuilder setRequestToken(String requestToken) {
            this.requestToken = requestToken;
            return this;
        }

        /**
         * First optional setter; passing null clears the field so that build() still succeeds and
         * the field is not encoded.
         */
        public DriverOrderComingReqBuilder setPayType(Integer payType) {
            this.payType = payType;
            return this;
        }

        public DriverOrderComingReqBuilder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public DriverOrderComingReqBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public DriverOrderComingReqBuilder setPassengerName(String passengerName) {
            this.passengerName = passengerName;
            return this;
        }

        public DriverOrderComingReqBuilder setPassengerAvatar(String passengerAvatar) {
            this.passengerAvatar = passengerAvatar;
            return this;
        }

        public DriverOrderComingReqBuilder setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
            return this;
        }

        public DriverOrderComingReqBuilder setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
            return this;
        }

        public DriverOrderComingReqBuilder setCouponType(Integer couponType) {
            this.couponType = couponType;
            return this;
        }

        public DriverOrderComingReqBuilder setCouponAmount(Integer couponAmount) {
            this.couponAmount = couponAmount;
            return this;
        }

        public DriverOrderComingReqBuilder setPresetFlag(Integer presetFlag) {
            this.presetFlag = presetFlag;
            return this;
        }

        public DriverOrderComingReqBuilder setFixedPriceFlag(Integer fixedPriceFlag) {
            this.fixedPriceFlag = fixedPriceFlag;
            return this;
        }

        /**
         * Stored as given; nothing relates it to estimatedPrice or upfrontPrice, and no arithmetic
         * on these values happens in this class.
         */
        public DriverOrderComingReqBuilder setSurgeMultiplier(Double surgeMultiplier) {
            this.surgeMultiplier = surgeMultiplier;
            return this;
        }

        public DriverOrderComingReqBuilder setUpfrontPrice(Double upfrontPrice) {
            this.upfrontPrice = upfrontPrice;
            return this;
        }

        public DriverOrderComingReqBuilder setOrderChannel(Integer orderChannel) {
            this.orderChannel = orderChannel;
            return this;
        }

        public DriverOrderComingReqBuilder setServiceLevel(Integer serviceLevel) {
            this.serviceLevel = serviceLevel;
            return this;
        }

        public DriverOrderComingReqBuilder setTripMode(Integer tripMode) {
            this.tripMode = tripMode;
            return this;
        }

        public DriverOrderComingReqBuilder setBidMode(Integer bidMode) {
            this.bidMode = bidMode;
            return this;
        }

        public DriverOrderComingReqBuilder setCancelPolicy(Integer cancelPolicy) {
            this.cancelPolicy = cancelPolicy;
            return this;
        }

        public DriverOrderComingReqBuilder setTrafficInfo(String trafficInfo) {
            this.trafficInfo = trafficInfo;
            return this;
        }

        public DriverOrderComingReqBuilder setRouteType(Integer routeType) {
            this.routeType = routeType;
            return this;
        }

        public DriverOrderComingReqBuilder setRoutePolyline(String routePolyline) {
            this.routePolyline = routePolyline;
            return this;
        }

        public DriverOrderComingReqBuilder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public DriverOrderComingReqBuilder setVehicleType(Integer vehicleType) {
            this.vehicleType = vehicleType;
            return this;
        }

        /**
         * okio's ByteString exposes no mutators, so the builder, the built message and the caller
         * can hold the same instance.
         */
        public DriverOrderComingReqBuilder setAttachment(ByteString attachment) {
            this.attachment = attachment;
            return this;
        }

        public DriverOrderComingReqBuilder setFleetId(Integer fleetId) {
            this.fleetId = fleetId;
            return this;
        }

        public DriverOrderComingReqBuilder setCompanyId(Integer companyId) {
            this.companyId = companyId;
            return this;
        }

        public DriverOrderComingReqBuilder setChannelId(Integer channelId) {
            this.channelId = channelId;
            return this;
        }

        public DriverOrderComingReqBuilder setTipAmount(Double tipAmount) {
            this.tipAmount = tipAmount;
            return this;
        }

        public DriverOrderComingReqBuilder setPriorityLevel(Integer priorityLevel) {
            this.priorityLevel = priorityLevel;
            return this;
        }

        public DriverOrderComingReqBuilder setDispatchRound(Integer dispatchRound) {
            this.dispatchRound = dispatchRound;
            return this;
        }

        public DriverOrderComingReqBuilder setMaxWaitSeconds(Integer maxWaitSeconds) {
            this.maxWaitSeconds = maxWaitSeconds;
            return this;
        }

        public DriverOrderComingReqBuilder setQueuePosition(Integer queuePosition) {
            this.queuePosition = queuePosition;
            return this;
        }

        public DriverOrderComingReqBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public DriverOrderComingReqBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public DriverOrderComingReqBuilder setPlatformType(Integer platformType) {
            this.platformType = platformType;
            return this;
        }

        public DriverOrderComingReqBuilder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public DriverOrderComingReqBuilder setNetworkType(Integer networkType) {
            this.networkType = networkType;
            return this;
        }

        /**
         * The only setter with a check: it stores the result of the inherited checkForNulls helper
         * rather than the raw argument. The constructor later passes that value through
         * immutableCopyOf.
         */
        public DriverOrderComingReqBuilder setOptions(List<GeoPoint4> options) {
            this.options = checkForNulls(options);
            return this;
        }

        public DriverOrderComingReqBuilder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public DriverOrderComingReqBuilder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public DriverOrderComingReqBuilder setClientTag(String clientTag) {
            this.clientTag = clientTag;
            return this;
        }

        public DriverOrderComingReqBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public DriverOrderComingReqBuilder setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
            return this;
        }

        /**
         * Optional INT32 stored as given; zero and negative values are not rejected.
         */
        public DriverOrderComingReqBuilder setExpireSeconds(Integer expireSeconds) {
            this.expireSeconds = expireSeconds;
            return this;
        }

        /**
         * UINT64 on the wire, so a negative Long is carried as its unsigned 64-bit pattern: -1
         * reaches a reader as 18446744073709551615.
         */
        public DriverOrderComingReqBuilder setCreateTimestamp(Long createTimestamp) {
            this.createTimestamp = createTimestamp;
            return this;
        }

        public DriverOrderComingReqBuilder setBizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        /**
         * Last setter, for tag 70; like the others it returns this so a chain can end in build().
         */
        public DriverOrderComingReqBuilder setChannelCode(String channelCode) {
            this.channelCode = channelCode;
            return this;
        }

        /**
         * checkRequiredFields must run before construction because it inspects this builder's
         * REQUIRED fields (tags 1 to 23). The private constructor then copies every field,
         * required or not. The builder remains usable afterwards, and later setter calls only
         * reassign builder fields, so they do not change a message already returned.
         */
        @Override
        public DriverOrderComingReq build() {
            checkRequiredFields();
            return new DriverOrderComingReq(this);
        }

    }

    /**
     * Protobuf enum whose three constants carry the wire numbers 0, 1 and 2. Wire reads the number
     * through getValue() when encoding and matches it back to a constant when decoding.
     */
    public enum OnBoardType implements ProtoEnum {
        /**
         * Listed first with value 0, the constant proto2 takes as the default when a field of this
         * enum type is absent.
         */
        kOnBoardTypeFree(0),
        kOnBoardTypeLoad(1),
        kOnBoardTypeOldV(2);

        /**
         * Holds the wire number given to the constructor. Declaration order and value agree here
         * (0, 1, 2), but it is this value, not ordinal(), that is encoded, so reordering constants
         * leaves the wire format intact.
         */
        public final int value;

        private OnBoardType(int value) {
            this.value = value;
        }

        /**
         * Satisfies ProtoEnum by returning the stored wire number.
         */
        @Override
        public int getValue() {
            return value;
        }
    }
}
