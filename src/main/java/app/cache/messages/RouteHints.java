/*
 * Wire message pairing one required Selection2 value with seven repeated lists: unsigned 64-bit
 * ids, 32-bit codes, flags and counts, floats, LocationSource enums and strings. Setters pass each
 * list through checkForNulls, the Builder copy constructor copies lists into new ones, and the
 * message constructor makes immutable copies, so a built RouteHints cannot be changed through a
 * list it was given. build() runs checkRequiredFields first, so info must be set before building;
 * the public constructor does no such check.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteHints extends Message {

    public static final List<Long> DEFAULT_IDS = Collections.emptyList();

    public static final List<Integer> DEFAULT_CODES = Collections.emptyList();

    public static final List<Integer> DEFAULT_FLAGS = Collections.emptyList();

    public static final List<Float> DEFAULT_WEIGHTS = Collections.emptyList();

    public static final List<LocationSource> DEFAULT_SOURCES = Collections.emptyList();

    public static final List<Integer> DEFAULT_COUNTS = Collections.emptyList();

    public static final List<String> DEFAULT_NAMES = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final Selection2 info;

    /**
     * UINT64 values live in a signed Long, so ids at or above 2^63 read back as negative numbers.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REPEATED)
    public final List<Long> ids;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> codes;

    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> flags;

    /**
     * Compared and hashed through List and Float, so NaN entries equal each other and 0.0f differs
     * from -0.0f.
     */
    @ProtoField(tag = 5, type = Datatype.FLOAT, label = Label.REPEATED)
    public final List<Float> weights;

    @ProtoField(tag = 6, type = Datatype.ENUM, label = Label.REPEATED, enumType = LocationSource.class)
    public final List<LocationSource> sources;

    @ProtoField(tag = 7, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> counts;

    @ProtoField(tag = 8, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> names;

    public RouteHints(Builder builder) {
        this(builder.info, builder.ids, builder.codes, builder.flags, builder.weights, builder.sources, builder.counts, builder.names);
        setBuilder(builder);
    }

    public RouteHints(Selection2 info, List<Long> ids, List<Integer> codes, List<Integer> flags, List<Float> weights, List<LocationSource> sources, List<Integer> counts, List<String> names) {
        this.info = info;
        // Each list is copied on its own; nothing here requires the lists to have matching
        // lengths.
        this.ids = immutableCopyOf(ids);
        this.codes = immutableCopyOf(codes);
        this.flags = immutableCopyOf(flags);
        this.weights = immutableCopyOf(weights);
        this.sources = immutableCopyOf(sources);
        this.counts = immutableCopyOf(counts);
        this.names = immutableCopyOf(names);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof RouteHints))
            return false;
        RouteHints o = (RouteHints)other;
        return equals(info, o.info) && equals(ids, o.ids) && equals(codes, o.codes) && equals(flags, o.flags) && equals(weights, o.weights) && equals(sources, o.sources) && equals(counts, o.counts) && equals(names, o.names);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // info adds 0 when null, but each null list adds 1, like an empty list. Example: info
            // null and all lists empty gives 1, 38, 1407, 52060, 1926221, 71270178, then
            // 71270178*37+1 wraps to -1657970709.
            result = info != null ? info.hashCode() : 0;
            result = result * 37 + (ids != null ? ids.hashCode() : 1);
            result = result * 37 + (codes != null ? codes.hashCode() : 1);
            result = result * 37 + (flags != null ? flags.hashCode() : 1);
            result = result * 37 + (weights != null ? weights.hashCode() : 1);
            result = result * 37 + (sources != null ? sources.hashCode() : 1);
            result = result * 37 + (counts != null ? counts.hashCode() : 1);
            result = result * 37 + (names != null ? names.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteHints> {

        public Selection2 info;
        public List<Long> ids;
        public List<Integer> codes;
        public List<Integer> flags;
        public List<Float> weights;
        public List<LocationSource> sources;
        public List<Integer> counts;
        public List<String> names;

        public Builder() {
        }

        /**
         * A null message leaves the builder empty; otherwise the lists are copied so the builder
         * can be edited, while info is kept as the same reference.
         */
        public Builder(RouteHints message) {
            super(message);
            if (message == null)
                return;
            this.info = message.info;
            this.ids = copyOf(message.ids);
            this.codes = copyOf(message.codes);
            this.flags = copyOf(message.flags);
            this.weights = copyOf(message.weights);
            this.sources = copyOf(message.sources);
            this.counts = copyOf(message.counts);
            this.names = copyOf(message.names);
        }

        public Builder setInfo(Selection2 info) {
            this.info = info;
            return this;
        }

        public Builder setIds(List<Long> ids) {
            this.ids = checkForNulls(ids);
            return this;
        }

        public Builder setCodes(List<Integer> codes) {
            this.codes = checkForNulls(codes);
            return this;
        }

        public Builder setFlags(List<Integer> flags) {
            this.flags = checkForNulls(flags);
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

        public Builder setCounts(List<Integer> counts) {
            this.counts = checkForNulls(counts);
            return this;
        }

        public Builder setNames(List<String> names) {
            this.names = checkForNulls(names);
            return this;
        }

        @Override
        public RouteHints build() {
            // Fails before construction if info, the only REQUIRED field, is still null.
            checkRequiredFields();
            return new RouteHints(this);
        }
    }
}
