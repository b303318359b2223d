/*
 * Packet carrying a second byte array beside the inherited type and payload. The private
 * constructor forces building through PacketBuilder, whose setters return PacketBuilder so that
 * chained calls can reach setPayload2.
 */
package app.push.control;

/**
 * Push packet with extra payload.
 */
public class PushPacket2 extends PushPacket {

    private PushPacket2(PacketBuilder builder) {
        this.type = builder.type;
        this.payload = builder.payload;
        // The builder keeps the setPayload2 value in its own payload2.
        this.payload2 = builder.payload2;
    }

    private byte[] payload2;

    public byte[] getPayload2() {
        return payload2;
    }

    public static final class PacketBuilder extends PushPacket.Builder<PushPacket2> {
        private byte[] payload2;

        @Override
        public PushPacket2 build() {
            // The arrays are stored by reference, so later changes to them show in the built
            // packet.
            return new PushPacket2(this);
        }

        @Override
        public PacketBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PacketBuilder setPayload2(byte[] payload2) {
            this.payload2 = payload2;
            return this;
        }

        @Override
        public PacketBuilder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }
    }
}
