/*
 * Immutable protobuf message describing a trip by a 64-bit id plus title, subtitle and url
 * strings, all of them optional. Callers either pass all four values to the constructor or fill a
 * Builder through chained setters. Its build() copies the builder's fields without any
 * required-field check, so a message with every field null is valid. Equality and the cached hash
 * both go through trip_id, title, subtitle and url in that order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TripInfo extends Message {

    /**
     * The constructors do not apply these defaults, so an unset trip_id stays null rather than
     * becoming 0L.
     */
    public static final Long DEFAULT_TRIP_ID = 0L;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_URL = "";
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long trip_id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String subtitle;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String url;

    public TripInfo(Long trip_id, String title, String subtitle, String url) {
        this.trip_id = trip_id;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    public TripInfo(Builder builder) {
        this(builder.trip_id, builder.title, builder.subtitle, builder.url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TripInfo)) return false;
        TripInfo o = (TripInfo) other;
        return equals(trip_id, o.trip_id)
                && equals(title, o.title)
                && equals(subtitle, o.subtitle)
                && equals(url, o.url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode XORs the high and low 32 bits, so trip_id 42 contributes 42. With
            // title "a" (hash 97) and a null subtitle and url, the result is
            // ((42*37+97)*37+0)*37+0 = 2260219.
            result = trip_id != null ? trip_id.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TripInfo> {

        public Long trip_id;
        public String title;
        public String subtitle;
        public String url;

        public Builder() {
        }

        /**
         * A null message leaves every field null, as the no-argument constructor does.
         */
        public Builder(TripInfo message) {
            super(message);
            if (message == null) return;
            this.trip_id = message.trip_id;
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.url = message.url;
        }

        public Builder setTripId(Long trip_id) {
            this.trip_id = trip_id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public TripInfo build() {
            // Builds without a required-field check, so an empty builder yields an all-null
            // TripInfo rather than an exception.
            return new TripInfo(this);
        }
    }
}
