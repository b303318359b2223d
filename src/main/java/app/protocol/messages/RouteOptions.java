/*
 * Groups a required Batch header with seven repeated fields into one Wire protobuf message. The
 * repeated fields are uint64 ids, int32 indices, offsets and flags, float weights, LocationSource
 * values and string labels. Builder setters run each list through checkForNulls, and build() then
 * enforces the required header with checkRequiredFields. Both the builder path and the public
 * constructor store every list through immutableCopyOf. equals and the cached hashCode walk the
 * header first and then the seven lists in tag order. The code keeps no link between the lists, so
 * they may differ in length.
 */
package app.protocol.messages;

import com.didi.hawiinav.v2.pb.order_route_api_proto.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteOptions extends Message {

    /**
     * Empty-list constants for each repeated field. The constructor does not use them; it relies
     * on immutableCopyOf for every list.
     */
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();

    public static final List<Integer> DEFAULT_INDICES = Collections.emptyList();

    public static final List<Integer> DEFAULT_OFFSETS = Collections.emptyList();

    public static final List<Float> DEFAULT_WEIGHTS = Collections.emptyList();

    public static final List<LocationSource> DEFAULT_SOURCES = Collections.emptyList();

    public static final List<Integer> DEFAULT_FLAGS = Collections.emptyList();

    public static final List<String> DEFAULT_LABELS = Collections.emptyList();

    /**
     * The header is the only REQUIRED field, so it is the only one checkRequiredFields can reject.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final Batch header;

    /**
     * Declared as UINT64 but held in a signed Long, so values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.UINT64)
    public final List<Long> ids;

    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.INT32)
    public final List<Integer> indices;

    @ProtoField(label = Label.REPEATED, tag = 4, type = Datatype.INT32)
    public final List<Integer> offsets;

    @ProtoField(label = Label.REPEATED, tag = 5, type = Datatype.FLOAT)
    public final List<Float> weights;

    @ProtoField(enumType = LocationSource.class, label = Label.REPEATED, tag = 6, type = Datatype.ENUM)
    public final List<LocationSource> sources;

    @ProtoField(label = Label.REPEATED, tag = 7, type = Datatype.INT32)
    public final List<Integer> flags;

    @ProtoField(label = Label.REPEATED, tag = 8, type = Datatype.STRING)
    public final List<String> labels;

    /**
     * The builder's fields go through the public constructor, where each list passes through
     * immutableCopyOf. setBuilder then adds the unknown fields.
     */
    private RouteOptions(Builder builder) {
        this(builder.header, builder.ids, builder.indices, builder.offsets, builder.weights, builder.sources, builder.flags, builder.labels);
        setBuilder(builder);
    }

    /**
     * The header is stored as given, while each of the seven lists is stored through
     * immutableCopyOf. This constructor does not check the header.
     */
    public RouteOptions(Batch header, List<Long> ids, List<Integer> indices, List<Integer> offsets, List<Float> weights, List<LocationSource> sources, List<Integer> flags, List<String> labels) {
        this.header = header;
        this.ids = immutableCopyOf(ids);
        this.indices = immutableCopyOf(indices);
        this.offsets = immutableCopyOf(offsets);
        this.weights = immutableCopyOf(weights);
        this.sources = immutableCopyOf(sources);
        this.flags = immutableCopyOf(flags);
        this.labels = immutableCopyOf(labels);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteOptions)) return false;
        RouteOptions o = (RouteOptions) other;
        // Lists are compared with their own equals, so element order matters: [1, 2] and [2, 1]
        // are different.
        return equals(header, o.header)
                && equals(ids, o.ids)
                && equals(indices, o.indices)
                && equals(offsets, o.offsets)
                && equals(weights, o.weights)
                && equals(sources, o.sources)
                && equals(flags, o.flags)
                && equals(labels, o.labels);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list adds 1 where a null header adds 0. For example, with a null header and
            // all seven lists empty (each with hashCode 1), the steps run 0 → 1 → 38 → 1407 →
            // 52060 → 1926221 → 71270178 → 2636996587, which overflows int, and the result wraps
            // silently. The overflow is harmless for hashing.
            result = result * 37 + (ids != null ? ids.hashCode() : 1);
            result = result * 37 + (indices != null ? indices.hashCode() : 1);
            result = result * 37 + (offsets != null ? offsets.hashCode() : 1);
            result = result * 37 + (weights != null ? weights.hashCode() : 1);
            result = result * 37 + (sources != null ? sources.hashCode() : 1);
            result = result * 37 + (flags != null ? flags.hashCode() : 1);
            result = result * 37 + (labels != null ? labels.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteOptions> {

        public Batch header;

        public List<Long> ids;

        public List<Integer> indices;

        public List<Integer> offsets;

        public List<Float> weights;

        public List<LocationSource> sources;

        public List<Integer> flags;

        public List<String> labels;

        public Builder() {
        }

        /**
         * The header reference is taken over directly, and each list goes through copyOf.
         */
        public Builder(RouteOptions message) {
            super(message);
            if (message == null) return;
            this.header = message.header;
            this.ids = copyOf(message.ids);
            this.indices = copyOf(message.indices);
            this.offsets = copyOf(message.offsets);
            this.weights = copyOf(message.weights);
            this.sources = copyOf(message.sources);
            this.flags = copyOf(message.flags);
            this.labels = copyOf(message.labels);
        }

        public Builder setHeader(Batch header) {
            // Unlike the list setters, this accepts null, and a missing header only surfaces in
            // build().
            this.header = header;
            return this;
        }

        public Builder setIds(List<Long> ids) {
            // Each list setter runs checkForNulls on its argument before storing it.
            this.ids = checkForNulls(ids);
            return this;
        }

        public Builder setIndices(List<Integer> indices) {
            this.indices = checkForNulls(indices);
            return this;
        }

        public Builder setOffsets(List<Integer> offsets) {
            this.offsets = checkForNulls(offsets);
            return this;
        }

        public Builder setWeights(List<Float> weights) {
            this.weights = checkForNulls(weights);
            return this;
        }

        public Builder setSources(List<LocationSource> sources) {
            this.sources = checkForNulls(sources);
            return this;
        }

        public Builder setFlags(List<Integer> flags) {
            this.flags = checkForNulls(flags);
            return this;
        }

        public Builder setLabels(List<String> labels) {
            this.labels = checkForNulls(labels);
            return this;
        }

        @Override
        public RouteOptions build() {
            // Fails when the header is still null. Empty or unset lists are allowed.
            checkRequiredFields();
            return new RouteOptions(this);
        }
    }
}
