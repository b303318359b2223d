/*
 * Carries an immutable settings message for the Wire protobuf runtime: an int32 level, two
 * booleans and a repeated list of Option messages. Builder gathers the values, and build() passes
 * it to the private constructor. That constructor wraps the list with immutableCopyOf before
 * handing the builder to the base Message. Option is itself a key and value message with its own
 * Builder, equality and cached hash. Settings2 compares and hashes its list through those Option
 * methods.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Settings2 extends Message {

    public static final Integer DEFAULT_LEVEL = 0;
    public static final Boolean DEFAULT_ENABLED = false;
    public static final Boolean DEFAULT_VISIBLE = false;
    /**
     * Shared empty list serving as the default for the repeated field; the constructors do not
     * apply it.
     */
    public static final List<Option> DEFAULT_OPTIONS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean enabled;
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean visible;
    /**
     * REPEATED with messageType tells the runtime that each element of the list is an Option
     * message.
     */
    @ProtoField(label = Label.REPEATED, tag = 4, messageType = Option.class)
    public final List<Option> options;

    private Settings2(Builder builder) {
        this(builder.level, builder.enabled, builder.visible, builder.options);
        setBuilder(builder);
    }

    public Settings2(Integer level, Boolean enabled, Boolean visible, List<Option> options) {
        this.level = level;
        this.enabled = enabled;
        this.visible = visible;
        // Unlike the scalar fields, the list is not stored as passed. immutableCopyOf gives the
        // message an unmodifiable copy, so later changes to the caller's or the builder's list do
        // not reach it.
        this.options = immutableCopyOf(options);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Settings2)) return false;
        Settings2 o2 = (Settings2) o;
        // Lists are compared with List.equals, so options must match element by element in the
        // same order, each pair through Option.equals.
        return equals(level, o2.level)
                && equals(enabled, o2.enabled)
                && equals(visible, o2.visible)
                && equals(options, o2.options);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Unlike the scalar fields, a null options list adds 1 rather than 0. For level 2,
            // enabled true, visible null and an empty list, the steps give 2, then 2*37+1231=1305,
            // then 1305*37=48285, then 48285*37+1=1786546.
            int hash = level != null ? level.hashCode() : 0;
            hash = hash * 37 + (enabled != null ? enabled.hashCode() : 0);
            hash = hash * 37 + (visible != null ? visible.hashCode() : 0);
            hash = hash * 37 + (options != null ? options.hashCode() : 1);
            hashCode = result = hash;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Settings2> {

        public Integer level;
        public Boolean enabled;
        public Boolean visible;
        public List<Option> options;

        public Builder() {
        }

        /**
         * copyOf gives the builder its own list, so edits made through the builder do not touch
         * the source message.
         */
        public Builder(Settings2 message) {
            super(message);
            if (message == null) return;
            this.level = message.level;
            this.enabled = message.enabled;
            this.visible = message.visible;
            this.options = copyOf(message.options);
        }

        public Builder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * checkForNulls rejects a list that holds a null element at set time. Assigning the public
         * options field directly skips this check.
         */
        public Builder setOptions(List<Option> options) {
            this.options = checkForNulls(options);
            return this;
        }

        @Override
        public Settings2 build() {
            return new Settings2(this);
        }
    }

    /**
     * Nested message holding one string key and one string value at tags 1 and 2. Equality and
     * hash use both fields, so two options with the same key but different values are distinct.
     */
    public static final class Option extends Message {

        public static final String DEFAULT_KEY = "";
        public static final String DEFAULT_VALUE = "";

        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String key;
        @ProtoField(tag = 2, type = Datatype.STRING)
        public final String value;

        private Option(Builder builder) {
            this(builder.key, builder.value);
            setBuilder(builder);
        }

        public Option(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Option)) return false;
            Option o2 = (Option) o;
            return equals(key, o2.key)
                    && equals(value, o2.value);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // For key "a" and a null value, the hash is 97, then 97*37+0=3589.
                int hash = key != null ? key.hashCode() : 0;
                hash = hash * 37 + (value != null ? value.hashCode() : 0);
                hashCode = result = hash;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Option> {

            public String key;
            public String value;

            public Builder() {
            }

            /**
             * Copies key and value from an existing option; a null option leaves both unset.
             */
            public Builder(Option message) {
                super(message);
                if (message == null) return;
                this.key = message.key;
                this.value = message.value;
            }

            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setValue(String value) {
                this.value = value;
                return this;
            }

            @Override
            public Option build() {
                return new Option(this);
            }
        }
    }
}
