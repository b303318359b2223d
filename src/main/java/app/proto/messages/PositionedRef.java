/*
 * Wire message that points at a position through three optional fields: a nested LocationInfo, an
 * int32 index and an int64 offset. Builder.build() makes no required-field check, so any field may
 * be null, and the DEFAULT_ constants are not applied to nulls. Equality and the cached hash cover
 * all three fields in declaration order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PositionedRef extends Message {

	public static final Integer DEFAULT_INDEX = 0;
	public static final Long DEFAULT_OFFSET = 0L;

	@ProtoField(tag = 1)
	public final LocationInfo info;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer index;

	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public final Long offset;

	private PositionedRef(Builder builder) {
		this(builder.info, builder.index, builder.offset);
		setBuilder(builder);
	}

	public PositionedRef(LocationInfo info, Integer index, Long offset) {
		this.info = info;
		this.index = index;
		this.offset = offset;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof PositionedRef)) return false;
		PositionedRef o = (PositionedRef)other;
		return equals(info, o.info)
				&& equals(index, o.index)
				&& equals(offset, o.offset);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: a null info, index 1 and offset 2L give 0, then 0*37+1 = 1, then 1*37+2 =
			// 39. A null info with index 0 and offset 0L hashes to 0, which is never cached and is
			// recomputed on each call.
			result = info != null ? info.hashCode() : 0;
			result = result * 37 + (index != null ? index.hashCode() : 0);
			result = result * 37 + (offset != null ? offset.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PositionedRef> {

		public LocationInfo info;
		public Integer index;
		public Long offset;

		public Builder() {
		}

		public Builder(PositionedRef message) {
			super(message);
			if (message == null) return;
			this.info = message.info;
			this.index = message.index;
			this.offset = message.offset;
		}

		public Builder setInfo(LocationInfo info) {
			this.info = info;
			return this;
		}

		public Builder setIndex(Integer index) {
			this.index = index;
			return this;
		}

		public Builder setOffset(Long offset) {
			this.offset = offset;
			return this;
		}

		@Override
		public PositionedRef build() {
			return new PositionedRef(this);
		}
	}
}
