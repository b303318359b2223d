/*
 * Immutable Wire message built around a required int32 code, with eight optional fields: four
 * unsigned 64-bit values (seq, start, size, timestamp), a byte payload, an int32 flags value, and
 * nested messages of types Article (header) and DataChunk2 (extra). Callers fill the mutable
 * builder through chainable setters. build() rejects a missing code, and the message then copies
 * all nine references. equals and hashCode walk the nine fields in tag order, and the hash is
 * cached in the inherited field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RecordEnvelope extends Message {
    /**
     * These defaults are not assigned by the constructors. An unset payload stays null rather than
     * becoming the empty ByteString, and unset counters stay null rather than 0.
     */
    public static final Integer DEFAULT_CODE = 0;
    public static final Long DEFAULT_SEQ = 0L;
    public static final Long DEFAULT_START = 0L;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Long DEFAULT_SIZE = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Integer DEFAULT_FLAGS = 0;
    /**
     * Fields are declared alphabetically, but equals and hashCode follow tag order 1 to 9: code,
     * seq, start, payload, header, size, extra, timestamp, flags.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(tag = 7)
    public final DataChunk2 extra;
    @ProtoField(type = Datatype.INT32, tag = 9)
    public final Integer flags;
    @ProtoField(tag = 5)
    public final Article header;
    @ProtoField(type = Datatype.BYTES, tag = 4)
    public final ByteString payload;
    /**
     * seq, size, start and timestamp are uint64 on the wire but held in signed Longs, so values
     * above Long.MAX_VALUE appear negative in Java.
     */
    @ProtoField(type = Datatype.UINT64, tag = 2)
    public final Long seq;
    @ProtoField(type = Datatype.UINT64, tag = 6)
    public final Long size;
    @ProtoField(type = Datatype.UINT64, tag = 3)
    public final Long start;
    @ProtoField(type = Datatype.UINT64, tag = 8)
    public final Long timestamp;

    /**
     * Parameters follow tag order rather than declaration order, and nothing is checked, so a
     * message made here can have a null code.
     */
    public RecordEnvelope(Integer code, Long seq, Long start, ByteString payload, Article header,
                          Long size, DataChunk2 extra, Long timestamp, Integer flags) {
        this.code = code;
        this.seq = seq;
        this.start = start;
        this.payload = payload;
        this.header = header;
        this.size = size;
        this.extra = extra;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    /**
     * Snapshots the builder's nine values, then passes the builder to setBuilder on the base
     * class.
     */
    public RecordEnvelope(RecordEnvelopeBuilder builder) {
        this(builder.code, builder.seq, builder.start, builder.payload, builder.header,
                builder.size, builder.extra, builder.timestamp, builder.flags);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof RecordEnvelope)) {
            return false;
        }
        RecordEnvelope message = (RecordEnvelope) object;
        // The nine pairs are compared in tag order, and the first mismatch ends the chain with
        // false.
        if (!equals(this.code, message.code) || !equals(this.seq, message.seq) ||
                !equals(this.start, message.start) || !equals(this.payload, message.payload) ||
                !equals(this.header, message.header) || !equals(this.size, message.size) ||
                !equals(this.extra, message.extra) ||
                !equals(this.timestamp, message.timestamp) ||
                !equals(this.flags, message.flags)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed yet", so a true hash of 0 is recomputed on each call. The
        // final fields keep the cached value valid.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.code != null) {
                hashCode = this.code.hashCode();
            } else {
                hashCode = 0;
            }
            // Each step adds a field and multiplies by 37, so code is weighted by 37^8 and the
            // products wrap in int. With only flags = 1 set the result is 1; with only timestamp =
            // 1 it is 1 * 37 = 37.
            hashCode *= 37;
            int hashCode2;
            if (this.seq != null) {
                hashCode2 = this.seq.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.start != null) {
                hashCode2 = this.start.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.payload != null) {
                hashCode2 = this.payload.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            // The nested header and extra contribute whatever their own hashCode returns, and a
            // null one adds 0.
            if (this.header != null) {
                hashCode2 = this.header.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.size != null) {
                hashCode2 = this.size.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.extra != null) {
                hashCode2 = this.extra.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.timestamp != null) {
                hashCode2 = this.timestamp.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.flags != null) {
                hashCode2 = this.flags.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = hashCode + hashCode2;
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder for the nine pending values; each setter returns the builder so that calls
     * chain into build().
     */
    public static final class RecordEnvelopeBuilder extends Builder<RecordEnvelope> {
        public Integer code;
        public DataChunk2 extra;
        public Integer flags;
        public Article header;
        public ByteString payload;
        public Long seq;
        public Long size;
        public Long start;
        public Long timestamp;

        /**
         * super(message) is called before the null check, so a null message leaves every field
         * null and build() will then throw for the missing code.
         */
        public RecordEnvelopeBuilder(RecordEnvelope message) {
            super(message);
            if (message == null) {
                return;
            }
            this.code = message.code;
            this.seq = message.seq;
            this.start = message.start;
            this.payload = message.payload;
            this.header = message.header;
            this.size = message.size;
            this.extra = message.extra;
            this.timestamp = message.timestamp;
            this.flags = message.flags;
        }

        public RecordEnvelopeBuilder() {
        }

        public RecordEnvelopeBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public RecordEnvelopeBuilder setSeq(Long seq) {
            this.seq = seq;
            return this;
        }

        public RecordEnvelopeBuilder setStart(Long start) {
            this.start = start;
            return this;
        }

        public RecordEnvelopeBuilder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public RecordEnvelopeBuilder setHeader(Article header) {
            this.header = header;
            return this;
        }

        public RecordEnvelopeBuilder setSize(Long size) {
            this.size = size;
            return this;
        }

        public RecordEnvelopeBuilder setExtra(DataChunk2 extra) {
            this.extra = extra;
            return this;
        }

        public RecordEnvelopeBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RecordEnvelopeBuilder setFlags(Integer flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public RecordEnvelope build() {
            // Only code is REQUIRED, so this throws just when code is null; all eight other fields
            // may be left unset.
            checkRequiredFields();
            return new RecordEnvelope(this);
        }
    }
}
