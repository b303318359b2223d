/*
 * Wire message pairing an optional text string (tag 1) with an optional switch status enum (tag
 * 2). The Builder collects both through chained setters, and build constructs without a required
 * check since neither field is REQUIRED. equals and hashCode compare and hash both fields, caching
 * the hash in the inherited field.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.SwitchStatus;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SwitchInfo extends Message {

    /**
     * These defaults exist only as constants: an unset field stays null in the built message
     * instead of becoming the empty string or SwitchDefault.
     */
    public static final String DEFAULT_TEXT = "";
    public static final SwitchStatus DEFAULT_SWITCH = SwitchStatus.SwitchDefault;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final SwitchStatus switchStatus;

    public SwitchInfo(String text, SwitchStatus switchStatus) {
        this.text = text;
        this.switchStatus = switchStatus;

    }

    public SwitchInfo(Builder builder) {
        this(builder.text, builder.switchStatus);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SwitchInfo)) {
            return false;
        }
        final SwitchInfo o = (SwitchInfo) other;
        return (equals(this.text, o.text))
                && (equals(this.switchStatus, o.switchStatus));
    }

    @Override
    public int hashCode() {
        int result;
        // a cached value of 0 means the hash has not been computed yet
        if (hashCode == 0) {
            // The text hash times 37 plus the enum's hash, where null counts as 0. An empty text
            // hashes to 0, so with a null status the result is 0 and is recomputed on each call.
            result = (
                    text != null ? text.hashCode() : 0) * 37
                    + (switchStatus != null ? switchStatus.hashCode() : 0);
            this.hashCode = result;
        } else {
            result = this.hashCode;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SwitchInfo> {

        public String text;
        public SwitchStatus switchStatus;

        public Builder() {
            super();
        }

        /**
         * A null source leaves both builder fields null; otherwise both start from the message's
         * current values.
         */
        public Builder(SwitchInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.text = message.text;
            this.switchStatus = message.switchStatus;
        }

        public SwitchInfo.Builder setText(final String value) {
            this.text = value;
            return this;
        }

        public SwitchInfo.Builder setSwitchStatus(final SwitchStatus value) {
            this.switchStatus = value;
            return this;
        }

        @Override
        public SwitchInfo build() {
            return new SwitchInfo(this);
        }
    }
}
