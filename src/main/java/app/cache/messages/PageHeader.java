/*
 * Immutable Wire message for a page header, with a Builder that fills it. It carries a nested
 * TimedPosition source, signed 64-bit offset and timestamp, int width and height, and a title
 * string. None of the six fields is REQUIRED, so build() constructs directly, and unset fields
 * stay null. equals and hashCode take every field in tag order, and the hash is cached in the
 * Message base class.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class PageHeader extends Message {

    /**
     * The defaults are never applied by the constructors, so reading an unset width gives null
     * rather than 0.
     */
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_OFFSET = 0L;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * The source field has no datatype because it is an embedded message; its own equals and
     * hashCode decide how it takes part in this header's equality.
     */
    @ProtoField(tag = 1)
    public final TimedPosition source;

    /**
     * offset and timestamp are INT64, so negative values are allowed and keep their sign.
     */
    @ProtoField(tag = 2, type = INT64)
    public final Long offset;

    @ProtoField(tag = 3, type = INT32)
    public final Integer width;

    @ProtoField(tag = 4, type = INT32)
    public final Integer height;

    @ProtoField(tag = 5, type = INT64)
    public final Long timestamp;

    @ProtoField(tag = 6, type = STRING)
    public final String title;

    /**
     * The builder's fields are copied through the public constructor, then setBuilder lets the
     * Message base class take over the builder's remaining state.
     */
    private PageHeader(Builder builder) {
        this(builder.source, builder.offset, builder.width, builder.height, builder.timestamp, builder.title);
        setBuilder(builder);
    }

    /**
     * Values are stored by reference, with no checks, so null is accepted for every field.
     */
    public PageHeader(TimedPosition source, Long offset, Integer width, Integer height, Long timestamp, String title) {
        this.source = source;
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageHeader)) return false;
        PageHeader o = (PageHeader) other;
        return equals(source, o.source)
                && equals(offset, o.offset)
                && equals(width, o.width)
                && equals(height, o.height)
                && equals(timestamp, o.timestamp)
                && equals(title, o.title);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash starts from source, then multiplies by 37 and adds each later field. Any
            // field that is null adds 0.
            result = source != null ? source.hashCode() : 0;
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PageHeader> {

        public TimedPosition source;

        public Long offset;

        public Integer width;

        public Integer height;

        public Long timestamp;

        public String title;

        public Builder() {
        }

        /**
         * This seeds a builder from an existing header for edit-and-rebuild; a null message gives
         * an empty builder.
         */
        public Builder(PageHeader message) {
            super(message);
            if (message == null) return;
            this.source = message.source;
            this.offset = message.offset;
            this.width = message.width;
            this.height = message.height;
            this.timestamp = message.timestamp;
            this.title = message.title;
        }

        public Builder setSource(TimedPosition source) {
            this.source = source;
            return this;
        }

        public Builder setOffset(Long offset) {
            this.offset = offset;
            return this;
        }

        public Builder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public PageHeader build() {
            // No required-field check is run because no field here is labelled REQUIRED.
            return new PageHeader(this);
        }
    }
}
