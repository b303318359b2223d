package app.push.control;

import app.proto.messages3.RouteSegment;

/**
 * payload holds the raw bytes; segment holds the parsed RouteSegment.
 */
public class ProtoPushMessage extends PushPacket {

    public RouteSegment segment;

    public RouteSegment getSegment() {
        return segment;
    }

    public ProtoPushMessage(ProtoPushMessageBuilder builder) {
        this.type = builder.type;
        this.payload = builder.payload;
        // Copied from the builder's segment, which setPayload(RouteSegment) sets.
        this.segment = ProtoPushMessageBuilder.extractPayload(builder);
    }

    public static final class ProtoPushMessageBuilder extends PushPacket.Builder<ProtoPushMessage> {

        public RouteSegment segment;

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
         * segment.
         */
        public ProtoPushMessageBuilder setPayload(RouteSegment payload) {
            this.segment = payload;
            return this;
        }

        @Override
        public ProtoPushMessage build() {
            return new ProtoPushMessage(this);
        }

        public static RouteSegment extractPayload(ProtoPushMessageBuilder builder) {
            return builder.segment;
        }
    }
}
