/*
 * Defines an immutable protobuf message holding an optional string key and an optional 64-bit
 * value, with a Builder, a field-by-field equals and a cached hashCode.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StringLongPair extends Message {

	public static final String DEFAULT_KEY = "";
	public static final Long DEFAULT_VALUE = 0L;
	/**
	 * Neither tag is REQUIRED, so both fields may be null, and build does not call
	 * checkRequiredFields.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String key;
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long value;

	public StringLongPair(Builder builder) {
		this(builder.key, builder.value);
		setBuilder(builder);
	}

	public StringLongPair(String key, Long value) {
		this.key = key;
		this.value = value;
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof StringLongPair))
			return false;
		StringLongPair that = (StringLongPair) other;
		boolean bool = false;
		if (equals(this.key, that.key))
			bool = equals(this.value, that.value);
		return bool;
	}

	// Computed once and cached in the inherited hashCode field.
	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			i = 0;
			if (this.key != null)
				i = this.key.hashCode();
			// For example, key "a" with hash 97 and value 5 give 97 * 37 + 5 = 3594.
			i = 0 + i * 37;
			if (this.value != null)
				i += this.value.hashCode();
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<StringLongPair> {
		public String key;
		public Long value;

		public Builder() {
		}

		public Builder(StringLongPair message) {
			super(message);
			if (message == null)
				return;
			this.key = message.key;
			this.value = message.value;
		}

		public StringLongPair build() {
			// Both setters return the builder, so calls can be chained as setKey, then setValue,
			// then build.
			return new StringLongPair(this);
		}

		public Builder setValue(Long value) {
			this.value = value;
			return this;
		}

		public Builder setKey(String key) {
			this.key = key;
			return this;
		}
	}
}
