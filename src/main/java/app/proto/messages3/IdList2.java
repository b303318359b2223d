/*
 * Immutable Wire protobuf message holding a repeated list of unsigned 64-bit ids and an optional
 * total. The builder has no required fields, so build does not reject input. The constructor runs
 * the list through immutableCopyOf before storing it, and equals and hashCode compare the list and
 * the total.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IdList2 extends Message {
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.UINT64)
    public final List<Long> ids;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer total;

    public static final class IdListBuilder extends com.squareup.wire.Message.Builder<IdList2> {
        public List<Long> ids;
        public Integer total;

        public IdListBuilder setIds(List<Long> idList) {
            this.ids = checkForNulls(idList);
            return this;
        }

        @Override
        public IdList2 build() {
            return new IdList2(this);
        }

        public IdListBuilder setTotal(Integer total) {
            this.total = total;
            return this;
        }

        public IdListBuilder() {
        }

        public IdListBuilder(IdList2 message) {
            super(message);
            if (message != null) {
                // Takes the list through copyOf rather than assigning message.ids directly.
                this.ids = copyOf(message.ids);
                this.total = message.total;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IdList2)) {
            return false;
        }
        IdList2 o = (IdList2) obj;
        if (!(equals(this.ids, o.ids) && equals(this.total, o.total))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        // A null list contributes 1 rather than 0. For example, ids null and total 2 gives 1*37+2
        // = 39. An empty list also has a List.hashCode of 1, so null and empty hash the same.
        int hashCode = (this.ids != null ? this.ids.hashCode() : 1) * 37;
        if (this.total != null) {
            i = this.total.hashCode();
        }
        this.hashCode = hashCode + i;
        return this.hashCode;
    }

    public IdList2(List<Long> ids, Integer total) {
        this.ids = immutableCopyOf(ids);
        this.total = total;
    }

    public IdList2(IdListBuilder builder) {
        this(builder.ids, builder.total);
        setBuilder(builder);
    }
}
