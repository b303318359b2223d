/*
 * Wire message carrying an optional int64 timestamp and two optional int32 values, sequence and
 * count. Values come from the public constructor or from the Builder, whose build() never
 * validates, so any field may be null. Equality and a lazily cached hash both use all three
 * fields.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TimedSequence extends Message {

	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final Integer DEFAULT_SEQUENCE = 0;
	/**
	 * DEFAULT_COUNT is defined through DEFAULT_SEQUENCE, so both name the same Integer 0, and
	 * changing the sequence default also changes the count default.
	 */
	public static final Integer DEFAULT_COUNT = DEFAULT_SEQUENCE;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long timestamp;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer sequence;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer count;

	private TimedSequence(Builder builder) {
		this(builder.timestamp, builder.sequence, builder.count);
		setBuilder(builder);
	}

	public TimedSequence(Long timestamp, Integer sequence, Integer count) {
		this.timestamp = timestamp;
		this.sequence = sequence;
		this.count = count;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof TimedSequence)) return false;
		TimedSequence o = (TimedSequence)other;
		return equals(timestamp, o.timestamp)
				&& equals(sequence, o.sequence)
				&& equals(count, o.count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: timestamp 5L, sequence 2 and count 3 give 5, then 5*37+2 = 187, then
			// 187*37+3 = 6922.
			result = timestamp != null ? timestamp.hashCode() : 0;
			result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
			result = result * 37 + (count != null ? count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<TimedSequence> {

		public Long timestamp;
		public Integer sequence;
		public Integer count;

		public Builder() {
		}

		/**
		 * Copies the three fields from an existing message. Given null, it returns right after
		 * super(message) and leaves the fields null.
		 */
		public Builder(TimedSequence message) {
			super(message);
			if (message == null) return;
			this.timestamp = message.timestamp;
			this.sequence = message.sequence;
			this.count = message.count;
		}

		public Builder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder setSequence(Integer sequence) {
			this.sequence = sequence;
			return this;
		}

		public Builder setCount(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public TimedSequence build() {
			return new TimedSequence(this);
		}
	}
}
