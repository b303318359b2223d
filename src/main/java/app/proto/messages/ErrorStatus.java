/*
 * Immutable Wire message holding a required int32 code (tag 1) and a required string message (tag
 * 2). Instances come from the public constructor, which accepts any values including nulls, or
 * from Builder.build(), which first checks the required fields. Equality and hashing both use the
 * two fields, and the hash is cached in the inherited hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ErrorStatus extends Message {

	public static final String DEFAULT_MESSAGE = "";
	public static final Integer DEFAULT_CODE = 0;

	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer code;

	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
	public final String message;

	/**
	 * Runs the public constructor first so both final fields are assigned, then passes the builder
	 * to Wire through setBuilder.
	 */
	private ErrorStatus(Builder builder) {
		this(builder.code, builder.message);
		setBuilder(builder);
	}

	public ErrorStatus(Integer code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ErrorStatus)) return false;
		ErrorStatus o = (ErrorStatus)other;
		return equals(code, o.code)
				&& equals(message, o.message);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero means the hash has not been computed yet, so a status whose hash really is 0 (code
		// 0 with a null message) is recomputed on every call. Example: code 1 with a null message
		// gives 1*37+0 = 37.
		if (result == 0) {
			result = code != null ? code.hashCode() : 0;
			result = result * 37 + (message != null ? message.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ErrorStatus> {

		public Integer code;
		public String message;

		public Builder() {
		}

		public Builder(ErrorStatus message) {
			super(message);
			if (message == null) return;
			this.code = message.code;
			this.message = message.message;
		}

		public Builder setCode(Integer code) {
			this.code = code;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		@Override
		public ErrorStatus build() {
			// Validates the two REQUIRED fields before constructing, a check the public
			// constructor does not make.
			checkRequiredFields();
			return new ErrorStatus(this);
		}
	}
}
