/*
 * Immutable protobuf message for a pair of REQUIRED float values x and y. It is built directly or
 * through its Builder, whose build() requires both values to be set.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FloatPoint extends Message {

    public static final Float DEFAULT_X = 0F;
    public static final Float DEFAULT_Y = DEFAULT_X;
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.FLOAT)
    public final Float x;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.FLOAT)
    public final Float y;

    public FloatPoint(Float x, Float y) {
        this.x = x;
        this.y = y;
    }

    public FloatPoint(Builder builder) {
        this(builder.x, builder.y);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatPoint)) return false;
        FloatPoint o = (FloatPoint) other;
        return equals(x, o.x)
                && equals(y, o.y);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Float.hashCode works from the float's bit pattern, so 0F and -0F hash differently,
            // and Float.equals also treats them as unequal. Example: x = y = 0F gives 0*37+0 = 0,
            // which leaves the cache at 0, so the hash is recomputed on every call.
            result = x != null ? x.hashCode() : 0;
            result = result * 37 + (y != null ? y.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FloatPoint> {

        public Float x;
        public Float y;

        public Builder() {
        }

        public Builder(FloatPoint message) {
            super(message);
            if (message == null) return;
            this.x = message.x;
            this.y = message.y;
        }

        public Builder setX(Float x) {
            this.x = x;
            return this;
        }

        public Builder setY(Float y) {
            this.y = y;
            return this;
        }

        @Override
        public FloatPoint build() {
            // Throws while x or y is still null, so both setters must be called before build().
            checkRequiredFields();
            return new FloatPoint(this);
        }
    }
}
