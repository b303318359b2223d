/*
 * Holds a required 64-bit timestamp and a repeated list of 32-bit values as an immutable Wire
 * protobuf message. TimedValuesBuilder collects both, and build() checks the timestamp before
 * calling the constructor, which stores the list returned by immutableCopyOf.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TimedValues extends Message {

	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final List<Integer> DEFAULT_VALUES = Collections.emptyList();

	@ProtoField(tag = 1, type = INT64, label = REQUIRED)
	public final Long timestamp;

	@ProtoField(tag = 2, type = INT32, label = REPEATED)
	public final List<Integer> values;

	public TimedValues(Long timestamp, List<Integer> values) {

		this.timestamp = timestamp;
		values = immutableCopyOf(values);
		this.values = values;
	}

	public TimedValues(TimedValuesBuilder builder) {

		this(builder.timestamp, builder.values);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof TimedValues)) {
			return false;
		}
		TimedValues o = (TimedValues) obj;
		return equals(timestamp, o.timestamp) &&
		       equals(values, o.values);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if(result == 0) {
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			// A null list contributes 1 rather than 0; timestamp 2 with values [5] gives 2*37 + 36
			// = 110, since the list's hash is 31*1 + 5 = 36.
			result = result * 37 + (values != null ? values.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class TimedValuesBuilder extends Message.Builder<TimedValues> {

		public Long timestamp;

		public List<Integer> values;

		public TimedValuesBuilder() {
		}

		public TimedValuesBuilder(TimedValues message) {

			super(message);
			if(message == null) {
				return;
			}
			timestamp = message.timestamp;
			values = copyOf(message.values);
		}

		public TimedValuesBuilder setTimestamp(Long timestamp) {

			this.timestamp = timestamp;
			return this;
		}

		public TimedValuesBuilder setValues(List<Integer> values) {

			// checkForNulls rejects a list holding a null element before it is stored.
			this.values = checkForNulls(values);
			return this;
		}

		@Override
		public TimedValues build() {

			// Throws when timestamp is null; values is not REQUIRED and may be left unset.
			checkRequiredFields();
			return new TimedValues(this);
		}
	}
}
