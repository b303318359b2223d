/*
 * Holds a required header message and a repeated list of records as an immutable Wire protobuf
 * message. Callers fill a Builder, and its build() checks that the header is set before the
 * private constructor copies the list into an immutable one; the public constructor skips that
 * check. equals compares both fields, and hashCode hashes both and caches the result in the
 * inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Batch extends Message {

    /**
     * This empty-list constant is only a reference default, because the constructor does not
     * substitute it for a missing list.
     */
    public static final List<RelationRecord> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final CodeMessage header;

    @ProtoField(tag = 2, messageType = RelationRecord.class, label = Message.Label.REPEATED)
    public final List<RelationRecord> items;

    private Batch(Builder builder) {
        this(builder.header, builder.items);
        setBuilder(builder);
    }

    public Batch(CodeMessage header, List<RelationRecord> items) {
        this.header = header;
        this.items = immutableCopyOf(items);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Batch)) {
            return false;
        }
        Batch o = (Batch) other;
        // Each inequality becomes a 1 and the flags are OR-ed, so both fields are always compared;
        // the result is true only when the OR is 0.
        return ((!equals(this.header, o.header)?1:0)|(!equals(this.items, o.items)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks "not yet computed", so a message whose hash really comes out as 0 recomputes
        // it on every call.
        if (result == 0) {
            result = ((this.header != null)?this.header.hashCode():0)*37;
            int hashCode;
            if (this.items != null) {
                hashCode = this.items.hashCode();
            } else {
                hashCode = 1;
            }
            result += hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Batch> {

        public CodeMessage header;
        public List<RelationRecord> items;

        public Builder() {
        }

        public Builder(Batch message) {
            super(message);
            if (message == null) {
                return;
            }
            this.header = message.header;
            this.items = Message.copyOf(message.items);
        }

        public Builder setHeader(CodeMessage header) {
            this.header = header;
            return this;
        }

        public Builder setItems(List<RelationRecord> items) {
            this.items = Builder.checkForNulls(items);
            return this;
        }

        @Override
        public Batch build() {
            checkRequiredFields();
            return new Batch(this);
        }
    }
}
