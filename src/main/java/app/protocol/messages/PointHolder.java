/*
 * Immutable protobuf message wrapping a single RoutePoint under tag 1, marked REQUIRED. The
 * one-argument constructor stores the point without checking it. Builder.build() first runs
 * checkRequiredFields, so a builder whose point was never set is rejected before any instance
 * exists.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PointHolder extends Message {

    @ProtoField(
        label = Label.REQUIRED,
        tag = 1
    )
    public final RoutePoint point;

    public PointHolder(PointHolder.Builder builder) {
        this(builder.point);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PointHolder)) {
            return false;
        } else {
            PointHolder o = (PointHolder)other;
            return this.equals(this.point, o.point);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Fills the inherited cache lazily. A null point hashes to 0, and since 0 also means not
        // cached, that case is recomputed on every call.
        return result == 0 ? (this.hashCode = this.point != null ? this.point.hashCode() : 0) : result;
    }

    public PointHolder(RoutePoint point) {
        this.point = point;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PointHolder> {
        public RoutePoint point;

        public Builder() {
        }

        public PointHolder.Builder setPoint(RoutePoint point) {
            this.point = point;
            return this;
        }

        public Builder(PointHolder message) {
            super(message);
            if (message != null) {
                this.point = message.point;
            }
        }

        public PointHolder build() {
            this.checkRequiredFields();
            return new PointHolder(this);
        }
    }
}
