/*
 * Holds a required unsigned 64-bit key and a repeated list of string tags as an immutable Wire
 * protobuf message. The Builder collects both, and build() rejects a missing key. The private
 * constructor then copies the tags into an immutable list. equals and hashCode cover both fields,
 * and the hash is cached after its first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TaggedList extends Message {

    public static final Long DEFAULT_KEY = 0L;
    public static final List<String> DEFAULT_TAGS = Collections.emptyList();
    /**
     * UINT64 is held in a signed Long, so keys from 2^63 upward appear negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long key;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> tags;

    private TaggedList(Builder builder) {
        this(builder.key, builder.tags);
        setBuilder(builder);
    }

    public TaggedList(Long key, List<String> tags) {
        this.key = key;
        this.tags = immutableCopyOf(tags);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TaggedList)) {
            return false;
        }
        TaggedList o = (TaggedList) other;
        // Both comparisons always run, and the tags match only when they hold the same strings in
        // the same order.
        return ((!equals(this.key, o.key)?1:0)|(!equals(this.tags, o.tags)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // For example, key 2 (Long hash 2) with an empty tag list gives 2*37 + 1 = 75, because
            // an empty list hashes to 1.
            result = ((this.key != null)?this.key.hashCode():0)*37;
            int hashCode;
            if (this.tags != null) {
                hashCode = this.tags.hashCode();
            } else {
                hashCode = 1;
            }
            result += hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TaggedList> {

        public Long key;
        public List<String> tags;

        public Builder() {
        }

        public Builder(TaggedList message) {
            super(message);
            if (message == null) {
                return;
            }
            this.key = message.key;
            // The tags are copied into a fresh list, so edits made through the builder leave the
            // source message unchanged.
            this.tags = Message.copyOf(message.tags);
        }

        public Builder setKey(Long key) {
            this.key = key;
            return this;
        }

        public Builder setTags(List<String> tags) {
            // A list with a null element is rejected here, before build() runs.
            this.tags = Builder.checkForNulls(tags);
            return this;
        }

        @Override
        public TaggedList build() {
            checkRequiredFields();
            return new TaggedList(this);
        }
    }
}
