/*
 * Defines an immutable Wire protocol buffer message with one required int32 code and five optional
 * strings. Callers fill the nested Builder with chained setters, or seed it from an existing card,
 * then call build(). build() checks required fields and passes the builder's values to the
 * all-field constructor. Equality compares all six fields, and the hash is computed once and
 * cached in the inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactCard extends Message {
    /**
     * The DEFAULT_ constants state proto defaults only; neither constructor substitutes them, so
     * an unset field stays null in the built message.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_NOTE = "";
    public static final Integer DEFAULT_CODE = 0;

    /**
     * The one required field: build() fails while it is null, but the public all-field constructor
     * accepts null here with no check.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer code;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String summary;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String label;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String note;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ContactCard)) {
            return false;
        }

        ContactCard other = (ContactCard) o;
        // The inherited two-argument equals copes with null on either side, so two cards with the
        // same fields unset compare equal; unknown fields are not compared.
        return equals((Object) code, (Object) other.code)
                && equals((Object) name, (Object) other.name)
                && equals((Object) title, (Object) other.title)
                && equals((Object) summary, (Object) other.summary)
                && equals((Object) label, (Object) other.label)
                && equals((Object) note, (Object) other.note);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not yet computed, so a card whose fields all hash to
        // zero, such as one with every field null, is rehashed on each call.
        int result = hashCode;

        if (result == 0) {
            int hash_code = (code != null) ? code.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null as 0; code 1
            // and name "a" (hash 97) give 1 * 37 + 97 = 134, and int overflow just wraps.
            hash_code = (hash_code * 37) + ((name != null) ? name.hashCode() : 0);
            hash_code = (hash_code * 37) + ((title != null) ? title.hashCode() : 0);
            hash_code = (hash_code * 37) + ((summary != null) ? summary.hashCode() : 0);
            hash_code = (hash_code * 37) + ((label != null) ? label.hashCode() : 0);
            hash_code = (hash_code * 37) + ((note != null) ? note.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ContactCard> {
        public Integer code;

        public String name;

        public String title;

        public String summary;

        public String label;

        public String note;

        public Builder() {
        }

        public Builder(ContactCard message) {
            super(message);
            // A null source leaves every field null, the same state as the no-argument builder.
            if (message == null) {
                return;
            }
            code = message.code;
            name = message.name;
            title = message.title;
            summary = message.summary;
            label = message.label;
            note = message.note;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        @Override
        public ContactCard build() {
            // The Wire required-field check runs first, so a builder with code unset never reaches
            // the constructor.
            checkRequiredFields();
            return new ContactCard(this);
        }
    }

    public ContactCard(Integer code, String name, String title, String summary, String label,
                       String note) {
        this.code = code;
        this.name = name;
        this.title = title;
        this.summary = summary;
        this.label = label;
        this.note = note;
    }

    public ContactCard(Builder builder) {
        this(builder.code, builder.name, builder.title, builder.summary, builder.label,
                builder.note);
        // Passes the builder to the Wire base so that the unknown fields it collected go with the
        // message.
        setBuilder(builder);
    }

}
