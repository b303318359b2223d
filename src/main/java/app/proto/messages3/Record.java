/*
 * Carries a required title, a repeated list of KeyValuePair2 entries, an optional note and
 * optional bytes as one Wire protobuf message. RecordBuilder holds the four values while they are
 * set in any order, and build() checks that the title is present before passing the builder to the
 * constructor. The constructor copies the entries list into an immutable one. Equals and the
 * cached hash compare all four fields in declaration order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Record extends Message {

    /**
     * None of these defaults is applied here: fields left unset stay null in the built message.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_NOTE = "";
    public static final List<KeyValuePair2> DEFAULT_ENTRIES = Collections.emptyList();
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String title;

    @ProtoField(tag = 2, messageType = KeyValuePair2.class, label = Label.REPEATED)
    public final List<KeyValuePair2> entries;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String note;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString data;

    public Record(RecordBuilder builder) {
        this(builder.title, builder.entries, builder.note, builder.data);
        setBuilder(builder);
    }

    public Record(String title, List<KeyValuePair2> entries, String note, ByteString data) {
        this.title = title;
        // Only the list is copied; the strings and ByteString are already immutable, so sharing
        // them is enough.
        this.entries = immutableCopyOf(entries);
        this.note = note;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Record)) {
            return false;
        }
        Record other = (Record) obj;
        return equals(title, other.title)
                && equals(entries, other.entries)
                && equals(note, other.note)
                && equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            // A null list and an empty list both add 1 here. With every field null, the hash is
            // ((0 * 37 + 1) * 37 + 0) * 37 + 0 = 1369.
            result = result * 37 + (entries != null ? entries.hashCode() : 1);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class RecordBuilder extends Builder<Record> {

        public String title;

        public List<KeyValuePair2> entries;

        public String note;

        public ByteString data;

        public RecordBuilder() {
        }

        public RecordBuilder(Record message) {
            // Passing a null message leaves a blank builder, because the early return below skips
            // every field copy.
            super(message);
            if (message == null) {
                return;
            }
            this.title = message.title;
            this.entries = copyOf(message.entries);
            this.note = message.note;
            this.data = message.data;
        }

        public RecordBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public RecordBuilder setEntries(List<KeyValuePair2> entries) {
            this.entries = checkForNulls(entries);
            return this;
        }

        public RecordBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public RecordBuilder setData(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public Record build() {
            // Only title is required, so an unset note, data or entries list does not stop the
            // build.
            checkRequiredFields();
            return new Record(this);
        }
    }

}
