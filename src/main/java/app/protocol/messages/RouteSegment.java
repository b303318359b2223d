/*
 * Describes a span of a route as a Wire protobuf message. It has start and end indices with
 * matching RoutePoints, an integer mode, and an optional Record called extra. Five fields are
 * REQUIRED, and only Builder.build() enforces them through checkRequiredFields before going
 * through the private constructor and setBuilder. The public constructor assigns all six fields
 * without checks. Nothing in this code relates startIndex to endIndex, so an end before the start
 * is accepted. equals and the cached hashCode cover the fields in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RouteSegment extends Message {

    /**
     * The constructors never apply these defaults. Readers use them for null indices or mode,
     * which can only reach a message built through the public constructor.
     */
    public static final Integer DEFAULT_STARTINDEX = 0;

    public static final Integer DEFAULT_ENDINDEX = 0;

    public static final Integer DEFAULT_MODE = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer startIndex;

    @ProtoField(label = Label.REQUIRED, tag = 2)
    public final RoutePoint startPoint;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer endIndex;

    @ProtoField(label = Label.REQUIRED, tag = 4)
    public final RoutePoint endPoint;

    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.INT32)
    public final Integer mode;

    /**
     * The only optional field, so it is the only one build() lets stay null.
     */
    @ProtoField(tag = 6)
    public final Record extra;

    /**
     * Required-field checks have already run in build() before this constructor is reached.
     */
    private RouteSegment(Builder builder) {
        this(builder.startIndex, builder.startPoint, builder.endIndex, builder.endPoint, builder.mode, builder.extra);
        setBuilder(builder);
    }

    /**
     * Unlike build(), this performs no required-field check, so any argument may be null.
     */
    public RouteSegment(Integer startIndex, RoutePoint startPoint, Integer endIndex, RoutePoint endPoint, Integer mode, Record extra) {
        this.startIndex = startIndex;
        this.startPoint = startPoint;
        this.endIndex = endIndex;
        this.endPoint = endPoint;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteSegment)) return false;
        RouteSegment o = (RouteSegment) other;
        return equals(startIndex, o.startIndex)
                && equals(startPoint, o.startPoint)
                && equals(endIndex, o.endIndex)
                && equals(endPoint, o.endPoint)
                && equals(mode, o.mode)
                && equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, startIndex 1 and endIndex 4 with null points, mode 0 and null extra
            // give 1 → 37 → 1369 + 4 = 1373 → 50801 → 1879637 → 69546569.
            result = startIndex != null ? startIndex.hashCode() : 0;
            result = result * 37 + (startPoint != null ? startPoint.hashCode() : 0);
            result = result * 37 + (endIndex != null ? endIndex.hashCode() : 0);
            result = result * 37 + (endPoint != null ? endPoint.hashCode() : 0);
            result = result * 37 + (mode != null ? mode.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteSegment> {

        public Integer startIndex;

        public RoutePoint startPoint;

        public Integer endIndex;

        public RoutePoint endPoint;

        public Integer mode;

        public Record extra;

        public Builder() {
        }

        public Builder(RouteSegment message) {
            super(message);
            // With a null source the builder starts empty, so build() fails until all five
            // required fields are set.
            if (message == null) return;
            this.startIndex = message.startIndex;
            this.startPoint = message.startPoint;
            this.endIndex = message.endIndex;
            this.endPoint = message.endPoint;
            this.mode = message.mode;
            this.extra = message.extra;
        }


        public Builder setStartIndex(Integer startIndex) {
            // The setters accept null, so required values can be cleared before build().
            this.startIndex = startIndex;
            return this;
        }

        public Builder setStartPoint(RoutePoint startPoint) {
            this.startPoint = startPoint;
            return this;
        }

        public Builder setEndIndex(Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }

        public Builder setEndPoint(RoutePoint endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder setMode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public Builder setExtra(Record extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public RouteSegment build() {
            // Throws if startIndex, startPoint, endIndex, endPoint or mode is null. extra may be
            // left unset.
            checkRequiredFields();
            return new RouteSegment(this);
        }
    }
}
