/*
 * Immutable protocol buffer message with five REQUIRED text fields (tags 1 to 5) and nine optional
 * fields (tags 6 to 14) of mixed numeric and text types. It is built through the nested Builder,
 * whose build() checks the required fields before the constructor copies every Builder value into
 * a final field. equals and hashCode walk all fourteen fields in tag order, and the hash is cached
 * after the first call. Any added field must go into the constructor, Builder, copy constructor,
 * equals and hashCode alike.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ExtendedRecord extends Message {

    /**
     * Defaults are not applied by this class; unset fields stay null and readers substitute these
     * constants.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_REGION = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_NOTE = "";
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_DEPTH = 0;

    public static final Float DEFAULT_RATIO = 0.0F;

    public static final Integer DEFAULT_OFFSET_X = 0;
    public static final Integer DEFAULT_OFFSET_Y = 0;

    /**
     * Tags fix the wire format; changing or reusing one breaks reading of previously encoded data.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String code;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String title;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String subtitle;

    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String description;

    @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
    public final String region;

    // optional

    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long timestamp;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String url;

    /**
     * INT32 fields are signed, so negative values are stored as given; on the wire a negative
     * INT32 takes ten bytes.
     */
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer width;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer height;

    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer depth;

    /**
     * Hashed through Float.hashCode, which works on the bit pattern, so 0.0f and -0.0f hash
     * differently while two NaN values hash the same.
     */
    @ProtoField(tag = 11, type = Datatype.FLOAT)
    public final Float ratio;

    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer offsetX;

    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer offsetY;

    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String note;

    /**
     * Used by Builder.build(); later changes to the Builder do not alter this message, because
     * each value is copied into a final field.
     */
    public ExtendedRecord(Builder builder) {
        this(builder.code, builder.title, builder.subtitle, builder.description,
                builder.region, builder.timestamp, builder.url,
                builder.width, builder.height, builder.depth, builder.ratio,
                builder.offsetX, builder.offsetY, builder.note);
        // Must follow this(...), which Java requires first; it passes the Builder to the Message
        // base class.
        setBuilder(builder);
    }

    /**
     * Takes all fourteen values in tag order with no required-field check, so a direct call can
     * leave required fields null.
     */
    public ExtendedRecord(String code, String title, String subtitle, String description,
            String region, Long timestamp, String url, Integer width, Integer height, Integer depth,
            Float ratio, Integer offsetX, Integer offsetY, String note) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.region = region;
        // timestamp is UINT64 on the wire but a signed Long here, so values at or above 2 to the
        // 63rd read back negative.
        this.timestamp = timestamp;
        this.url = url;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.ratio = ratio;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.note = note;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtendedRecord)) {
            return false;
        }
        ExtendedRecord other = (ExtendedRecord) o;
        // Compares field by field through the inherited helper, where two nulls match; it stops at
        // the first differing field.
        return equals(code, other.code)
                && equals(title, other.title)
                && equals(subtitle, other.subtitle)
                && equals(description, other.description)
                && equals(region, other.region)
                && equals(timestamp, other.timestamp)
                && equals(url, other.url)
                && equals(width, other.width)
                && equals(height, other.height)
                && equals(depth, other.depth)
                && equals(ratio, other.ratio)
                && equals(offsetX, other.offsetX)
                && equals(offsetY, other.offsetY)
                && equals(note, other.note);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not computed yet; a message whose hash really is 0
        // repeats the work on each call.
        int result = hashCode;
        if (result == 0) {
            // The hash grows as result times 37 plus the next field's hash, with null as 0; with
            // only code set, of hash h, the result is h times 37 to the 13th power, wrapped to
            // int.
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            // Long.hashCode folds the high and low 32 bits with XOR, so a timestamp of 5
            // contributes 5.
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (depth != null ? depth.hashCode() : 0);
            result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
            result = result * 37 + (offsetX != null ? offsetX.hashCode() : 0);
            result = result * 37 + (offsetY != null ? offsetY.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose public fields can be set directly or by chained setters; nothing is
     * validated until build().
     */
    public static final class Builder extends Message.Builder<ExtendedRecord> {

        public String code;
        public String title;
        public String subtitle;

        public String description;
        public String region;

        public Long timestamp;
        public String url;

        public Integer width;
        public Integer height;
        public Integer depth;

        public Float ratio;

        public Integer offsetX;
        public Integer offsetY;

        public String note;

        public Builder() {
        }

        /**
         * Starts from an existing message so selected fields can be changed and a new message
         * built; a null message gives an empty builder.
         */
        public Builder(ExtendedRecord message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.description = message.description;
            this.region = message.region;
            this.timestamp = message.timestamp;
            this.url = message.url;
            this.width = message.width;
            this.height = message.height;
            this.depth = message.depth;
            this.ratio = message.ratio;
            this.offsetX = message.offsetX;
            this.offsetY = message.offsetY;
            this.note = message.note;
        }

        /**
         * Each setter just stores its argument, null included, and returns this for chaining.
         */
        public Builder setCode(String code) {
            this.code = code;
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

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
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

        public Builder setDepth(Integer depth) {
            this.depth = depth;
            return this;
        }

        public Builder setRatio(Float ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setOffsetX(Integer offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(Integer offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        @Override
        public ExtendedRecord build() {
            // checkRequiredFields from Message.Builder throws when code, title, subtitle,
            // description or region is null, before any message exists.
            checkRequiredFields();
            return new ExtendedRecord(this);
        }
    }
}
