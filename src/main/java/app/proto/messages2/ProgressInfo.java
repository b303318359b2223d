/*
 * Immutable Wire message holding three optional 32-bit integers, built directly through the public
 * constructor or field by field through Builder; equality and the cached hash cover all three
 * fields, and setBuilder carries any unknown fields the builder holds into the message.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Three integers of navigation progress (NaviState tag 5): last bound GPS time, phone time and last GPS time in seconds.
 */
public final class ProgressInfo extends Message {

    /**
     * Tags 1 to 3 fix the wire order; a field left unset stays null rather than 0.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer first;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer second;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer third;

    public ProgressInfo(Integer first, Integer second, Integer third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private ProgressInfo(Builder builder) {
        this(builder.first, builder.second, builder.third);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProgressInfo)) return false;
        ProgressInfo o = (ProgressInfo) other;
        // Null-aware per-field comparison inherited from Message, so two messages with the same
        // unset fields are equal.
        return equals(first, o.first)
                && equals(second, o.second)
                && equals(third, o.third);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; for
        // 1, 2, 3 it gives (1*37+2)*37+3 = 1446, while all-null fields give 0 and are recomputed
        // on every call.
        int result = hashCode;
        if (result == 0) {
            result = first != null ? first.hashCode() : 0;
            result = result * 37 + (second != null ? second.hashCode() : 0);
            result = result * 37 + (third != null ? third.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static class Builder extends Message.Builder<ProgressInfo> {
        public Integer first;
        public Integer second;
        public Integer third;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise its three fields are copied, and super
         * takes its unknown fields.
         */
        public Builder(ProgressInfo message) {
            super(message);
            if (message == null) return;
            this.first = message.first;
            this.second = message.second;
            this.third = message.third;
        }

        public Builder setFirst(Integer first) {
            this.first = first;
            return this;
        }

        public Builder setSecond(Integer second) {
            this.second = second;
            return this;
        }

        public Builder setThird(Integer third) {
            this.third = third;
            return this;
        }

        @Override
        public ProgressInfo build() {
            return new ProgressInfo(this);
        }
    }

    /** The name the callers build this message with. */
    public static final class ProgressInfoBuilder extends Builder {
    }
}
