package app.push.control;

import app.proto.messages3.RouteSegment;

/**
 * payload holds the raw bytes; payload4 holds the parsed RouteSegment.
 */
public class ProtoPushMessage extends PushPacket {

    public RouteSegment payload4;

    public RouteSegment getPayload3() {
        return payload4;
    }

    public ProtoPushMessage(ProtoPushMessageBuilder builder) {
        this.type = builder.type;
        this.payload = builder.payload;
        // Copied from the builder's payload5, which setPayload(RouteSegment) sets.
        this.payload4 = ProtoPushMessageBuilder.extractPayload(builder);
    }

    public static final class ProtoPushMessageBuilder extends PushPacket.Builder<ProtoPushMessage> {

        public RouteSegment payload5;

        @Override
        public ProtoPushMessageBuilder setType(int type) {
            this.type = type;
            return this;
        }

        @Override
        public ProtoPushMessageBuilder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Overload picked by static type: a byte array goes to payload, a RouteSegment to
         * payload5.
         */
        public ProtoPushMessageBuilder setPayload(RouteSegment payload) {
            this.payload5 = payload;
            return this;
        }

        @Override
        public ProtoPushMessage build() {
            return new ProtoPushMessage(this);
        }

        public static RouteSegment extractPayload(ProtoPushMessageBuilder builder) {
            return builder.payload5;
        }
    }
}
