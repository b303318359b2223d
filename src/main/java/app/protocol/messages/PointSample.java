/*
 * Immutable protobuf message combining an optional RoutePoint (tag 1) with an int32 sequence (tag
 * 2) and an int64 duration (tag 3). Unlike PointHolder, the point here is optional, so build()
 * does no required-field check and any field may be null. The Builder collects values through
 * chainable setters and build() copies them into the message. Builder(PointSample) does the
 * reverse to start an edited copy.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PointSample extends Message {

    /**
     * Defaults for absent scalar fields; neither constructor applies them, so unset fields remain
     * null.
     */
    public static final Integer DEFAULT_SEQUENCE = 0;
    public static final Long DEFAULT_DURATION = 0L;
    @ProtoField(tag = 1)
    public final RoutePoint point;
    @ProtoField(
        tag = 2,
        type = Datatype.INT32
    )
    public final Integer sequence;
    @ProtoField(
        tag = 3,
        type = Datatype.INT64
    )
    public final Long duration;

    public PointSample(PointSample.Builder builder) {
        this(builder.point, builder.sequence, builder.duration);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PointSample)) {
            return false;
        } else {
            PointSample o = (PointSample)other;
            return this.equals(this.point, o.point) && this.equals(this.sequence, o.sequence) && this.equals(this.duration, o.duration);
        }
    }

    /**
     * Combines the fields in tag order with multiplier 37 and caches the result. For example, a
     * null point (0), sequence 2 and duration 10L give (0*37+2)*37+10 = 84. The point's share
     * comes from RoutePoint.hashCode, so samples holding equal points and equal scalars hash
     * alike.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.point != null ? this.point.hashCode() : 0;
            result = result * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
            result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public PointSample(RoutePoint point, Integer sequence, Long duration) {
        this.point = point;
        this.sequence = sequence;
        this.duration = duration;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PointSample> {
        public RoutePoint point;
        public Integer sequence;
        public Long duration;

        public Builder() {
        }

        public PointSample.Builder setPoint(RoutePoint point) {
            this.point = point;
            return this;
        }

        public PointSample.Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }

        public PointSample.Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder(PointSample message) {
            super(message);
            if (message != null) {
                this.point = message.point;
                this.sequence = message.sequence;
                this.duration = message.duration;
            }
        }

        public PointSample build() {
            return new PointSample(this);
        }
    }
}
