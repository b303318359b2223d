/*
 * Wire message of three required int32 values at tags 1 to 3. Values reach the message through the
 * Builder's chained setters. build checks that all three are set before constructing, and equals
 * and hashCode cover them in tag order with a cached hash.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Range2 extends Message {

    /**
     * All three default constants share one boxed 0, and none is applied when a builder field is
     * left unset.
     */
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_END = Range2.DEFAULT_START;
    public static final Integer DEFAULT_STEP = Range2.DEFAULT_END;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer start;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer end;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
    public final Integer step;

    /**
     * Stores the values as given with no null check; only Builder.build enforces that all three
     * are present.
     */
    public Range2(Integer start, Integer end, Integer step) {
        this.start = start;
        this.end = end;
        this.step = step;

    }

    public Range2(Builder builder) {
        this(builder.start, builder.end, builder.step);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Range2)) {
            return false;
        }
        final Range2 o = (Range2) other;
        return (equals(this.start, o.start))
                && (equals(this.end, o.end))
                && (equals(this.step, o.step));
    }

    @Override
    public int hashCode() {
        int result;
        // a cached value of 0 means the hash has not been computed yet
        if (hashCode == 0) {
            // Worked example: start 1, end 2 and step 3 give (1×37 + 2)×37 + 3 = 1446, since an
            // Integer hashes to its own value; a null contributes 0.
            result = ((
                    start != null ? start.hashCode() : 0) * 37
                    + (end != null ? end.hashCode() : 0)) * 37
                    + (step != null ? step.hashCode() : 0);
            this.hashCode = result;
        } else {
            result = this.hashCode;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Range2> {

        public Integer start;
        public Integer end;
        public Integer step;

        public Builder() {
            super();
        }

        public Builder(Range2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.start = message.start;
            this.end = message.end;
            this.step = message.step;
        }

        public Range2.Builder setStart(final Integer value) {
            this.start = value;
            return this;
        }

        public Range2.Builder setEnd(final Integer value) {
            this.end = value;
            return this;
        }

        public Range2.Builder setStep(final Integer value) {
            this.step = value;
            return this;
        }

        @Override
        public Range2 build() {
            // Throws while any of start, end or step is still null, so a range built this way
            // always has all three.
            checkRequiredFields();
            return new Range2(this);
        }
    }
}
