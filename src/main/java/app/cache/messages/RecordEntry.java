/*
 * Defines an immutable protobuf message that wraps a required RouteLeg entry and an optional
 * 64-bit timestamp. Its Builder's build checks the required entry before constructing. equals
 * compares both fields, and hashCode mixes them with a factor of 37.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecordEntry extends Message {

	public static final Long DEFAULT_TIMESTAMP = 0L;
	@ProtoField(label = Message.Label.REQUIRED, tag = 1)
	public final RouteLeg entry;
	/**
	 * Timestamp has no label, so it is optional; when it is null, hashCode adds 0 for it.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long timestamp;

	public RecordEntry(Builder builder) {
		this(builder.entry, builder.timestamp);
		setBuilder(builder);
	}

	public RecordEntry(RouteLeg entry, Long timestamp) {
		this.entry = entry;
		this.timestamp = timestamp;
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RecordEntry))
			return false;
		RecordEntry that = (RecordEntry) other;
		boolean bool = false;
		if (equals(this.entry, that.entry))
			bool = equals(this.timestamp, that.timestamp);
		return bool;
	}

	// Computed once and cached in the inherited hashCode field.
	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			i = 0;
			if (this.entry != null)
				i = this.entry.hashCode();
			// For example, an entry hashing to 10 and a timestamp of 5 give 10 * 37 + 5 = 375,
			// because Long.hashCode of a small non-negative value is the value itself.
			i = 0 + i * 37;
			if (this.timestamp != null)
				i += this.timestamp.hashCode();
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<RecordEntry> {
		public RouteLeg entry;
		public Long timestamp;

		public Builder() {
		}

		public Builder(RecordEntry message) {
			super(message);
			if (message == null)
				return;
			this.entry = message.entry;
			this.timestamp = message.timestamp;
		}

		public RecordEntry build() {
			// entry must be set before build; timestamp may be left null.
			checkRequiredFields();
			return new RecordEntry(this);
		}

		public Builder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder setEntry(RouteLeg entry) {
			this.entry = entry;
			return this;
		}
	}
}
