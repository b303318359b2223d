/*
 * Immutable Wire protobuf message describing a tip: a required title, subtitle, content and show
 * type, two optional nested ZoneInfo messages, and an optional footer. TipMessageBuilder collects
 * the values, and build checks the four required fields before constructing. The nested ZoneInfo
 * values are stored by reference and take part in equals and hashCode through their own
 * implementations. Two tips therefore compare equal when their zones are equal field for field.
 * The hash is cached in the base class once it is nonzero.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TipMessage extends Message {
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_FOOTER = "";
    /**
     * The constructors do not apply this default, so an unset showType stays null on the message
     * rather than taking this value.
     */
    public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String title;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String subtitle;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String content;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.ENUM)
    public final DriverMessageTipShowType showType;
    /**
     * No Datatype is given, because this field holds an embedded message rather than a scalar.
     */
    @ProtoField(tag = 5)
    public final ZoneInfo primaryInfo;
    @ProtoField(tag = 6)
    public final ZoneInfo secondaryInfo;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String footer;

    public static final class TipMessageBuilder extends com.squareup.wire.Message.Builder<TipMessage> {
        public String title;
        public String subtitle;
        public String content;
        public DriverMessageTipShowType showType;
        public ZoneInfo primaryInfo;
        public ZoneInfo secondaryInfo;
        public String footer;

        public TipMessageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TipMessageBuilder setSecondaryInfo(ZoneInfo secondaryInfo) {
            this.secondaryInfo = secondaryInfo;
            return this;
        }

        public TipMessageBuilder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public TipMessageBuilder setPrimaryInfo(ZoneInfo primaryInfo) {
            this.primaryInfo = primaryInfo;
            return this;
        }

        public TipMessageBuilder setShowType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public TipMessageBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public TipMessageBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public TipMessage build() {
            // Throws IllegalStateException if title, subtitle, content or showType is null; the
            // two zones and the footer may stay unset.
            checkRequiredFields();
            return new TipMessage(this);
        }

        public TipMessageBuilder() {
        }

        public TipMessageBuilder(TipMessage message) {
            super(message);
            // Copies the zone references as they are, so the new builder and the source message
            // share the same ZoneInfo instances. ZoneInfo's fields are final, so those shared
            // instances cannot change.
            if (message != null) {
                this.title = message.title;
                this.subtitle = message.subtitle;
                this.content = message.content;
                this.showType = message.showType;
                this.primaryInfo = message.primaryInfo;
                this.secondaryInfo = message.secondaryInfo;
                this.footer = message.footer;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TipMessage)) {
            return false;
        }
        TipMessage o = (TipMessage) obj;
        // Stops at the first differing field; the zone comparisons call ZoneInfo.equals, which
        // itself walks nine fields.
        if (!(equals(this.title, o.title) && equals(this.subtitle, o.subtitle) && equals(this.content, o.content) && equals(this.showType, o.showType) && equals(this.primaryInfo, o.primaryInfo) && equals(this.secondaryInfo, o.secondaryInfo) && equals(this.footer, o.footer))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Seven fields are folded left to right with multiplier 37, title first and footer last,
        // and overflow wraps as int arithmetic. For instance, a tip whose only non-null field is
        // footer hashes to footer.hashCode(), while one with only showType set hashes to
        // showType.hashCode()*37*37*37.
        int hashCode = (((((((((((this.title != null ? this.title.hashCode() : 0) * 37) + (this.subtitle != null ? this.subtitle.hashCode() : 0)) * 37) + (this.content != null ? this.content.hashCode() : 0)) * 37) + (this.showType != null ? this.showType.hashCode() : 0)) * 37) + (this.primaryInfo != null ? this.primaryInfo.hashCode() : 0)) * 37) + (this.secondaryInfo != null ? this.secondaryInfo.hashCode() : 0)) * 37;
        if (this.footer != null) {
            i = this.footer.hashCode();
        } else {
            i = 0;
        }
        hashCode += i;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * This public path skips checkRequiredFields, so it accepts a null title, subtitle, content or
     * showType.
     */
    public TipMessage(String title, String subtitle, String content, DriverMessageTipShowType showType, ZoneInfo primaryInfo, ZoneInfo secondaryInfo, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.showType = showType;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.footer = footer;
    }

    public TipMessage(TipMessageBuilder builder) {
        this(builder.title, builder.subtitle, builder.content, builder.showType, builder.primaryInfo, builder.secondaryInfo, builder.footer);
        setBuilder(builder);
    }
}
