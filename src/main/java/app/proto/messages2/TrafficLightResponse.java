/*
 * Wire protobuf response bundling six nested messages: header, payload and context on tags 1 to 3
 * are marked required, while options, stats and footer on tags 4 to 6 are optional. It is
 * assembled either through the nested Builder, whose build() enforces the required fields, or
 * through the six-argument constructor. Equality and hashing span all six fields.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TrafficLightResponse extends Message {

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final DriverStatus header;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2)
    public final NaviState payload;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3)
    public final ContextInfo context;

    @ProtoField(tag = 4)
    public final Profile options;

    @ProtoField(tag = 5)
    public final Marker stats;

    @ProtoField(tag = 6)
    public final FooterInfo footer;

    public TrafficLightResponse(Builder builder) {
        this(builder.header, builder.payload, builder.context, builder.options, builder.stats, builder.footer);
        setBuilder(builder);
    }

    /**
     * This constructor runs no required-field check, so any of the six arguments, including the
     * required ones, may be null here.
     */
    public TrafficLightResponse(DriverStatus header, NaviState payload, ContextInfo context, Profile options, Marker stats, FooterInfo footer) {
        this.header = header;
        this.payload = payload;
        this.context = context;
        this.options = options;
        this.stats = stats;
        this.footer = footer;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TrafficLightResponse)) return false;
        TrafficLightResponse o = (TrafficLightResponse) other;
        // Each nested message is compared with its own equals, null-safely through the base
        // helper.
        return equals(header, o.header)
                && equals(payload, o.payload)
                && equals(context, o.context)
                && equals(options, o.options)
                && equals(stats, o.stats)
                && equals(footer, o.footer)
                ;
    }

    @Override
    public int hashCode() {
        // Cached like the other messages, with 0 meaning not yet computed; each field adds its
        // message hash, or 0 when null, after the running total is multiplied by 37.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (context != null ? context.hashCode() : 0);
            result = result * 37 + (options != null ? options.hashCode() : 0);
            result = result * 37 + (stats != null ? stats.hashCode() : 0);
            result = result * 37 + (footer != null ? footer.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TrafficLightResponse> {

        public DriverStatus header;

        public NaviState payload;

        public ContextInfo context;

        public Profile options;

        public Marker stats;

        public FooterInfo footer;

        public Builder() {
            super();
        }

        /**
         * A null message leaves an empty builder, which build() then refuses for lacking the
         * required fields; otherwise the six references are shared, not rebuilt.
         */
        public Builder(TrafficLightResponse message) {
            super(message);
            if (message == null) return;
            header = message.header;
            payload = message.payload;
            context = message.context;
            options = message.options;
            stats = message.stats;
            footer = message.footer;
        }

        public Builder setHeader(DriverStatus header) {
            this.header = header;
            return this;
        }

        public Builder setPayload(NaviState payload) {
            this.payload = payload;
            return this;
        }

        public Builder setContext(ContextInfo context) {
            this.context = context;
            return this;
        }

        public Builder setOptions(Profile options) {
            this.options = options;
            return this;
        }

        public Builder setStats(Marker stats) {
            this.stats = stats;
            return this;
        }

        public Builder setFooter(FooterInfo footer) {
            this.footer = footer;
            return this;
        }

        @Override
        public TrafficLightResponse build() {
            // Runs before construction and throws if header, payload or context is still null, so
            // build() never yields a response missing one; optional fields may stay null.
            checkRequiredFields();
            return new TrafficLightResponse(this);
        }
    }
}
