package app.push.control;

/**
 * Base for packets passed to ResultCallback. Type and payload are public and can be set directly
 * or through a subclass builder.
 */
public abstract class PushPacket {

    public int type;
    public byte[] payload;

    public int getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Subclasses supply build(). The setters return Builder<T>, which keeps the packet
     * type through a chain, and the payload array is kept by reference.
     */
    public static abstract class Builder<T extends PushPacket> {

        public int type;
        public byte[] payload;

        public Builder<T> setType(int type) {
            this.type = type;
            return this;
        }

        public Builder<T> setPayload(byte[] byteArray) {
            this.payload = byteArray;
            return this;
        }

        public abstract T build();
    }
}
