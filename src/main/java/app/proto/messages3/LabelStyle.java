/*
 * Holds an immutable Wire-encoded label style: REQUIRED text and size, plus optional scale and
 * opacity, all numeric values being floats. The nested Builder collects values, and build() checks
 * the two required fields before the private constructor copies them. equals and hashCode cover
 * all four fields in tag order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LabelStyle extends Message {
    public static final String DEFAULT_TEXT = "";
    /**
     * DEFAULT_SCALE and DEFAULT_OPACITY are aliases of DEFAULT_SIZE (0.0F). Neither constructor
     * applies them, so unset fields stay null.
     */
    public static final Float DEFAULT_SIZE = 0.0F;
    public static final Float DEFAULT_SCALE = DEFAULT_SIZE;
    public static final Float DEFAULT_OPACITY = DEFAULT_SCALE;
    @ProtoField(label = REQUIRED, type = STRING, tag = 1)
    public final String text;
    @ProtoField(label = REQUIRED, type = FLOAT, tag = 2)
    public final Float size;
    @ProtoField(type = FLOAT, tag = 3)
    public final Float scale;
    @ProtoField(type = FLOAT, tag = 4)
    public final Float opacity;

    /**
     * Only build() calls this constructor. It passes the builder's values through, then hands the
     * builder to the base class with setBuilder.
     */
    private LabelStyle(Builder builder) {
        this(builder.text, builder.size, builder.scale, builder.opacity);
        setBuilder(builder);
    }

    /**
     * Performs no required-field check, so text or size may be null here.
     */
    public LabelStyle(final String text, final Float size, final Float scale, final Float opacity) {
        this.text = text;
        this.size = size;
        this.scale = scale;
        this.opacity = opacity;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LabelStyle)) {
            return false;
        }
        final LabelStyle other = (LabelStyle) obj;
        if (!equals(this.text, other.text)) {
            return false;
        }
        if (!equals(this.size, other.size)) {
            return false;
        }
        if (!equals(this.scale, other.scale)) {
            return false;
        }
        if (!equals(this.opacity, other.opacity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, with 0 as not computed. An all-null LabelStyle folds to 0
        // and is recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Folds text, size, scale and then opacity as h*37 + fieldHash, with null counting as
            // 0.
            hashCode = ((this.text != null ? this.text.hashCode() : 0) * 37 + (this.size != null ? this.size.hashCode() : 0)) * 37 + (this.scale != null ? this.scale.hashCode() : 0);
            hashCode = hashCode * 37 + (this.opacity != null ? this.opacity.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<LabelStyle> {
        public String text;
        public Float size;
        public Float scale;
        public Float opacity;

        public Builder() {
        }

        /**
         * A null source leaves every field null after super(other). Otherwise the four values are
         * copied over.
         */
        public Builder(final LabelStyle other) {
            super(other);
            if (other == null) {
                return;
            }
            this.text = other.text;
            this.size = other.size;
            this.scale = other.scale;
            this.opacity = other.opacity;
        }

        @Override
        public LabelStyle build() {
            // Throws when text or size is null, so built styles always carry both.
            this.checkRequiredFields();
            return new LabelStyle(this);
        }

        /**
         * Setters store their value unchecked and return this for chaining.
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setSize(Float size) {
            this.size = size;
            return this;
        }

        public Builder setScale(Float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setOpacity(Float opacity) {
            this.opacity = opacity;
            return this;
        }
    }
}
