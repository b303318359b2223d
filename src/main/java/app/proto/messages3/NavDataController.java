/*
 * Immutable protocol buffer message holding a REQUIRED nested CodeMessage header (tag 1) and a
 * repeated list of unsigned 64-bit ids (tag 2). The nested Builder collects both, and build()
 * checks the header before the constructor stores a copy of the id list.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NavDataController extends Message {

    public static final List<Long> EMPTY_IDS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final CodeMessage header;

    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REPEATED)
    public final List<Long> ids;

    public NavDataController(Builder builder) {
        this(builder.header, builder.ids);
        setBuilder(builder);
    }

    public NavDataController(CodeMessage header, List<Long> ids) {
        this.header = header;
        // Keeps a copy made by the Message helper, so later edits to the caller's list do not
        // reach this message.
        this.ids = immutableCopyOf(ids);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NavDataController)) return false;
        NavDataController other = (NavDataController) o;
        return equals(header, other.header)
                && equals(ids, other.ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list adds 1, which equals the List.hashCode of an empty list, so null and
            // empty ids hash alike.
            result = result * 37 + (ids != null ? ids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NavDataController> {

        public CodeMessage header;
        public List<Long> ids;

        public Builder() {
        }

        public Builder(NavDataController message) {
            super(message);
            if (message == null) return;
            this.header = message.header;
            this.ids = copyOf(message.ids);
        }

        public Builder setHeader(CodeMessage header) {
            this.header = header;
            return this;
        }

        public Builder setIds(List<Long> ids) {
            // checkForNulls rejects a list with null elements here, at set time, rather than at
            // build().
            this.ids = checkForNulls(ids);
            return this;
        }

        @Override
        public NavDataController build() {
            checkRequiredFields();
            return new NavDataController(this);
        }
    }
}
