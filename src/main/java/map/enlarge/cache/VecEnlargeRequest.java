/*
 * Holds one Wire protobuf request of sixteen fields: two 64-bit scalars, six repeated 64-bit id
 * lists, five 32-bit integers and three strings. Callers fill a RequestBuilder through its chained
 * setters, and build() passes it to the constructor, which copies every value into final fields.
 * Equality and the hash cover all sixteen fields in declaration order, so two requests match only
 * when every value, including list order, is equal.
 */
package map.enlarge.cache;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Wire message of a tile of a vector junction view: the tile and its level, the link ids it covers, the size to
 * draw it at, and who asks.
 */
public final class VecEnlargeRequest extends Message {
    /**
     * Each tag number names its field on the wire, so renumbering or reusing a tag changes the
     * encoded bytes even if the Java name stays the same.
     */
    @ProtoField(tag = 1, type = INT64)
    public final Long tileX;
    @ProtoField(tag = 2, type = INT64)
    public final Long tileY;
    /**
     * Repeated fields are encoded one element per entry, so list order is kept and takes part in
     * equals.
     */
    @ProtoField(tag = 3, type = INT64, label = REPEATED)
    public final List<Long> secondIds;
    @ProtoField(tag = 4, type = INT64, label = REPEATED)
    public final List<Long> extraIdsA;
    @ProtoField(tag = 5, type = INT64, label = REPEATED)
    public final List<Long> extraIdsB;
    @ProtoField(tag = 6, type = INT64, label = REPEATED)
    public final List<Long> extraIdsC;
    @ProtoField(tag = 7, type = INT64, label = REPEATED)
    public final List<Long> extraIdsD;
    @ProtoField(tag = 8, type = INT64, label = REPEATED)
    public final List<Long> extraIdsE;
    @ProtoField(tag = 9, type = INT32)
    public final Integer level;
    @ProtoField(tag = 10, type = INT32)
    public final Integer width;
    @ProtoField(tag = 11, type = INT32)
    public final Integer height;
    @ProtoField(tag = 12, type = INT32)
    public final Integer mapType;
    @ProtoField(tag = 13, type = INT32)
    public final Integer vecType;
    @ProtoField(tag = 14, type = STRING)
    public final String uid;
    @ProtoField(tag = 15, type = STRING)
    public final String clientTag;
    @ProtoField(tag = 16, type = STRING)
    public final String appVersion;

    /**
     * The repeated lists pass through Message.immutableCopyOf, so later changes to the builder's
     * lists do not reach a built message; scalars and strings are immutable and are assigned
     * directly. setBuilder hands the builder to the Message base class last, after every field is
     * set.
     */
    public VecEnlargeRequest(RequestBuilder builder) {
        this.tileX = builder.tileX;
        this.tileY = builder.tileY;
        this.secondIds = Message.immutableCopyOf(builder.secondIds);
        this.extraIdsA = Message.immutableCopyOf(builder.extraIdsA);
        this.extraIdsB = Message.immutableCopyOf(builder.extraIdsB);
        this.extraIdsC = Message.immutableCopyOf(builder.extraIdsC);
        this.extraIdsD = Message.immutableCopyOf(builder.extraIdsD);
        this.extraIdsE = Message.immutableCopyOf(builder.extraIdsE);
        this.level = builder.level;
        this.width = builder.width;
        this.height = builder.height;
        this.mapType = builder.mapType;
        this.vecType = builder.vecType;
        this.uid = builder.uid;
        this.clientTag = builder.clientTag;
        this.appVersion = builder.appVersion;
        setBuilder(builder);
    }

    /**
     * Message.equals(Object, Object) compares two values with nulls allowed, so an unset field
     * equals only another unset field. The order of the checks only affects which mismatch stops
     * the chain early.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VecEnlargeRequest)) {
            return false;
        }
        VecEnlargeRequest o = (VecEnlargeRequest) obj;
        return equals(tileX, o.tileX)
                && equals(tileY, o.tileY)
                && equals(secondIds, o.secondIds)
                && equals(extraIdsA, o.extraIdsA)
                && equals(extraIdsB, o.extraIdsB)
                && equals(extraIdsC, o.extraIdsC)
                && equals(extraIdsD, o.extraIdsD)
                && equals(extraIdsE, o.extraIdsE)
                && equals(level, o.level)
                && equals(width, o.width)
                && equals(height, o.height)
                && equals(mapType, o.mapType)
                && equals(vecType, o.vecType)
                && equals(uid, o.uid)
                && equals(clientTag, o.clientTag)
                && equals(appVersion, o.appVersion);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. Each field
        // folds in as result * 37 + its hash, with null counting 0. Example: if only tileX = 1 is
        // set, the first step gives 1, and each of the fifteen later null fields multiplies by 37,
        // with the int wrapping on overflow. When every field is null the result stays 0, so it is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            for (Object f : new Object[]{tileX, tileY, secondIds, extraIdsA, extraIdsB, extraIdsC, extraIdsD, extraIdsE, level, width, height, mapType, vecType, uid, clientTag, appVersion}) {
                result = result * 37 + (f != null ? f.hashCode() : 0);
            }
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's fields are public and mutable, so they can be set directly or through the
     * setters; only the list setters check their input.
     */
    public static final class RequestBuilder extends Message.Builder<VecEnlargeRequest> {
        public Long tileX;
        public Long tileY;
        public List<Long> secondIds;
        public List<Long> extraIdsA;
        public List<Long> extraIdsB;
        public List<Long> extraIdsC;
        public List<Long> extraIdsD;
        public List<Long> extraIdsE;
        public Integer level;
        public Integer width;
        public Integer height;
        public Integer mapType;
        public Integer vecType;
        public String uid;
        public String clientTag;
        public String appVersion;

        public RequestBuilder setTileX(Long tileX) {
            this.tileX = tileX;
            return this;
        }

        public RequestBuilder setTileY(Long tileY) {
            this.tileY = tileY;
            return this;
        }

        /**
         * checkForNulls is applied to every list setter and rejects a list that holds a null
         * element before it can reach the message.
         */
        public RequestBuilder setSecondIds(List<Long> secondIds) {
            this.secondIds = checkForNulls(secondIds);
            return this;
        }

        public RequestBuilder setExtraIdsA(List<Long> extraIdsA) {
            this.extraIdsA = checkForNulls(extraIdsA);
            return this;
        }

        public RequestBuilder setExtraIdsB(List<Long> extraIdsB) {
            this.extraIdsB = checkForNulls(extraIdsB);
            return this;
        }

        public RequestBuilder setExtraIdsC(List<Long> extraIdsC) {
            this.extraIdsC = checkForNulls(extraIdsC);
            return this;
        }

        public RequestBuilder setExtraIdsD(List<Long> extraIdsD) {
            this.extraIdsD = checkForNulls(extraIdsD);
            return this;
        }

        public RequestBuilder setExtraIdsE(List<Long> extraIdsE) {
            this.extraIdsE = checkForNulls(extraIdsE);
            return this;
        }

        /**
         * Unlike the other scalar setters this one takes a primitive int, so level cannot be reset
         * to unset through it; assign the public field to clear it.
         */
        public RequestBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public RequestBuilder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public RequestBuilder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        public RequestBuilder setMapType(Integer mapType) {
            this.mapType = mapType;
            return this;
        }

        public RequestBuilder setVecType(Integer vecType) {
            this.vecType = vecType;
            return this;
        }

        public RequestBuilder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public RequestBuilder setClientTag(String clientTag) {
            this.clientTag = clientTag;
            return this;
        }

        public RequestBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * Each call returns a new message from the builder's current values, so one builder can be
         * changed and built again.
         */
        @Override
        public VecEnlargeRequest build() {
            return new VecEnlargeRequest(this);
        }
    }
}
