/*
 * Defines an immutable Wire message for a labelled byte payload bounded by start and end
 * positions, all four fields required. The nested Builder collects values through chained setters
 * and checks them in build() before the all-field constructor stores them. equals and the cached
 * hashCode both cover every field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DataChunk extends Message {
    public static final String DEFAULT_LABEL = "";
    /**
     * DEFAULT_END reuses DEFAULT_START, so both are 0L; the constructors never fill fields from
     * these constants.
     */
    public static final Long DEFAULT_START = 0L;
    public static final Long DEFAULT_END = DEFAULT_START;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * uint64 is carried in a signed Long, so values above Long.MAX_VALUE can only show up as
     * negative numbers in Java.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long start;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT64)
    public final Long end;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String label;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BYTES)
    public final ByteString data;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof DataChunk)) {
            return false;
        }

        DataChunk other = (DataChunk) o;
        // okio ByteString equality compares contents, so two chunks whose data holds the same
        // bytes in separate instances are equal.
        return equals((Object) start, (Object) other.start)
                && equals((Object) end, (Object) other.end)
                && equals((Object) label, (Object) other.label)
                && equals((Object) data, (Object) other.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            // Fields are folded in declaration order, with null as 0: start 1, end 2, label and
            // data null gives 1, then 39, then 1443, then 53391.
            int hash_code = (start != null) ? start.hashCode() : 0;
            hash_code = (hash_code * 37) + ((end != null) ? end.hashCode() : 0);
            hash_code = (hash_code * 37) + ((label != null) ? label.hashCode() : 0);
            hash_code = (hash_code * 37) + ((data != null) ? data.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<DataChunk> {
        public Long start;

        public Long end;

        public String label;

        public ByteString data;

        public Builder() {
        }

        public Builder(DataChunk message) {
            // The base constructor takes the source's unknown fields, and a null source leaves the
            // builder empty.
            super(message);
            if (message == null) {
                return;
            }
            start = message.start;
            end = message.end;
            label = message.label;
            data = message.data;
        }

        public Builder setStart(Long start) {
            this.start = start;
            return this;
        }

        public Builder setEnd(Long end) {
            this.end = end;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setData(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public DataChunk build() {
            // Any of the four fields still null makes this check fail before the constructor runs.
            checkRequiredFields();
            return new DataChunk(this);
        }
    }

    public DataChunk(Long start, Long end, String label, ByteString data) {
        this.start = start;
        this.end = end;
        this.label = label;
        this.data = data;
    }

    public DataChunk(Builder builder) {
        this(builder.start, builder.end, builder.label, builder.data);
        setBuilder(builder);
    }

}
