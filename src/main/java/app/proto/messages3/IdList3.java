/*
 * Holds a repeated list of unsigned 64-bit ids as an immutable Wire protobuf message. Its Builder
 * has no required field, so build() constructs the message directly without a required-field
 * check. equals compares the lists, and hashCode caches the list's hash.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IdList3 extends Message {

    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    /**
     * UINT64 values are held in a signed Long, so ids at or above 2^63 read as negative numbers.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REPEATED)
    public final List<Long> ids;

    private IdList3(Builder builder) {
        this(builder.ids);
        setBuilder(builder);
    }

    public IdList3(List<Long> ids) {
        this.ids = immutableCopyOf(ids);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IdList3)) {
            return false;
        }
        return equals(this.ids, ((IdList3) other).ids);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The list hash is used as is: an empty list hashes to 1, and a null list is also
            // given 1 here.
            result = this.ids != null ? this.ids.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IdList3> {

        public List<Long> ids;

        public Builder() {
        }

        public Builder(IdList3 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.ids = Message.copyOf(message.ids);
        }

        public Builder setIds(List<Long> ids) {
            // A list containing a null element is rejected here rather than at build().
            this.ids = Builder.checkForNulls(ids);
            return this;
        }

        @Override
        public IdList3 build() {
            return new IdList3(this);
        }
    }
}
