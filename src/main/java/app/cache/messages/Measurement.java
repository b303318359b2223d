/*
 * Holds one immutable protobuf message with a required count and label plus a repeated list of
 * 64-bit samples, built through the nested builder that mirrors the same three fields. Callers
 * fill a MeasurementBuilder; build checks the required fields and hands the builder to the
 * constructor, which stores the list through immutableCopyOf and records the builder with
 * setBuilder. equals and hashCode compare and combine all three fields in tag order, and the hash
 * is cached after first use.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Measurement extends Message {

    /**
     * Defaults for the fields; the constructors store values as given, so an unset field stays
     * null rather than taking one of these.
     */
    public static final String DEFAULT_LABEL = "";
    public static final Integer DEFAULT_COUNT = 0;
    public static final List<Long> DEFAULT_SAMPLES = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer count;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String label;

    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.INT64)
    public final List<Long> samples;

    public Measurement(MeasurementBuilder builder) {
        this(builder.count, builder.label, builder.samples);
        setBuilder(builder);
    }

    public Measurement(java.lang.Integer count, java.lang.String label, List<java.lang.Long> samples) {
        this.count = count;
        this.label = label;
        this.samples = immutableCopyOf(samples);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Measurement)) return false;
        Measurement o = (Measurement)obj;
        return equals(this.count, o.count)
                && equals(this.label, o.label)
                && equals(this.samples, o.samples);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. For
        // count 2, an empty label and an empty samples list the result is 2, then 2*37+0=74, then
        // 74*37+1=2739.
        int result = hashCode;
        if (result == 0) {
            result = count != null ? count.hashCode() : 0;
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (samples != null ? samples.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class MeasurementBuilder extends Builder<Measurement> {

        public java.lang.Integer count;
        public java.lang.String label;
        public java.util.List<Long> samples;

        public MeasurementBuilder() {}

        public MeasurementBuilder(Measurement message) {
            super(message);
            if (message == null) return;
            this.count = message.count;
            this.label = message.label;
            this.samples = copyOf(message.samples);
        }

        public MeasurementBuilder setLabel(java.lang.String identifier) {
            this.label = identifier;
            return this;
        }

        public MeasurementBuilder setCount(java.lang.Integer total) {
            this.count = total;
            return this;
        }

        public MeasurementBuilder setSamples(java.util.List<java.lang.Long> samples) {
            this.samples = checkForNulls(samples);
            return this;
        }

        public Measurement build() {
            checkRequiredFields();
            return new Measurement(this);
        }
    }

}
