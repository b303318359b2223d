/*
 * Carries a required unsigned 64-bit sequence and nine optional unsigned 32-bit counters as an
 * immutable Wire protobuf message. A Builder gathers the values through chained setters, and
 * build() rejects a missing sequence. The private constructor then forwards all ten values in tag
 * order to the public one, which assigns them unchanged. equals compares every field, and hashCode
 * folds them in tag order with multiplier 37 and caches the result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Metrics extends Message {

    /**
     * The constructor does not apply these default constants, so unset fields stay null in the
     * message.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;
    public static final Integer DEFAULT_COUNT = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_LIMIT = 0;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_SIZE = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_FLAGS = 0;
    public static final Integer DEFAULT_RETRIES = 0;
    /**
     * Sequence is the only required field, so build() fails on it alone, while the public
     * constructor accepts null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long sequence;

    /**
     * UINT32 maps to a signed Integer, so values of 2^31 and above appear negative; the same holds
     * for every counter below.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer count;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer total;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer offset;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer limit;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer index;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer size;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer status;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer flags;

    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer retries;

    private Metrics(Builder builder) {
        // The argument order must match the public constructor's parameter order exactly, because
        // nine of the values are Integer and swapping two still compiles but mislabels them.
        this(builder.sequence, builder.count, builder.total, builder.offset, builder.limit, builder.index, builder.size, builder.status, builder.flags, builder.retries);
        setBuilder(builder);
    }

    public Metrics(Long sequence, Integer count, Integer total, Integer offset, Integer limit, Integer index, Integer size, Integer status, Integer flags, Integer retries) {
        this.sequence = sequence;
        this.count = count;
        this.total = total;
        this.offset = offset;
        this.limit = limit;
        this.index = index;
        this.size = size;
        this.status = status;
        this.flags = flags;
        this.retries = retries;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Metrics)) {
            return false;
        }
        Metrics o = (Metrics) other;
        // The ten mismatch flags are OR-ed without short-circuit, so every field is compared, and
        // the messages are equal only when every pair matches.
        return ((!equals(this.sequence, o.sequence)?1:0)|(!equals(this.count, o.count)?1:0)|(!equals(this.total, o.total)?1:0)|(!equals(this.offset, o.offset)?1:0)|(!equals(this.limit, o.limit)?1:0)|(!equals(this.index, o.index)?1:0)|(!equals(this.size, o.size)?1:0)|(!equals(this.status, o.status)?1:0)|(!equals(this.flags, o.flags)?1:0)|(!equals(this.retries, o.retries)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks an uncomputed hash, so a message with sequence 0 and every counter null
        // hashes to 0 and is recomputed on each call.
        if (result == 0) {
            // Each null field adds 0 before the next multiply. For example, sequence null, flags 1
            // and retries 2 with the rest null give 1*37 + 2 = 39.
            result = (this.sequence != null)?this.sequence.hashCode():0;
            result = result*37+((this.count != null)?this.count.hashCode():0);
            result = result*37+((this.total != null)?this.total.hashCode():0);
            result = result*37+((this.offset != null)?this.offset.hashCode():0);
            result = result*37+((this.limit != null)?this.limit.hashCode():0);
            result = result*37+((this.index != null)?this.index.hashCode():0);
            result = result*37+((this.size != null)?this.size.hashCode():0);
            result = result*37+((this.status != null)?this.status.hashCode():0);
            result = result*37+((this.flags != null)?this.flags.hashCode():0);
            result = result*37+((this.retries != null)?this.retries.hashCode():0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Metrics> {

        public Long sequence;
        public Integer count;
        public Integer total;
        public Integer offset;
        public Integer limit;
        public Integer index;
        public Integer size;
        public Integer status;
        public Integer flags;
        public Integer retries;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise every field is copied, so a caller can
         * change some of them and build() a modified message.
         */
        public Builder(Metrics message) {
            super(message);
            if (message == null) {
                return;
            }
            this.sequence = message.sequence;
            this.count = message.count;
            this.total = message.total;
            this.offset = message.offset;
            this.limit = message.limit;
            this.index = message.index;
            this.size = message.size;
            this.status = message.status;
            this.flags = message.flags;
            this.retries = message.retries;
        }

        public Builder setSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder setTotal(Integer total) {
            this.total = total;
            return this;
        }

        public Builder setOffset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setSize(Integer size) {
            this.size = size;
            return this;
        }

        public Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Builder setFlags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public Builder setRetries(Integer retries) {
            this.retries = retries;
            return this;
        }

        @Override
        public Metrics build() {
            // The required-field check comes first, so a builder with no sequence throws before
            // any message is created.
            checkRequiredFields();
            return new Metrics(this);
        }
    }
}
