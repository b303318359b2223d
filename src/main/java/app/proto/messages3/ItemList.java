/*
 * Defines an immutable Wire message pairing a required CodeMessage parent with a repeated list of
 * uint64 ids. The Builder screens the ids for null elements, build() checks that parent is set,
 * and the constructor stores the list through immutableCopyOf.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemList extends Message {
    public static final List<Long> EMPTY_IDS = Collections.emptyList();

    /**
     * Only parent is REQUIRED; ids is REPEATED, so build() accepts a builder whose list was never
     * set.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final CodeMessage parent;

    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT64)
    public final List<Long> ids;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ItemList)) {
            return false;
        }

        ItemList other = (ItemList) o;
        // the list overload treats an empty list and null as equal
        return equals((Object) parent, (Object) other.parent)
                && equals(ids, other.ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            int hash_code = (parent != null) ? parent.hashCode() : 0;
            // Null contributes 1, the same as an empty list under the java.util.List hash rule,
            // which keeps hashes in step with equals treating the two alike; parent null and no
            // ids give 0 * 37 + 1 = 1.
            hash_code = (hash_code * 37) + ((ids != null) ? ids.hashCode() : 1);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ItemList> {
        public CodeMessage parent;

        public List<Long> ids;

        public Builder() {
        }

        public Builder(ItemList message) {
            super(message);
            if (message == null) {
                return;
            }
            parent = message.parent;
            // The ids list is taken through copyOf rather than assigned directly like parent.
            ids = copyOf(message.ids);
        }

        public Builder setParent(CodeMessage parent) {
            this.parent = parent;
            return this;
        }

        public Builder setIds(List<Long> ids) {
            // checkForNulls screens the list for null elements before the builder keeps it.
            this.ids = Message.Builder.checkForNulls(ids);
            return this;
        }

        @Override
        public ItemList build() {
            // Checks only parent, the one REQUIRED field.
            checkRequiredFields();
            return new ItemList(this);
        }
    }

    public ItemList(CodeMessage parent, List<Long> ids) {
        this.parent = parent;
        this.ids = immutableCopyOf(ids);
    }

    public ItemList(Builder builder) {
        this(builder.parent, builder.ids);
        setBuilder(builder);
    }

}
