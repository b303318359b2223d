/*
 * Wire protobuf message holding one required unsigned 64-bit uid. UidBuilder stages the value, and
 * build() throws while uid is null.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UidMessage extends Message {
    public static final Long DEFAULT_UID = 0L;
    /**
     * A uid above Long.MAX_VALUE on the wire reads back as a negative Long.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long uid;

    public static final class UidBuilder extends Message.Builder<UidMessage> {
        public Long uid;

        public UidBuilder() {
        }

        @Override
        public UidMessage build() {
            checkRequiredFields();
            return new UidMessage(this);
        }

        public UidBuilder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public UidBuilder(UidMessage uidMessage) {
            super(uidMessage);
            if (uidMessage == null) {
                return;
            }
            this.uid = uidMessage.uid;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UidMessage)) {
            return false;
        }
        return equals(this.uid, ((UidMessage) obj).uid);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            Long l = this.uid;
            // Long.hashCode folds the high and low 32 bits, so uid 1 gives 1; uid 0 gives 0, which
            // the cache reads as uncomputed, so that message recomputes its hash on every call.
            i = l != null ? l.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    /**
     * No null check here; only the builder path enforces the required uid.
     */
    public UidMessage(Long l) {
        this.uid = l;
    }

    public UidMessage(UidBuilder uidBuilder) {
        this(uidBuilder.uid);
        setBuilder(uidBuilder);
    }
}
