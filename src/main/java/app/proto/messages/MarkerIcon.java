/*
 * Immutable protobuf message describing a marker icon by integer id, IconType enum value, title
 * and url, all of them optional. Callers either pass all four values to the constructor or fill a
 * Builder through its chained setters and call build(), which copies the builder's fields without
 * checks. A Builder made from an existing MarkerIcon starts as a copy of it, so one field can be
 * changed while the rest are kept.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.IconType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MarkerIcon extends Message {

    public static final Integer DEFAULT_ID = 0;
    /**
     * Records the enum's default as its None constant. The constructors do not apply it, so an
     * unset icon_type stays null.
     */
    public static final IconType DEFAULT_ICON_TYPE = IconType.None;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_URL = "";
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;
    /**
     * Encoded as a protobuf enum, so the wire carries IconType's numeric value, not its constant
     * name.
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final IconType icon_type;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String url;

    public MarkerIcon(Integer id, IconType icon_type, String title, String url) {
        this.id = id;
        this.icon_type = icon_type;
        this.title = title;
        this.url = url;
    }

    public MarkerIcon(Builder builder) {
        this(builder.id, builder.icon_type, builder.title, builder.url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MarkerIcon)) return false;
        MarkerIcon o = (MarkerIcon) other;
        return equals(id, o.id)
                && equals(icon_type, o.icon_type)
                && equals(title, o.title)
                && equals(url, o.url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // Enum hashCode is identity-based, so this part of the hash, and with it the cached
            // total, can differ between runs of the program even for equal messages.
            result = result * 37 + (icon_type != null ? icon_type.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MarkerIcon> {

        public Integer id;
        public IconType icon_type;
        public String title;
        public String url;

        public Builder() {
        }

        /**
         * A null message leaves all four fields null, as the no-argument constructor does.
         */
        public Builder(MarkerIcon message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.icon_type = message.icon_type;
            this.title = message.title;
            this.url = message.url;
        }

        public Builder setId(Integer id) {
            this.id = id;
            return this;
        }

        public Builder setIconType(IconType icon_type) {
            this.icon_type = icon_type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public MarkerIcon build() {
            return new MarkerIcon(this);
        }
    }
}
