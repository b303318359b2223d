/*
 * Wire message with two optional fields, a bool flag (tag 1) and a string label (tag 2). Neither
 * field is required, so build() does no validation and either field may be null. The DEFAULT_
 * constants are not substituted for nulls anywhere in this class.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LogConfig extends Message {

	public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;
	public static final String DEFAULT_LABEL = "";

	@ProtoField(tag = 1, type = Message.Datatype.BOOL)
	public final Boolean enabled;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String label;

	private LogConfig(Builder builder) {
		this(builder.enabled, builder.label);
		setBuilder(builder);
	}

	public LogConfig(Boolean enabled, String label) {
		this.enabled = enabled;
		this.label = label;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof LogConfig)) return false;
		LogConfig o = (LogConfig)other;
		return equals(enabled, o.enabled)
				&& equals(label, o.label);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Boolean hashes are 1231 for true and 1237 for false, so enabled true with a null
			// label gives 1231*37 = 45547. When both fields are null the result is 0, which is
			// never cached and is recomputed on each call.
			result = enabled != null ? enabled.hashCode() : 0;
			result = result * 37 + (label != null ? label.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LogConfig> {

		public Boolean enabled;
		public String label;

		public Builder() {
		}

		/**
		 * Starts from an existing config, and a null argument leaves both fields null.
		 */
		public Builder(LogConfig message) {
			super(message);
			if (message == null) return;
			this.enabled = message.enabled;
			this.label = message.label;
		}

		public Builder setEnabled(Boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Builder setLabel(String label) {
			this.label = label;
			return this;
		}

		@Override
		public LogConfig build() {
			return new LogConfig(this);
		}
	}
}
