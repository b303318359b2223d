/*
 * Holds one optional 32-bit count as an immutable Wire protobuf message, made directly or by
 * CountBuilder, whose build() passes the builder to the constructor with no required-field check.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class Count extends Message {

	public static final Integer DEFAULT_COUNT = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer count;

	public Count(Integer count) {

		this.count = count;
	}

	public Count(CountBuilder builder) {

		this(builder.count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof Count)) {
			return false;
		}
		Count o = (Count) obj;
		return equals(count, o.count);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the base's hashCode field, 0 meaning not computed; count 5 hashes
		// to 5, while count 0 or null gives 0 and is recomputed each call.
		int result = hashCode;
		if(result == 0) {
			result = count != null ? count.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class CountBuilder extends Message.Builder<Count> {

		public Integer count;

		public CountBuilder() {
		}

		public CountBuilder(Count message) {

			super(message);
			if(message == null) {
				return;
			}
			count = message.count;
		}

		public CountBuilder setCount(Integer count) {

			this.count = count;
			return this;
		}

		@Override
		public Count build() {

			return new Count(this);
		}
	}
}
