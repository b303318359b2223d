/*
 * Holds a named, coded summary with an optional score, note and weight and a repeated list of
 * key/value entries as an immutable Wire protobuf message. The nested Item message is made with
 * its own Builder, and the items are passed to Summary.Builder.setEntries, which rejects null
 * elements. Summary's build() requires name and code, and the private constructor then copies the
 * entries into an immutable list. equals and hashCode cover all six fields, hashing them in tag
 * order and caching the result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Summary extends Message {

    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_NOTE = "";
    /**
     * The float defaults and the empty list are references only, because unset fields stay null.
     */
    public static final Float DEFAULT_SCORE = 0.0f;
    public static final List<Item> DEFAULT_ENTRIES = Collections.emptyList();
    public static final Float DEFAULT_WEIGHT = 0.0f;
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String name;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String code;

    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float score;

    /**
     * Entries are compared through each Item's own equals, so two lists match only when they hold
     * equal items in the same order.
     */
    @ProtoField(tag = 4, messageType = Item.class, label = Message.Label.REPEATED)
    public final List<Item> entries;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String note;

    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float weight;

    private Summary(Builder builder) {
        this(builder.name, builder.code, builder.score, builder.entries, builder.note, builder.weight);
        setBuilder(builder);
    }

    public Summary(String name, String code, Float score, List<Item> entries, String note, Float weight) {
        this.name = name;
        this.code = code;
        this.score = score;
        this.entries = immutableCopyOf(entries);
        this.note = note;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Summary)) {
            return false;
        }
        Summary o = (Summary) other;
        // The six mismatch flags are OR-ed, so every field is compared. Floats compare with
        // Float.equals, under which NaN equals NaN and 0.0f differs from -0.0f.
        return (((((!equals(this.name, o.name)?1:0)|(!equals(this.code, o.code)?1:0))|(!equals(this.score, o.score)?1:0))|(!equals(this.entries, o.entries)?1:0)|(!equals(this.note, o.note)?1:0))|(!equals(this.weight, o.weight)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // For example, with every field null except an empty entries list, the steps give 0,
            // then 0, then 0 + 1 = 1, then 37, then 1369.
            result = ((this.name != null)?this.name.hashCode():0)*37+((this.code != null)?this.code.hashCode():0);
            // After score is folded in, the running value is multiplied by 37 once more here, so
            // the entries hash can simply be added next.
            result = (result*37+((this.score != null)?this.score.hashCode():0))*37;
            int hashCode;
            // The list hash is added as is: an empty list hashes to 1, and a null list is given
            // the same 1.
            if (this.entries != null) {
                hashCode = this.entries.hashCode();
            } else {
                hashCode = 1;
            }
            result += hashCode;
            result = result*37+((this.note != null)?this.note.hashCode():0);
            result = result*37+((this.weight != null)?this.weight.hashCode():0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * A key/value entry nested in Summary. Both of its fields are optional, so its Builder's
     * build() makes no required-field check, and equals and hashCode cover key and value.
     */
    public static final class Item extends Message {

        public static final String DEFAULT_KEY = "";
        public static final Float DEFAULT_VALUE = 0.0f;
        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String key;

        @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
        public final Float value;

        private Item(Builder builder) {
            this(builder.key, builder.value);
            setBuilder(builder);
        }

        public Item(String key, Float value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item o = (Item) other;
            return ((!equals(this.key, o.key)?1:0)|(!equals(this.value, o.value)?1:0)) ==0;
        }

        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                // The hash is the key's hash times 37 plus the Float bit-pattern hash, so a value
                // of 0.0f contributes 0.
                result = ((this.key != null)?this.key.hashCode():0)*37+((this.value != null)?this.value.hashCode():0);
                this.hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Item> {

            public String key;
            public Float value;

            public Builder() {
            }

            public Builder(Item message) {
                super(message);
                if (message == null) {
                    return;
                }
                this.key = message.key;
                this.value = message.value;
            }

            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setValue(Float value) {
                this.value = value;
                return this;
            }

            @Override
            public Item build() {
                return new Item(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<Summary> {

        public String name;
        public String code;
        public Float score;
        public List<Item> entries;
        public String note;
        public Float weight;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise the entries are copied into a new list,
         * so edits in the builder leave the source message's list alone.
         */
        public Builder(Summary message) {
            super(message);
            if (message == null) {
                return;
            }
            this.name = message.name;
            this.code = message.code;
            this.score = message.score;
            this.entries = Message.copyOf(message.entries);
            this.note = message.note;
            this.weight = message.weight;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setScore(Float score) {
            this.score = score;
            return this;
        }

        public Builder setEntries(List<Item> entries) {
            // A list with a null element is rejected here rather than at build().
            this.entries = Builder.checkForNulls(entries);
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setWeight(Float weight) {
            this.weight = weight;
            return this;
        }

        @Override
        public Summary build() {
            // Only name and code are required, so build() throws when either is null, while score,
            // entries, note and weight may stay unset.
            checkRequiredFields();
            return new Summary(this);
        }
    }
}
