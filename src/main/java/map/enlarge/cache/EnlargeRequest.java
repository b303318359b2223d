/*
 * Wire protobuf message for a vector enlargement request, serialised with toByteArray by
 * CrossingWebpManager for type 2 downloads. It has five repeated int64 ID lists, map type, size,
 * vector type and client identity fields, each bound to a fixed protobuf tag. The nested builder
 * collects the values, build() passes them to the constructor, and equals and hashCode compare all
 * twelve fields.
 */
package map.enlarge.cache;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Field tags are part of the wire format the server decodes, so renumbering a tag changes what the
 * server reads.
 */
public final class EnlargeRequest extends Message {
    public static final String DEFAULT_CLIENTTAG = "";
    public static final String DEFAULT_UID = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final List<Long> DEFAULT_FIRSTIDS = Collections.emptyList();
    public static final List<Long> DEFAULT_THIRDIDS = Collections.emptyList();
    public static final List<Long> DEFAULT_SECONDIDS = Collections.emptyList();
    public static final Integer DEFAULT_MAPTYPE = 0;
    /**
     * Height, width and vector type are chained to the map type default, so all four share the
     * Integer 0.
     */
    public static final Integer DEFAULT_HEIGHT = DEFAULT_MAPTYPE;
    public static final Integer DEFAULT_WIDTH = DEFAULT_HEIGHT;
    public static final List<Long> DEFAULT_FOURTHIDS = Collections.emptyList();
    public static final List<Long> DEFAULT_FIFTHIDS = Collections.emptyList();
    public static final Integer DEFAULT_VECTYPE = DEFAULT_WIDTH;
    /**
     * 第一个ID队列
     */
    @ProtoField(tag = 1, type = INT64, label = REPEATED)
    public final List<Long> firstIds;
    /**
     * 第二个ID队列
     */
    @ProtoField(tag = 2, type = INT64, label = REPEATED)
    public final List<Long> secondIds;
    /**
     * 第三个ID队列
     */
    @ProtoField(tag = 3, type = INT64, label = REPEATED)
    public final List<Long> thirdIds;
    /**
     * 地图类型
     */
    @ProtoField(tag = 4, type = INT32)
    public final Integer mapType;
    /**
     * 客户端标记
     */
    @ProtoField(tag = 5, type = STRING)
    public final String clientTag;
    /**
     * 用户ID
     */
    @ProtoField(tag = 6, type = STRING)
    public final String uid;
    /**
     * 图片高度
     */
    @ProtoField(tag = 7, type = INT32)
    public final Integer height;
    /**
     * 图片宽度
     */
    @ProtoField(tag = 8, type = INT32)
    public final Integer width;
    /**
     * 第四个ID队列
     */
    @ProtoField(tag = 9, type = INT64, label = REPEATED)
    public final List<Long> fourthIds;
    /**
     * 第五个ID队列
     */
    @ProtoField(tag = 10, type = INT64, label = REPEATED)
    public final List<Long> fifthIds;
    /**
     * 矢量数据类型
     */
    @ProtoField(tag = 11, type = INT32)
    public final Integer vecType;
    /**
     * 应用版本号
     */
    @ProtoField(tag = 12, type = STRING)
    public final String appVersion;

    public EnlargeRequest(EnlargeRequestBuilder builder) {
        // The builder's fields go through the twelve-argument constructor in that constructor's
        // order; setBuilder then hands the builder to the Wire base class.
        this(builder.firstIds, builder.secondIds, builder.thirdIds, builder.mapType, builder.clientTag, builder.uid, builder.height, builder.width, builder.fourthIds, builder.fifthIds, builder.vecType, builder.appVersion);
        this.setBuilder(builder);
    }

    /**
     * The order here (first, second, third, mapType, clientTag, uid, height, width, fourth, fifth,
     * vecType, appVersion) differs from the builder's field order, so callers must keep to it
     * argument by argument.
     */
    public EnlargeRequest(List<Long> firstIds, List<Long> secondIds, List<Long> thirdIds, Integer mapType, String clientTag, String uid, Integer height, Integer width, List<Long> fourthIds, List<Long> fifthIds, Integer vecType, String appVersion) {
        // The ID lists go through Message.immutableCopyOf; scalar fields are stored as given.
        this.firstIds = Message.immutableCopyOf(firstIds);
        this.secondIds = Message.immutableCopyOf(secondIds);
        this.thirdIds = Message.immutableCopyOf(thirdIds);
        this.mapType = mapType;
        this.clientTag = clientTag;
        this.uid = uid;
        this.height = height;
        this.width = width;
        this.fourthIds = Message.immutableCopyOf(fourthIds);
        this.fifthIds = Message.immutableCopyOf(fifthIds);
        this.vecType = vecType;
        this.appVersion = appVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EnlargeRequest)) {
            return false;
        } else {
            EnlargeRequest o = (EnlargeRequest) obj;
            // Two requests are equal only when all twelve fields match through the base class's
            // null-aware equals.
            return this.equals(this.firstIds, o.firstIds) && this.equals(this.secondIds, o.secondIds) && this.equals(this.thirdIds, o.thirdIds) && this.equals(this.mapType, o.mapType) && this.equals(this.clientTag, o.clientTag) && this.equals(this.uid, o.uid) && this.equals(this.height, o.height) && this.equals(this.width, o.width) && this.equals(this.fourthIds, o.fourthIds) && this.equals(this.fifthIds, o.fifthIds) && this.equals(this.vecType, o.vecType) && this.equals(this.appVersion, o.appVersion);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose real hash is 0 recomputes it on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Null lists add 1 and null scalars add 0 before each multiply by 37, so a null list
            // and a null scalar in the same position still hash differently.
            result = this.firstIds != null ? this.firstIds.hashCode() : 1;
            result = result * 37 + (this.secondIds != null ? this.secondIds.hashCode() : 1);
            result = result * 37 + (this.thirdIds != null ? this.thirdIds.hashCode() : 1);
            result = result * 37 + (this.mapType != null ? this.mapType.hashCode() : 0);
            result = result * 37 + (this.clientTag != null ? this.clientTag.hashCode() : 0);
            result = result * 37 + (this.uid != null ? this.uid.hashCode() : 0);
            result = result * 37 + (this.height != null ? this.height.hashCode() : 0);
            result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
            result = result * 37 + (this.fourthIds != null ? this.fourthIds.hashCode() : 1);
            result = result * 37 + (this.fifthIds != null ? this.fifthIds.hashCode() : 1);
            result = result * 37 + (this.vecType != null ? this.vecType.hashCode() : 0);
            result = result * 37 + (this.appVersion != null ? this.appVersion.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable collector that build() turns into an EnlargeRequest; fields left unset reach the
     * message as null.
     */
    public static final class EnlargeRequestBuilder extends Message.Builder<EnlargeRequest> {
        public List<Long> firstIds;
        public List<Long> secondIds;
        public List<Long> thirdIds;
        public Integer mapType;
        public String clientTag;
        public String uid;
        public Integer height;
        public Integer width;
        public List<Long> fourthIds;
        public List<Long> fifthIds;
        public Integer vecType;
        public String appVersion;

        public EnlargeRequestBuilder() {
        }

        public EnlargeRequestBuilder setAppVersion(String app_version) {
            this.appVersion = app_version;
            return this;
        }

        public EnlargeRequestBuilder setVecType(Integer vec_type) {
            this.vecType = vec_type;
            return this;
        }

        @Override
        public EnlargeRequest build() {
            return new EnlargeRequest(this);
        }

        public EnlargeRequestBuilder setFifthIds(List<Long> fifth_ids) {
            // List setters pass their argument through Wire's checkForNulls, while scalar setters
            // store the value directly.
            this.fifthIds = Message.Builder.checkForNulls(fifth_ids);
            return this;
        }

        public EnlargeRequestBuilder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        public EnlargeRequestBuilder setFirstIds(List<Long> first_ids) {
            this.firstIds = Message.Builder.checkForNulls(first_ids);
            return this;
        }

        public EnlargeRequestBuilder setFourthIds(List<Long> fourth_ids) {
            this.fourthIds = Message.Builder.checkForNulls(fourth_ids);
            return this;
        }

        public EnlargeRequestBuilder setClientTag(String client_tag) {
            this.clientTag = client_tag;
            return this;
        }

        public EnlargeRequestBuilder setThirdIds(List<Long> third_ids) {
            this.thirdIds = Message.Builder.checkForNulls(third_ids);
            return this;
        }

        public EnlargeRequestBuilder setSecondIds(List<Long> second_ids) {
            this.secondIds = Message.Builder.checkForNulls(second_ids);
            return this;
        }

        public EnlargeRequestBuilder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public EnlargeRequestBuilder setMapType(Integer map_type) {
            this.mapType = map_type;
            return this;
        }

        public EnlargeRequestBuilder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        /**
         * Starts a builder from an existing message; the lists go through Message.copyOf, and a
         * null message leaves every field unset.
         */
        public EnlargeRequestBuilder(EnlargeRequest message) {
            super(message);
            if (message != null) {
                this.firstIds = Message.copyOf(message.firstIds);
                this.secondIds = Message.copyOf(message.secondIds);
                this.thirdIds = Message.copyOf(message.thirdIds);
                this.mapType = message.mapType;
                this.clientTag = message.clientTag;
                this.uid = message.uid;
                this.height = message.height;
                this.width = message.width;
                this.fourthIds = Message.copyOf(message.fourthIds);
                this.fifthIds = Message.copyOf(message.fifthIds);
                this.vecType = message.vecType;
                this.appVersion = message.appVersion;
            }

        }
    }
}
