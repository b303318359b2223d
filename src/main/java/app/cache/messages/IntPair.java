/*
 * Defines an immutable protobuf message holding two required 32-bit integers, first and second,
 * with a Builder whose build checks both before constructing. equals matches both fields, and
 * hashCode mixes them with a factor of 37.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IntPair extends Message {

	public static final Integer DEFAULT_FIRST = 0;
	public static final Integer DEFAULT_SECOND = 0;
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer first;
	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
	public final Integer second;

	public IntPair(Builder builder) {
		this(builder.first, builder.second);
		setBuilder(builder);
	}

	public IntPair(Integer first, Integer second) {
		this.first = first;
		this.second = second;
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof IntPair))
			return false;
		IntPair that = (IntPair) other;
		boolean bool = false;
		if (equals(this.first, that.first))
			bool = equals(this.second, that.second);
		return bool;
	}

	// Computed once and cached in the inherited hashCode field.
	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			i = 0;
			if (this.first != null)
				i = this.first.hashCode();
			// For example, first 1 and second 2 give 1 * 37 + 2 = 39, since Integer.hashCode
			// returns the value itself.
			i = 0 + i * 37;
			if (this.second != null)
				i += this.second.hashCode();
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<IntPair> {
		public Integer first;
		public Integer second;

		public Builder() {
		}

		public Builder(IntPair message) {
			super(message);
			if (message == null)
				return;
			this.first = message.first;
			this.second = message.second;
		}

		public IntPair build() {
			// Both tags are REQUIRED, so first and second must both be set, through the setters or
			// the public fields, before build.
			checkRequiredFields();
			return new IntPair(this);
		}

		public Builder setFirst(Integer value) {
			this.first = value;
			return this;
		}

		public Builder setSecond(Integer value) {
			this.second = value;
			return this;
		}
	}
}
