/*
 * Defines an immutable protobuf message for the Wire runtime, made of one required header and
 * seven repeated lists: unsigned 64-bit values, int32 lists, floats, enum sources and string
 * labels. Callers fill a LocationReportBuilder through chained setters. build() then checks the
 * required field and hands the builder to the message constructor, which passes every list through
 * immutableCopyOf. The builder's copy constructor goes the other way and turns a message back into
 * editable builder state. equals and hashCode cover exactly the eight declared fields.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LocationReport extends Message {

    /**
     * Empty defaults for the repeated fields, named after the constructor parameters rather than
     * the fields: emptyUint64s pairs with timestamps, emptyIndexes with counts, emptyCodes with
     * offsets, emptyFloats with speeds and emptySteps with flags.
     */
    public static final List<Long> emptyUint64s = Collections.emptyList();
    public static final List<Integer> emptyIndexes = Collections.emptyList();
    public static final List<Integer> emptyCodes = Collections.emptyList();
    public static final List<Float> emptyFloats = Collections.emptyList();
    public static final List<LocationSource> emptySources = Collections.emptyList();
    public static final List<Integer> emptySteps = Collections.emptyList();
    public static final List<String> emptyLabels = Collections.emptyList();

    /**
     * Tag 1 is the only REQUIRED field, so build() fails while header is unset; the other seven
     * fields are REPEATED and may stay empty.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final PackedIndexList header;
    /**
     * uint64 values are held in a signed Long, so anything above 2^63−1 reads back in Java as a
     * negative number.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT64)
    public final List<Long> timestamps;
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.INT32)
    public final List<Integer> counts;
    @ProtoField(label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.INT32)
    public final List<Integer> offsets;
    @ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.FLOAT)
    public final List<Float> speeds;
    @ProtoField(enumType = LocationSource.class, label = Message.Label.REPEATED, tag = 6, type = Message.Datatype.ENUM)
    public final List<LocationSource> sources;
    @ProtoField(label = Message.Label.REPEATED, tag = 7, type = Message.Datatype.INT32)
    public final List<Integer> flags;
    @ProtoField(label = Message.Label.REPEATED, tag = 8, type = Message.Datatype.STRING)
    public final List<String> labels;

    /**
     * Arguments are positional and their names differ from the fields: uint64s feeds timestamps,
     * indexes feeds counts, codes feeds offsets, floats feeds speeds and steps feeds flags.
     * Swapping two of the Integer lists still compiles but puts the data on the wrong tag.
     */
    public LocationReport(PackedIndexList header, List<Long> uint64s, List<Integer> indexes, List<Integer> codes, List<Float> floats, List<LocationSource> sources, List<Integer> steps, List<String> labels) {
        this.header = header;
        this.timestamps = Message.immutableCopyOf(uint64s);
        this.counts = Message.immutableCopyOf(indexes);
        this.offsets = Message.immutableCopyOf(codes);
        this.speeds = Message.immutableCopyOf(floats);
        this.sources = Message.immutableCopyOf(sources);
        this.flags = Message.immutableCopyOf(steps);
        this.labels = Message.immutableCopyOf(labels);
    }

    /**
     * Used by build(). setBuilder runs after all the field assignments and carries the builder's
     * unknown-field data over to the new message.
     */
    public LocationReport(LocationReportBuilder builder) {
        this(builder.header, builder.timestamps, builder.counts, builder.offsets, builder.speeds, builder.sources, builder.flags, builder.labels);

        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LocationReport)) return false;
        LocationReport o2 = (LocationReport) o;
        // Lists compare with List.equals, so order matters: timestamps [1, 2] and [2, 1] make two
        // reports unequal. A null argument or one of another type fails the instanceof test above.
        return equals(this.header, o2.header)
                && equals(this.timestamps, o2.timestamps)
                && equals(this.counts, o2.counts)
                && equals(this.offsets, o2.offsets)
                && equals(this.speeds, o2.speeds)
                && equals(this.sources, o2.sources)
                && equals(this.flags, o2.flags)
                && equals(this.labels, o2.labels);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field inherited from Message, and 0 doubles as "not yet
        // computed". A report whose hash really is 0 is therefore recomputed on every call. A null
        // header adds 0 and a null list adds 1 before each multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (timestamps != null ? timestamps.hashCode() : 1);
            result = result * 37 + (counts != null ? counts.hashCode() : 1);
            result = result * 37 + (offsets != null ? offsets.hashCode() : 1);
            result = result * 37 + (speeds != null ? speeds.hashCode() : 1);
            result = result * 37 + (sources != null ? sources.hashCode() : 1);
            result = result * 37 + (flags != null ? flags.hashCode() : 1);
            result = result * 37 + (labels != null ? labels.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder that the caller fills before build(). Its public fields match the message
     * fields one to one and can also be assigned directly, which skips the null-element checks in
     * the setters.
     */
    public static final class LocationReportBuilder extends Message.Builder<LocationReport> {
        public PackedIndexList header;
        public List<Long> timestamps;
        public List<Integer> counts;
        public List<Integer> offsets;
        public List<Float> speeds;
        public List<LocationSource> sources;
        public List<Integer> flags;
        public List<String> labels;

        public LocationReportBuilder() {

        }

        /**
         * super(message) lets the base builder take over the message's unknown fields. A null
         * message leaves every field null. The lists go through copyOf, while header is assigned
         * as is.
         */
        public LocationReportBuilder(LocationReport message) {
            super(message);
            if (message == null) {
                return;
            }
            this.header = message.header;
            this.timestamps = Message.copyOf(message.timestamps);
            this.counts = Message.copyOf(message.counts);
            this.offsets = Message.copyOf(message.offsets);
            this.speeds = Message.copyOf(message.speeds);
            this.sources = Message.copyOf(message.sources);
            this.flags = Message.copyOf(message.flags);
            this.labels = Message.copyOf(message.labels);
        }

        public LocationReportBuilder setHeader(PackedIndexList header) {
            this.header = header;
            return this;
        }

        /**
         * checkForNulls rejects a list that holds a null element, and the accepted list is kept as
         * given until build(). The same holds for every list setter below.
         */
        public LocationReportBuilder setTimestamps(List<Long> uint64s) {
            this.timestamps = checkForNulls(uint64s);
            return this;
        }

        public LocationReportBuilder setCounts(List<Integer> indexes) {
            this.counts = checkForNulls(indexes);
            return this;
        }

        public LocationReportBuilder setOffsets(List<Integer> codes) {
            this.offsets = checkForNulls(codes);
            return this;
        }

        public LocationReportBuilder setSpeeds(List<Float> floats) {
            this.speeds = checkForNulls(floats);
            return this;
        }

        public LocationReportBuilder setSources(List<LocationSource> sources) {
            this.sources = checkForNulls(sources);
            return this;
        }

        public LocationReportBuilder setFlags(List<Integer> steps) {
            this.flags = checkForNulls(steps);
            return this;
        }

        public LocationReportBuilder setLabels(List<String> labels) {
            this.labels = checkForNulls(labels);
            return this;
        }

        @Override
        public LocationReport build() {
            // Throws while header is null, so a LocationReport is only constructed from a builder
            // that has one.
            checkRequiredFields();
            return new LocationReport(this);
        }
    }
}
