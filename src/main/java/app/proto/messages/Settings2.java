/*
 * Defines an immutable Wire protobuf message of ten fields, eight int32 and two strings, with
 * width and height required, along with its builder SettingsBuilder. Callers set fields on the
 * builder, build() checks the two required tags, and the builder constructor copies all ten values
 * into final fields. The copying builder constructor reverses this to edit an existing message.
 * equals and hashCode cover the same ten fields in tag order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Settings2 extends Message {

    /**
     * Both String defaults are empty, and the constructors never apply them, so an unset field
     * stays null.
     */
    public static final String DEFAULT_ORIGIN = "";

    public static final String DEFAULT_TAG = "";

    public static final Integer DEFAULT_BASE = 0;

    /**
     * DEFAULT_MIN through DEFAULT_MARGIN each take the previous constant, so all seven share
     * DEFAULT_BASE's Integer 0, and editing DEFAULT_BASE moves the whole chain.
     */
    public static final Integer DEFAULT_MIN = DEFAULT_BASE;

    public static final Integer DEFAULT_MAX = DEFAULT_MIN;

    public static final Integer DEFAULT_STEP = DEFAULT_MAX;

    public static final Integer DEFAULT_DEPTH = DEFAULT_STEP;

    public static final Integer DEFAULT_HEIGHT = DEFAULT_DEPTH;

    public static final Integer DEFAULT_PADDING = DEFAULT_HEIGHT;

    public static final Integer DEFAULT_MARGIN = DEFAULT_PADDING;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer width;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer height;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer top;

    /**
     * Tags 3, 4, 6 and 7 hold top, left, right and bottom, with color at tag 5 between them.
     * Reordering the declarations is harmless only while each field keeps its tag.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer left;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String color;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer right;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer bottom;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String fontName;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer weight;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer opacity;

    /**
     * Builder fields must follow the long constructor's parameter order exactly. With Integer
     * parameters side by side, a swapped pair such as top and left would compile and silently move
     * values.
     */
    public Settings2(SettingsBuilder builder) {
        this(builder.width, builder.height, builder.top, builder.left, builder.color, builder.right, builder.bottom, builder.fontName, builder.weight, builder.opacity);
        this.setBuilder(builder);
    }

    /**
     * This constructor does not check required fields, so a null width or height passes here but
     * fails in build().
     */
    public Settings2(Integer width, Integer height, Integer top, Integer left, String color, Integer right, Integer bottom, String fontName, Integer weight, Integer opacity) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        this.color = color;
        this.right = right;
        this.bottom = bottom;
        this.fontName = fontName;
        this.weight = weight;
        this.opacity = opacity;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Settings2)) {
            return false;
        }
        Settings2 settings = (Settings2) other;
        // Each field is compared with the base class's null-safe helper in tag order, so two nulls
        // match.
        return this.equals(this.width, settings.width) && this.equals(this.height, settings.height) && this.equals(this.top, settings.top) && this.equals(this.left, settings.left) && this.equals(this.color, settings.color) && this.equals(this.right, settings.right) && this.equals(this.bottom, settings.bottom) && this.equals(this.fontName, settings.fontName) && this.equals(this.weight, settings.weight) && this.equals(this.opacity, settings.opacity);
    }

    // Cached in Message.hashCode; null fields hash as 0.
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The hash starts from width's hash and adds each later field as result*37 + hash. For
            // example, width 1 and height 2 give 1*37+2 = 39 before the remaining eight fields,
            // and int overflow wraps.
            result = this.width != null ? this.width.hashCode() : 0;
            result = result * 37 + (this.height != null ? this.height.hashCode() : 0);
            result = result * 37 + (this.top != null ? this.top.hashCode() : 0);
            result = result * 37 + (this.left != null ? this.left.hashCode() : 0);
            result = result * 37 + (this.color != null ? this.color.hashCode() : 0);
            result = result * 37 + (this.right != null ? this.right.hashCode() : 0);
            result = result * 37 + (this.bottom != null ? this.bottom.hashCode() : 0);
            result = result * 37 + (this.fontName != null ? this.fontName.hashCode() : 0);
            result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
            result = result * 37 + (this.opacity != null ? this.opacity.hashCode() : 0);
            // The cache is stored once, after all ten fields are folded in. A total of exactly 0
            // leaves the cache unset, so the hash is recomputed on the next call.
            this.hashCode = result;
        }

        return result;
    }

    public static final class SettingsBuilder extends Builder<Settings2> {
        public Integer width;
        public Integer height;
        public Integer top;
        public Integer left;
        public String color;
        public Integer right;
        public Integer bottom;
        public String fontName;
        public Integer weight;
        public Integer opacity;

        public SettingsBuilder() {
        }

        /**
         * A null message leaves every field null. Otherwise all ten values are taken as the
         * message holds them, and super(message) passes the message to the base Builder.
         */
        public SettingsBuilder(Settings2 message) {
            super(message);
            if(message != null) {
                this.width = message.width;
                this.height = message.height;
                this.top = message.top;
                this.left = message.left;
                this.color = message.color;
                this.right = message.right;
                this.bottom = message.bottom;
                this.fontName = message.fontName;
                this.weight = message.weight;
                this.opacity = message.opacity;
            }

        }

        /**
         * Each setter assigns one field and returns this for chaining, and none of them validates.
         */
        public Settings2.SettingsBuilder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public Settings2.SettingsBuilder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        public Settings2.SettingsBuilder setTop(Integer top) {
            this.top = top;
            return this;
        }

        public Settings2.SettingsBuilder setLeft(Integer left) {
            this.left = left;
            return this;
        }

        public Settings2.SettingsBuilder setColor(String color) {
            this.color = color;
            return this;
        }

        public Settings2.SettingsBuilder setRight(Integer right) {
            this.right = right;
            return this;
        }

        public Settings2.SettingsBuilder setBottom(Integer bottom) {
            this.bottom = bottom;
            return this;
        }

        public Settings2.SettingsBuilder setFontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        public Settings2.SettingsBuilder setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public Settings2.SettingsBuilder setOpacity(Integer opacity) {
            this.opacity = opacity;
            return this;
        }

        @Override
        public Settings2 build() {
            // This throws if width or height is null, and it must come before construction because
            // the constructor accepts nulls.
            this.checkRequiredFields();
            return new Settings2(this);
        }
    }
}
