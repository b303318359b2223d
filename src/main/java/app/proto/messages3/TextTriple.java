/*
 * Immutable Wire protobuf message carrying three optional strings. With no required fields,
 * TextTripleBuilder.build constructs directly. equals compares all three strings, and hashCode
 * folds them in order with multiplier 37, caching the result once it is nonzero.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TextTriple extends Message {
    public static final String DEFAULT_FIRST = "";
    public static final String DEFAULT_SECOND = "";
    public static final String DEFAULT_THIRD = "";
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String firstText;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String secondText;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String thirdText;

    public static final class TextTripleBuilder extends com.squareup.wire.Message.Builder<TextTriple> {
        public String firstText;
        public String secondText;
        public String thirdText;

        public TextTripleBuilder setFirstText(String text) {
            this.firstText = text;
            return this;
        }

        public TextTripleBuilder setSecondText(String text) {
            this.secondText = text;
            return this;
        }

        @Override
        public TextTriple build() {
            // There is no checkRequiredFields call, so a builder with every field null still
            // yields a message.
            return new TextTriple(this);
        }

        public TextTripleBuilder setThirdText(String text) {
            this.thirdText = text;
            return this;
        }

        public TextTripleBuilder() {
        }

        public TextTripleBuilder(TextTriple message) {
            super(message);
            if (message != null) {
                this.firstText = message.firstText;
                this.secondText = message.secondText;
                this.thirdText = message.thirdText;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextTriple)) {
            return false;
        }
        TextTriple o = (TextTriple) obj;
        // Each slot is compared only with the same slot, so swapping firstText and secondText
        // yields an unequal message unless both hold equal strings.
        if (!(equals(this.firstText, o.firstText) && equals(this.secondText, o.secondText) && equals(this.thirdText, o.thirdText))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // All three fields null hashes to 0, which is left uncached and recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Position is weighted as h = (h1*37 + h2)*37 + h3. So firstText "a" alone gives 97*1369 =
        // 132793, while thirdText "a" alone gives 97.
        int hashCode = (((this.firstText != null ? this.firstText.hashCode() : 0) * 37) + (this.secondText != null ? this.secondText.hashCode() : 0)) * 37;
        if (this.thirdText != null) {
            i = this.thirdText.hashCode();
        } else {
            i = 0;
        }
        i += hashCode;
        this.hashCode = i;
        return i;
    }

    public TextTriple(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public TextTriple(TextTripleBuilder builder) {
        // setBuilder carries the builder's unknown-field data onto the message.
        this(builder.firstText, builder.secondText, builder.thirdText);
        setBuilder(builder);
    }
}
