/*
 * Holds a key and a value string with a version and a level as a Wire message of four optional
 * fields. The nested Builder sets them by chained calls or copies an existing entry. Its build
 * hands them to the constructor without a required-field check, so an entry may lack a key.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VersionedEntry extends Message {

	public static final String DEFAULT_KEY = "";
	public static final String DEFAULT_VALUE = "";
	public static final Long DEFAULT_VERSION = 0L;
	public static final Integer DEFAULT_LEVEL = 0;

	@ProtoField(type = Datatype.STRING, tag = 1)
	public final String key;

	@ProtoField(type = Datatype.STRING, tag = 2)
	public final String value;

	/**
	 * Version is UINT64 kept in a signed Long, so wire values of 2^63 or more appear negative in
	 * Java and order correctly only under Long.compareUnsigned.
	 */
	@ProtoField(type = Datatype.UINT64, tag = 3)
	public final Long version;

	@ProtoField(type = Datatype.INT32, tag = 4)
	public final Integer level;

	public VersionedEntry(String key, String value, Long version, Integer level) {
		this.key = key;
		this.value = value;
		this.version = version;
		this.level = level;
	}

	public VersionedEntry(Builder builder) {
		this(builder.key, builder.value, builder.version, builder.level);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof VersionedEntry))
			return false;
		VersionedEntry other = (VersionedEntry) obj;
		// Every field takes part, so two entries with the same key but different versions are
		// unequal.
		return equals(key, other.key) && equals(value, other.value) && equals(version, other.version) && equals(level, other.level);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For key "a" with the rest null, the hash is 97·37³ = 4913341, since each later null
			// field multiplies by 37 and adds 0.
			result = key != null ? key.hashCode() : 0;
			result = result * 37 + (value != null ? value.hashCode() : 0);
			result = result * 37 + (version != null ? version.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VersionedEntry> {

		public String key;
		public String value;
		public Long version;
		public Integer level;

		public Builder() {
		}

		/** Optional field: 1 */
		public Builder setKey(String key) {
			this.key = key;
			return this;
		}

		/** Optional field: 2 */
		public Builder setValue(String value) {
			this.value = value;
			return this;
		}

		/** Optional field: 3 */
		public Builder setVersion(Long version) {
			this.version = version;
			return this;
		}

		/** Optional field: 4 */
		public Builder setLevel(Integer level) {
			this.level = level;
			return this;
		}

		/**
		 * A null message leaves all four fields null; otherwise the references are shared.
		 */
		public Builder(VersionedEntry message) {
			super(message);
			if (message == null)
				return;
			this.key = message.key;
			this.value = message.value;
			this.version = message.version;
			this.level = message.level;
		}

		@Override
		public VersionedEntry build() {
			return new VersionedEntry(this);
		}
	}
}
