/*
 * Immutable protobuf message pairing an optional string label (tag 1) with an optional int64 value
 * (tag 2). An instance is made either from both values directly or through the nested Builder,
 * whose chainable setters fill public fields that build() copies into a new message.
 * Builder(LabelledValue) goes the other way, seeding a builder from an existing message so an
 * edited copy can be built.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LabelledValue extends Message {

    /**
     * Published defaults for absent fields; both constructors store values as given, so an unset
     * field stays null rather than taking these.
     */
    public static final String DEFAULT_LABEL = "";
    public static final Long DEFAULT_VALUE = 0L;
    @ProtoField(
        tag = 1,
        type = Datatype.STRING
    )
    public final String label;
    @ProtoField(
        tag = 2,
        type = Datatype.INT64
    )
    public final Long value;

    public LabelledValue(LabelledValue.Builder builder) {
        this(builder.label, builder.value);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LabelledValue)) {
            return false;
        } else {
            LabelledValue o = (LabelledValue)other;
            return this.equals(this.label, o.label) && this.equals(this.value, o.value);
        }
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * true result of 0 is recomputed on each call. For example, label "a" (hash 97) and value 5L
     * (hash 5) give 97*37+5 = 3594.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.label != null ? this.label.hashCode() : 0;
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public LabelledValue(String label, Long value) {
        this.label = label;
        this.value = value;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LabelledValue> {
        public String label;
        public Long value;

        public Builder() {
        }

        public LabelledValue.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public LabelledValue.Builder setValue(Long value) {
            this.value = value;
            return this;
        }

        public Builder(LabelledValue message) {
            super(message);
            if (message != null) {
                this.label = message.label;
                this.value = message.value;
            }
        }

        public LabelledValue build() {
            return new LabelledValue(this);
        }
    }
}
