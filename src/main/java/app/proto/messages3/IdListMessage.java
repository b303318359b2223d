/*
 * Wire protobuf message carrying one repeated list of unsigned 64-bit ids. The builder collects
 * the ids, and build() wraps them into an immutable list without any required-field check, because
 * the only field is repeated.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IdListMessage extends Message {
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    /**
     * UINT64 values above Long.MAX_VALUE are held as negative Longs, since Java has no unsigned
     * long.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.UINT64)
    public final List<Long> ids;

    public static final class IdListBuilder extends Message.Builder<IdListMessage> {
        public List<Long> ids;

        public IdListBuilder() {
        }

        @Override
        public IdListMessage build() {
            return new IdListMessage(this);
        }

        public IdListBuilder setIds(List<Long> list) {
            // checkForNulls rejects a list that contains a null element.
            this.ids = Message.Builder.checkForNulls(list);
            return this;
        }

        public IdListBuilder(IdListMessage idListMessage) {
            super(idListMessage);
            if (idListMessage == null) {
                return;
            }
            this.ids = Message.copyOf(idListMessage.ids);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IdListMessage)) {
            return false;
        }
        return equals(this.ids, ((IdListMessage) obj).ids);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            List<Long> list = this.ids;
            // An empty list hashes to 1, matching the null fallback, so the cache is filled once;
            // for ids [5], List.hashCode gives 31*1 + 5 = 36.
            i = list != null ? list.hashCode() : 1;
            this.hashCode = i;
        }
        return i;
    }

    public IdListMessage(List<Long> list) {
        this.ids = Message.immutableCopyOf(list);
    }

    public IdListMessage(IdListBuilder idListBuilder) {
        this(idListBuilder.ids);
        setBuilder(idListBuilder);
    }
}
