/*
 * Bundles required title, subtitle and body strings and a required show type with two optional
 * ZoneInfo sub-messages and an optional hint, all as one Wire protobuf message. TipMessageBuilder
 * collects the seven values, and build() stops unless all four required ones are set. The
 * constructor then stores the values as they are. The message is read-only afterwards; equality
 * checks all seven fields, and the hash folds them together in declaration order and caches the
 * result.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TipMessage2 extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_BODY = "";
    /**
     * Like the other defaults, this one is never substituted by the constructor. Instead, build()
     * fails while showType is unset, because the field is required.
     */
    public static final DriverMessageTipShowType DEFAULT_SHOWTYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;
    public static final String DEFAULT_HINT = "";

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String title;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String subtitle;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String body;

    @ProtoField(tag = 4, type = Datatype.ENUM, label = Label.REQUIRED)
    public final DriverMessageTipShowType showType;

    /**
     * No type is given for tags 5 and 6, so Wire treats each field as a nested message of its
     * declared ZoneInfo type.
     */
    @ProtoField(tag = 5)
    public final ZoneInfo primary;

    @ProtoField(tag = 6)
    public final ZoneInfo secondary;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String hint;

    public TipMessage2(TipMessageBuilder builder) {
        // The arguments follow tag order. Swapping the three adjacent String parameters would
        // still compile but would mix up title, subtitle and body.
        this(builder.title, builder.subtitle, builder.body, builder.showType, builder.primary, builder.secondary, builder.hint);
        setBuilder(builder);
    }

    public TipMessage2(String title, String subtitle, String body, DriverMessageTipShowType showType, ZoneInfo primary, ZoneInfo secondary, String hint) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.showType = showType;
        this.primary = primary;
        this.secondary = secondary;
        this.hint = hint;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TipMessage2)) {
            return false;
        }
        TipMessage2 other = (TipMessage2) obj;
        return equals(title, other.title)
                && equals(subtitle, other.subtitle)
                && equals(body, other.body)
                && equals(showType, other.showType)
                && equals(primary, other.primary)
                && equals(secondary, other.secondary)
                && equals(hint, other.hint);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (body != null ? body.hashCode() : 0);
            // Enum constants use identity hashes, so this part can differ between runs even for
            // equal messages; it is stable only within one process.
            result = result * 37 + (showType != null ? showType.hashCode() : 0);
            // A nested ZoneInfo adds its own hash, so two tips with equal zones hash alike.
            result = result * 37 + (primary != null ? primary.hashCode() : 0);
            result = result * 37 + (secondary != null ? secondary.hashCode() : 0);
            result = result * 37 + (hint != null ? hint.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class TipMessageBuilder extends Builder<TipMessage2> {

        public String title;

        public String subtitle;

        public String body;

        public DriverMessageTipShowType showType;

        public ZoneInfo primary;

        public ZoneInfo secondary;

        public String hint;

        public TipMessageBuilder() {
        }

        public TipMessageBuilder(TipMessage2 message) {
            // Passing null yields an empty builder. Otherwise every field is taken from the
            // message, and the ZoneInfo references are shared rather than copied.
            super(message);
            if (message == null) {
                return;
            }
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.body = message.body;
            this.showType = message.showType;
            this.primary = message.primary;
            this.secondary = message.secondary;
            this.hint = message.hint;
        }

        public TipMessageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TipMessageBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public TipMessageBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * A null is accepted here, but it makes build() throw, because showType is required.
         */
        public TipMessageBuilder setShowType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public TipMessageBuilder setPrimary(ZoneInfo primary) {
            this.primary = primary;
            return this;
        }

        public TipMessageBuilder setSecondary(ZoneInfo secondary) {
            this.secondary = secondary;
            return this;
        }

        public TipMessageBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        @Override
        public TipMessage2 build() {
            // Fails if title, subtitle, body or showType is null; primary, secondary and hint may
            // stay unset.
            checkRequiredFields();
            return new TipMessage2(this);
        }
    }

}
