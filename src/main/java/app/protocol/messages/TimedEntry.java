/*
 * Pairs a required 64-bit timestamp with an optional nested Waypoint as an immutable Wire protobuf
 * message. TimedEntryBuilder gathers both, and build() checks that timestamp is set before passing
 * the builder to the constructor, which stores the Waypoint reference as given.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TimedEntry extends Message {

	public static final Long DEFAULT_TIMESTAMP = 0L;

	@ProtoField(tag = 1, type = INT64, label = REQUIRED)
	public final Long timestamp;

	@ProtoField(tag = 2)
	public final Waypoint metadata;

	public TimedEntry(Long timestamp, Waypoint metadata) {

		this.timestamp = timestamp;
		this.metadata = metadata;
	}

	public TimedEntry(TimedEntryBuilder builder) {

		this(builder.timestamp, builder.metadata);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof TimedEntry)) {
			return false;
		}
		TimedEntry o = (TimedEntry) obj;
		// Metadata comparison relies on Waypoint's own equals, so two entries match only when the
		// timestamps are equal and the nested messages compare equal or are both null.
		return equals(timestamp, o.timestamp) &&
		       equals(metadata, o.metadata);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if(result == 0) {
			// Example: timestamp 3 with no metadata gives 3*37 + 0 = 111.
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (metadata != null ? metadata.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class TimedEntryBuilder extends Message.Builder<TimedEntry> {

		public Long timestamp;

		public Waypoint metadata;

		public TimedEntryBuilder() {
		}

		public TimedEntryBuilder(TimedEntry message) {

			super(message);
			if(message == null) {
				return;
			}
			timestamp = message.timestamp;
			metadata = message.metadata;
		}

		public TimedEntryBuilder setTimestamp(Long timestamp) {

			this.timestamp = timestamp;
			return this;
		}

		public TimedEntryBuilder setMetadata(Waypoint metadata) {

			this.metadata = metadata;
			return this;
		}

		@Override
		public TimedEntry build() {

			checkRequiredFields();
			return new TimedEntry(this);
		}
	}
}
