/*
 * Defines a small immutable Wire protobuf message that pairs a required Header entry with an
 * optional int64 sequence, along with its builder. build() checks that entry is set, then the
 * constructor copies both fields. equals and hashCode compare and combine just these two fields.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Reference extends Message {

    public static final Long DEFAULT_SEQUENCE = 0L;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final Header entry;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long sequence;

    public Reference(ReferenceBuilder builder) {
        this(builder.entry, builder.sequence);
        this.setBuilder(builder);
    }

    /**
     * This constructor accepts a null entry, and only build() rejects one.
     */
    public Reference(Header entry, Long sequence) {
        this.entry = entry;
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Reference)) {
            return false;
        }
        Reference reference = (Reference) other;
        return this.equals(this.entry, reference.entry) && this.equals(this.sequence, reference.sequence);
    }

    // Cached in Message.hashCode; null fields hash as 0.
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: a null entry with sequence 5L gives 0*37 + 5 = 5.
            result = this.entry != null ? this.entry.hashCode() : 0;
            result = result * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class ReferenceBuilder extends Builder<Reference> {
        public Header entry;
        public Long sequence;

        public ReferenceBuilder() {
        }

        /**
         * A null message leaves both builder fields null.
         */
        public ReferenceBuilder(Reference message) {
            super(message);
            if(message != null) {
                this.entry = message.entry;
                this.sequence = message.sequence;
            }

        }

        public Reference.ReferenceBuilder setEntry(Header entry) {
            this.entry = entry;
            return this;
        }

        public Reference.ReferenceBuilder setSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        @Override
        public Reference build() {
            // This fails if entry is unset, before a Reference is created.
            this.checkRequiredFields();
            return new Reference(this);
        }
    }
}
