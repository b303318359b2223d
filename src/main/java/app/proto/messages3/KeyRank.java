/*
 * Immutable Wire protobuf message pairing a required string key with a required int rank.
 * KeyRankBuilder.build checks that both are set before constructing. equals compares both fields,
 * and hashCode combines them as key hash times 37 plus rank, caching a nonzero result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeyRank extends Message {
    public static final String DEFAULT_KEY = "";
    public static final Integer DEFAULT_RANK = Integer.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String key;
    /**
     * Tag numbers are the field identity on the wire, so rank must keep tag 3 to stay readable by
     * peers using the same schema; tag 2 is not used by this class.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer rank;

    public static final class KeyRankBuilder extends com.squareup.wire.Message.Builder<KeyRank> {
        public String key;
        public Integer rank;

        public KeyRankBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        @Override
        public KeyRank build() {
            checkRequiredFields();
            return new KeyRank(this);
        }

        public KeyRankBuilder setRank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public KeyRankBuilder() {
        }

        public KeyRankBuilder(KeyRank message) {
            super(message);
            if (message != null) {
                this.key = message.key;
                this.rank = message.rank;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyRank)) {
            return false;
        }
        KeyRank o = (KeyRank) obj;
        if (equals(this.key, o.key) && equals(this.rank, o.rank)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Example: key null and rank 5 gives 0*37 + 5 = 5. Key null with rank null or 0 gives 0,
        // which is not cached.
        int hashCode = (this.key != null ? this.key.hashCode() : 0) * 37;
        if (this.rank != null) {
            i = this.rank.hashCode();
        } else {
            i = 0;
        }
        i += hashCode;
        this.hashCode = i;
        return i;
    }

    /**
     * Stores whatever is passed, including null required fields, without running
     * checkRequiredFields.
     */
    public KeyRank(String key, Integer rank) {
        this.key = key;
        this.rank = rank;
    }

    public KeyRank(KeyRankBuilder builder) {
        this(builder.key, builder.rank);
        setBuilder(builder);
    }
}
