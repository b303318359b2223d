/*
 * Carries a tip with a required title, message and display type and an optional footer as an
 * immutable Wire protobuf message. Builder setters collect the values, and build() rejects a
 * builder missing any of the three required fields. The private constructor then passes the values
 * and the builder's state to the public one. equals compares all four fields, and hashCode folds
 * them with multiplier 37 and caches the result.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DriverTip extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_MESSAGE = "";
    /**
     * The enum default is only a constant, so an unset showType stays null in the message.
     */
    public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;
    public static final String DEFAULT_FOOTER = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String title;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String message;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final DriverMessageTipShowType showType;

    /**
     * The field has no label, so the footer is optional and build() accepts it as null.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String footer;

    private DriverTip(Builder builder) {
        this(builder.title, builder.message, builder.showType, builder.footer);
        setBuilder(builder);
    }

    public DriverTip(String title, String message, DriverMessageTipShowType showType, String footer) {
        this.title = title;
        this.message = message;
        this.showType = showType;
        this.footer = footer;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverTip)) {
            return false;
        }
        DriverTip o = (DriverTip) other;
        // The mismatch flags for all four fields are OR-ed without short-circuit, so any mismatch
        // makes the total nonzero and the result false.
        return (((!equals(this.title, o.title)?1:0)|(!equals(this.message, o.message)?1:0))|(!equals(this.showType, o.showType)?1:0)|(!equals(this.footer, o.footer)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Fields are folded in declaration order as ((title*37 + message)*37 + showType)*37 +
            // footer, with 0 for a null field. Enum hash codes are identity-based, so the value
            // can differ between JVM runs and should not be stored.
            result = ((this.title != null)?this.title.hashCode():0)*37+((this.message != null)?this.message.hashCode():0);
            result = result*37+((this.showType != null)?this.showType.hashCode():0);
            result = result*37+((this.footer != null)?this.footer.hashCode():0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverTip> {

        public String title;
        public String message;
        public DriverMessageTipShowType showType;
        public String footer;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise all four fields are copied so they can
         * be edited before build().
         */
        public Builder(DriverTip message) {
            super(message);
            if (message == null) {
                return;
            }
            this.title = message.title;
            this.message = message.message;
            this.showType = message.showType;
            this.footer = message.footer;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        @Override
        public DriverTip build() {
            checkRequiredFields();
            return new DriverTip(this);
        }
    }
}
