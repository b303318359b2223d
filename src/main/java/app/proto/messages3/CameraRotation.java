package app.proto.messages3;

import com.squareup.wire.Message;

/**
 * Wire message CameraRotation (Metrics2 tag 1). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class CameraRotation extends Message {

    public CameraRotation() {
    }

    private CameraRotation(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CameraRotation)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<CameraRotation> {

        public Builder() {
        }

        public Builder(CameraRotation message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public CameraRotation build() {
            return new CameraRotation(this);
        }
    }
}
