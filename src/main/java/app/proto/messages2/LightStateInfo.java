/*
 * Wire protobuf message carrying a RoutePoint location plus three int32 values named red, green
 * and yellow, on tags 1 to 4. It is built either by chaining setters on the nested Builder and
 * calling build(), or by passing the four values to the field constructor. Fields left unset stay
 * null, and equality and hashing both cover all four fields, treating null as its own value.
 */
package app.proto.messages2;

import app.protocol.messages.RoutePoint;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LightStateInfo extends Message {

    public static final Integer DEFAULT_RED = 0;
    public static final Integer DEFAULT_GREEN = 0;
    public static final Integer DEFAULT_YELLOW = 0;

    @ProtoField(tag = 1)
    public final RoutePoint location;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer red;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer green;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer yellow;

    /**
     * setBuilder passes the builder to the Wire base class after the fields are assigned, so
     * unknown fields the builder collected stay attached to the message.
     */
    public LightStateInfo(Builder builder) {
        this(builder.location, builder.red, builder.green, builder.yellow);
        setBuilder(builder);
    }

    public LightStateInfo(RoutePoint location, Integer red, Integer green, Integer yellow) {
        this.location = location;
        this.red = red;
        this.green = green;
        this.yellow = yellow;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LightStateInfo)) return false;
        LightStateInfo o = (LightStateInfo) other;
        return equals(location, o.location)
                && equals(red, o.red)
                && equals(green, o.green)
                && equals(yellow, o.yellow)
                ;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // e.g. only red = 1 steps through 0, 1, 37, 1369. A message whose hash works out to 0,
        // such as one with every field null, is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = location != null ? location.hashCode() : 0;
            result = result * 37 + (red != null ? red.hashCode() : 0);
            result = result * 37 + (green != null ? green.hashCode() : 0);
            result = result * 37 + (yellow != null ? yellow.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LightStateInfo> {

        public RoutePoint location;
        public Integer red;
        public Integer green;
        public Integer yellow;

        public Builder() {
            super();
        }

        /**
         * A null message gives an empty builder; otherwise the four fields are carried over for
         * editing.
         */
        public Builder(LightStateInfo message) {
            super(message);
            if (message == null) return;
            location = message.location;
            red = message.red;
            green = message.green;
            yellow = message.yellow;
        }

        public Builder setLocation(RoutePoint location) {
            this.location = location;
            return this;
        }

        public Builder setRed(Integer red) {
            this.red = red;
            return this;
        }

        public Builder setGreen(Integer green) {
            this.green = green;
            return this;
        }

        public Builder setYellow(Integer yellow) {
            this.yellow = yellow;
            return this;
        }

        @Override
        public LightStateInfo build() {
            return new LightStateInfo(this);
        }
    }
}
