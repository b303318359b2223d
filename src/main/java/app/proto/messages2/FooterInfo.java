/*
 * A Wire message of eighteen optional switches, Integers and Booleans at tags 1 to 18, each null
 * when unset. A Builder collects them through public fields or chained setters, and build passes
 * all eighteen by position to the private constructor. Equality compares every field, and the hash
 * folds all eighteen fields in order, then caches the result in the hashCode field inherited from
 * Message. The field order is the same in the fields, the constructor, the builder's copy, equals
 * and hashCode; a new switch has to go into all of them.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Feature switches of the navigation request (TrafficLightResponse tag 6), tags in the order NaviRequestBuilder sets them.
 */
public final class FooterInfo extends Message {

    /**
     * Wrapper types, not primitives, so a switch that is not set reads as null, not 0 or false.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer cameraDisplay;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer diaUpgrade;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer fbRoadname;

    /**
     * Tag numbers are what goes on the wire; renumbering a field makes existing encoded messages
     * decode into the wrong field.
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer fishbone;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer multi;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer routeRecommend;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer ngVersion;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer vector;

    /**
     * Tags 9 to 12 are BOOL; Boolean fields have three states, null, false and true, and equals
     * treats null and false as different.
     */
    @ProtoField(tag = 9, type = Datatype.BOOL)
    public final Boolean mjoFlag;

    @ProtoField(tag = 10, type = Datatype.BOOL)
    public final Boolean needMission;

    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean needTrafficEvent;

    @ProtoField(tag = 12, type = Datatype.BOOL)
    public final Boolean forceYaw;

    /**
     * Types switch back to INT32 here after the run of BOOL tags, so the Integer and Boolean
     * fields are interleaved.
     */
    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer ticketFlag;

    @ProtoField(tag = 14, type = Datatype.INT32)
    public final Integer ngPackStrategy;

    @ProtoField(tag = 15, type = Datatype.BOOL)
    public final Boolean needRecommendGp;

    /**
     * Tags 15 to 18 alternate between BOOL and INT32 until the end.
     */
    @ProtoField(tag = 16, type = Datatype.INT32)
    public final Integer apolloFlag;

    @ProtoField(tag = 17, type = Datatype.BOOL)
    public final Boolean needFallback;

    @ProtoField(tag = 18, type = Datatype.BOOL)
    public final Boolean useLocalCache;

    /**
     * All eighteen arguments go by position. Many neighbours share a type, such as fbRoadname and
     * fishbone, so a swap still compiles and silently fills the wrong field.
     */
    public FooterInfo(Integer cameraDisplay, Integer diaUpgrade, Integer fbRoadname, Integer fishbone, Integer multi, Integer routeRecommend, Integer ngVersion, Integer vector, Boolean mjoFlag, Boolean needMission, Boolean needTrafficEvent, Boolean forceYaw, Integer ticketFlag, Integer ngPackStrategy, Boolean needRecommendGp, Integer apolloFlag, Boolean needFallback, Boolean useLocalCache) {
        this.cameraDisplay = cameraDisplay;
        this.diaUpgrade = diaUpgrade;
        this.fbRoadname = fbRoadname;
        this.fishbone = fishbone;
        this.multi = multi;
        this.routeRecommend = routeRecommend;
        this.ngVersion = ngVersion;
        this.vector = vector;
        this.mjoFlag = mjoFlag;
        this.needMission = needMission;
        this.needTrafficEvent = needTrafficEvent;
        this.forceYaw = forceYaw;
        this.ticketFlag = ticketFlag;
        this.ngPackStrategy = ngPackStrategy;
        this.needRecommendGp = needRecommendGp;
        this.apolloFlag = apolloFlag;
        this.needFallback = needFallback;
        this.useLocalCache = useLocalCache;
    }

    private FooterInfo(Builder builder) {
        // Reads the builder's fields in the constructor's order; a field added to the builder but
        // left out here never reaches the message.
        this(builder.cameraDisplay, builder.diaUpgrade, builder.fbRoadname, builder.fishbone, builder.multi, builder.routeRecommend, builder.ngVersion, builder.vector, builder.mjoFlag, builder.needMission, builder.needTrafficEvent, builder.forceYaw, builder.ticketFlag, builder.ngPackStrategy, builder.needRecommendGp, builder.apolloFlag, builder.needFallback, builder.useLocalCache);
        // Called after the fields are set, with the builder the message was built from.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Same instance gives true at once, and anything of another type gives false before any
        // field is compared.
        if (other == this) return true;
        if (!(other instanceof FooterInfo)) return false;
        FooterInfo o = (FooterInfo) other;
        // Message's two-argument equals counts two nulls as equal, so two messages with nothing
        // set are equal.
        return equals(cameraDisplay, o.cameraDisplay)
                && equals(diaUpgrade, o.diaUpgrade)
                && equals(fbRoadname, o.fbRoadname)
                && equals(fishbone, o.fishbone)
                && equals(multi, o.multi)
                && equals(routeRecommend, o.routeRecommend)
                && equals(ngVersion, o.ngVersion)
                && equals(vector, o.vector)
                && equals(mjoFlag, o.mjoFlag)
                && equals(needMission, o.needMission)
                && equals(needTrafficEvent, o.needTrafficEvent)
                && equals(forceYaw, o.forceYaw)
                && equals(ticketFlag, o.ticketFlag)
                && equals(ngPackStrategy, o.ngPackStrategy)
                && equals(needRecommendGp, o.needRecommendGp)
                && equals(apolloFlag, o.apolloFlag)
                && equals(needFallback, o.needFallback)
                && equals(useLocalCache, o.useLocalCache);
    }

    @Override
    public int hashCode() {
        // Zero means not yet worked out; a message with every field null hashes to 0 and so
        // recomputes on each call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and overflows int without error, which is harmless for a
            // hash.
            result = cameraDisplay != null ? cameraDisplay.hashCode() : 0;
            result = result * 37 + (diaUpgrade != null ? diaUpgrade.hashCode() : 0);
            result = result * 37 + (fbRoadname != null ? fbRoadname.hashCode() : 0);
            result = result * 37 + (fishbone != null ? fishbone.hashCode() : 0);
            result = result * 37 + (multi != null ? multi.hashCode() : 0);
            result = result * 37 + (routeRecommend != null ? routeRecommend.hashCode() : 0);
            result = result * 37 + (ngVersion != null ? ngVersion.hashCode() : 0);
            result = result * 37 + (vector != null ? vector.hashCode() : 0);
            result = result * 37 + (mjoFlag != null ? mjoFlag.hashCode() : 0);
            result = result * 37 + (needMission != null ? needMission.hashCode() : 0);
            result = result * 37 + (needTrafficEvent != null ? needTrafficEvent.hashCode() : 0);
            result = result * 37 + (forceYaw != null ? forceYaw.hashCode() : 0);
            result = result * 37 + (ticketFlag != null ? ticketFlag.hashCode() : 0);
            result = result * 37 + (ngPackStrategy != null ? ngPackStrategy.hashCode() : 0);
            result = result * 37 + (needRecommendGp != null ? needRecommendGp.hashCode() : 0);
            result = result * 37 + (apolloFlag != null ? apolloFlag.hashCode() : 0);
            // Example: with only needFallback true and useLocalCache false, the result is 1231
            // here, then 1231*37 + 1237 = 46784.
            result = result * 37 + (needFallback != null ? needFallback.hashCode() : 0);
            result = result * 37 + (useLocalCache != null ? useLocalCache.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The public fields and the setters write the same storage, so either way of filling a builder
     * gives the same message.
     */
    public static class Builder extends Message.Builder<FooterInfo> {
        public Integer cameraDisplay;
        public Integer diaUpgrade;
        public Integer fbRoadname;
        public Integer fishbone;
        public Integer multi;
        public Integer routeRecommend;
        public Integer ngVersion;
        public Integer vector;
        public Boolean mjoFlag;
        public Boolean needMission;
        public Boolean needTrafficEvent;
        public Boolean forceYaw;
        public Integer ticketFlag;
        public Integer ngPackStrategy;
        public Boolean needRecommendGp;
        public Integer apolloFlag;
        public Boolean needFallback;
        public Boolean useLocalCache;

        public Builder() {
        }

        public Builder(FooterInfo message) {
            // super(message) is called before the early return, so Message.Builder sees the source
            // message even when the fields are left null.
            super(message);
            // A null message leaves every field null, as a new Builder does.
            if (message == null) return;
            this.cameraDisplay = message.cameraDisplay;
            this.diaUpgrade = message.diaUpgrade;
            this.fbRoadname = message.fbRoadname;
            this.fishbone = message.fishbone;
            this.multi = message.multi;
            this.routeRecommend = message.routeRecommend;
            this.ngVersion = message.ngVersion;
            this.vector = message.vector;
            this.mjoFlag = message.mjoFlag;
            this.needMission = message.needMission;
            this.needTrafficEvent = message.needTrafficEvent;
            this.forceYaw = message.forceYaw;
            this.ticketFlag = message.ticketFlag;
            this.ngPackStrategy = message.ngPackStrategy;
            this.needRecommendGp = message.needRecommendGp;
            this.apolloFlag = message.apolloFlag;
            this.needFallback = message.needFallback;
            this.useLocalCache = message.useLocalCache;
        }

        /**
         * Each setter stores the value as given, null included, and returns this builder so calls
         * chain; no range is checked, so any int is accepted.
         */
        public Builder setCameraDisplay(Integer cameraDisplay) {
            this.cameraDisplay = cameraDisplay;
            return this;
        }

        public Builder setDiaUpgrade(Integer diaUpgrade) {
            this.diaUpgrade = diaUpgrade;
            return this;
        }

        public Builder setFbRoadname(Integer fbRoadname) {
            this.fbRoadname = fbRoadname;
            return this;
        }

        public Builder setFishbone(Integer fishbone) {
            this.fishbone = fishbone;
            return this;
        }

        public Builder setMulti(Integer multi) {
            this.multi = multi;
            return this;
        }

        public Builder setRouteRecommend(Integer routeRecommend) {
            this.routeRecommend = routeRecommend;
            return this;
        }

        public Builder setNgVersion(Integer ngVersion) {
            this.ngVersion = ngVersion;
            return this;
        }

        public Builder setVector(Integer vector) {
            this.vector = vector;
            return this;
        }

        /**
         * Boolean setters keep the three states; passing null unsets the switch rather than
         * setting it to false.
         */
        public Builder setMjoFlag(Boolean mjoFlag) {
            this.mjoFlag = mjoFlag;
            return this;
        }

        public Builder setNeedMission(Boolean needMission) {
            this.needMission = needMission;
            return this;
        }

        public Builder setNeedTrafficEvent(Boolean needTrafficEvent) {
            this.needTrafficEvent = needTrafficEvent;
            return this;
        }

        public Builder setForceYaw(Boolean forceYaw) {
            this.forceYaw = forceYaw;
            return this;
        }

        /**
         * Same pattern as the other Integer setters: the value is kept as given, and null clears
         * it.
         */
        public Builder setTicketFlag(Integer ticketFlag) {
            this.ticketFlag = ticketFlag;
            return this;
        }

        public Builder setNgPackStrategy(Integer ngPackStrategy) {
            this.ngPackStrategy = ngPackStrategy;
            return this;
        }

        public Builder setNeedRecommendGp(Boolean needRecommendGp) {
            this.needRecommendGp = needRecommendGp;
            return this;
        }

        public Builder setApolloFlag(Integer apolloFlag) {
            this.apolloFlag = apolloFlag;
            return this;
        }

        public Builder setNeedFallback(Boolean needFallback) {
            this.needFallback = needFallback;
            return this;
        }

        /**
         * Last of the eighteen setters; a new switch needs a setter here and an entry in the copy
         * constructor as well.
         */
        public Builder setUseLocalCache(Boolean useLocalCache) {
            this.useLocalCache = useLocalCache;
            return this;
        }

        @Override
        public FooterInfo build() {
            // Nothing is validated, since every field is optional; the builder keeps its values,
            // so building twice gives two equal messages.
            return new FooterInfo(this);
        }
    }

    /** The name the callers build this message with. */
    public static final class SwitchInfoBuilder extends Builder {
    }
}
