/*
 * Pairs an optional boolean with an optional text as a small Wire message. It is built directly or
 * through the nested Builder, whose build applies no required-field check.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatusFlag extends Message {

	public static final String DEFAULT_TEXT = "";
	/**
	 * Neither default is applied by the constructor, so an unset enabled stays null, which equals
	 * treats as distinct from false.
	 */
	public static final Boolean DEFAULT_FLAG = false;

	@ProtoField(type = Datatype.BOOL, tag = 1)
	public final Boolean enabled;

	@ProtoField(type = Datatype.STRING, tag = 2)
	public final String message;

	public StatusFlag(Boolean enabled, String message) {
		this.enabled = enabled;
		this.message = message;
	}

	public StatusFlag(Builder builder) {
		this(builder.enabled, builder.message);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof StatusFlag))
			return false;
		StatusFlag other = (StatusFlag) obj;
		return equals(enabled, other.enabled) && equals(message, other.message);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For enabled true and a null message, the hash is Boolean.TRUE.hashCode() 1231 times
			// 37, or 45547. With both fields null it is 0, and it is recomputed on every call.
			result = enabled != null ? enabled.hashCode() : 0;
			result = result * 37 + (message != null ? message.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<StatusFlag> {

		public Boolean enabled;
		public String message;

		public Builder() {
		}

		/** Optional field: 1 */
		public Builder setEnabled(Boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		/** Optional field: 2 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * A null message gives an empty builder; otherwise both references are taken over as they
		 * are.
		 */
		public Builder(StatusFlag message) {
			super(message);
			if (message == null)
				return;
			this.enabled = message.enabled;
			this.message = message.message;
		}

		@Override
		public StatusFlag build() {
			return new StatusFlag(this);
		}
	}
}
