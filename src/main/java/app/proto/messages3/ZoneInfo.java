/*
 * Immutable Wire protobuf message for a zone with three required integers (code, level, index) and
 * six optional strings. ZoneInfoBuilder gathers the values, and build throws while any of the
 * three integers is unset. The public nine-argument constructor stores its arguments without that
 * check. equals compares all nine fields, and hashCode folds them in declaration order with
 * multiplier 37, caching the first nonzero result in the base class. TipMessage embeds instances
 * of this message and compares and hashes them through these methods.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ZoneInfo extends Message {
    public static final String DEFAULT_HINT = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    /**
     * The constructors do not apply these defaults, so a missing code, level or index is null on a
     * constructed message unless it came through the builder.
     */
    public static final Integer DEFAULT_CODE = Integer.valueOf(0);
    public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    /**
     * Tags 1 to 9 identify the fields on the wire; renumbering any of them breaks decoding of
     * previously encoded data.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer level;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer index;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String subtitle;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String url;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String text;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String hint;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String label;

    public static final class ZoneInfoBuilder extends com.squareup.wire.Message.Builder<ZoneInfo> {
        public Integer code;
        public Integer level;
        public Integer index;
        public String title;
        public String subtitle;
        public String url;
        public String text;
        public String hint;
        public String label;

        public ZoneInfoBuilder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public ZoneInfoBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        @Override
        public ZoneInfo build() {
            // Throws IllegalStateException when code, level or index is null; the six strings may
            // be left unset.
            checkRequiredFields();
            return new ZoneInfo(this);
        }

        public ZoneInfoBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public ZoneInfoBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ZoneInfoBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ZoneInfoBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public ZoneInfoBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ZoneInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ZoneInfoBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ZoneInfoBuilder() {
        }

        public ZoneInfoBuilder(ZoneInfo message) {
            super(message);
            // A null source copies nothing and leaves every field null, so build would then throw
            // on the three required integers.
            if (message != null) {
                this.code = message.code;
                this.level = message.level;
                this.index = message.index;
                this.title = message.title;
                this.subtitle = message.subtitle;
                this.url = message.url;
                this.text = message.text;
                this.hint = message.hint;
                this.label = message.label;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ZoneInfo)) {
            return false;
        }
        ZoneInfo o = (ZoneInfo) obj;
        // Chained with && so comparison stops at the first mismatch, checking the three integers
        // before the strings.
        if (!(equals(this.code, o.code) && equals(this.level, o.level) && equals(this.index, o.index) && equals(this.title, o.title) && equals(this.subtitle, o.subtitle) && equals(this.url, o.url) && equals(this.text, o.text) && equals(this.hint, o.hint) && equals(this.label, o.label))) {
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
        // Weights run from 37^8 for code down to 1 for label. For example, code 1 alone gives 37^8
        // = 3512479453921, which overflows int and wraps to -803794207.
        int hashCode = (((((((((((((((this.code != null ? this.code.hashCode() : 0) * 37) + (this.level != null ? this.level.hashCode() : 0)) * 37) + (this.index != null ? this.index.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.subtitle != null ? this.subtitle.hashCode() : 0)) * 37) + (this.url != null ? this.url.hashCode() : 0)) * 37) + (this.text != null ? this.text.hashCode() : 0)) * 37) + (this.hint != null ? this.hint.hashCode() : 0)) * 37;
        if (this.label != null) {
            i = this.label.hashCode();
        } else {
            i = 0;
        }
        // Label is added unweighted, last. An all-null zone sums to 0 and is recomputed on every
        // call.
        hashCode += i;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Stores the arguments as given, so nulls in code, level or index pass through here.
     */
    public ZoneInfo(Integer code, Integer level, Integer index, String title, String subtitle, String url, String text, String hint, String label) {
        this.code = code;
        this.level = level;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.text = text;
        this.hint = hint;
        this.label = label;
    }

    public ZoneInfo(ZoneInfoBuilder builder) {
        this(builder.code, builder.level, builder.index, builder.title, builder.subtitle, builder.url, builder.text, builder.hint, builder.label);
        // setBuilder lets the base class take the builder's unknown-field data.
        setBuilder(builder);
    }
}
