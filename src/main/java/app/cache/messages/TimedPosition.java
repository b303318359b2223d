/*
 * Stamps a LocationInfo origin with a count and an INT64 time in one Wire message. The nested
 * Builder fills these three optional fields, and build passes them unchecked to the constructor.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TimedPosition extends Message {

	public static final Integer DEFAULT_COUNT = 0;
	/**
	 * The defaults are 0 and 0L, but the constructor does not apply them, so unset fields remain
	 * null.
	 */
	public static final Long DEFAULT_TIME = 0L;

	@ProtoField(tag = 1)
	public final LocationInfo origin;

	@ProtoField(type = Datatype.INT32, tag = 2)
	public final Integer count;

	@ProtoField(type = Datatype.INT64, tag = 3)
	public final Long time;

	public TimedPosition(LocationInfo origin, Integer count, Long time) {
		this.origin = origin;
		this.count = count;
		this.time = time;
	}

	public TimedPosition(Builder builder) {
		this(builder.origin, builder.count, builder.time);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof TimedPosition))
			return false;
		TimedPosition other = (TimedPosition) obj;
		return equals(origin, other.origin) && equals(count, other.count) && equals(time, other.time);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Origin contributes its own message hash. For count 2, time 10 and a null origin, the
			// steps give 0, then 2, then 2·37+10 = 84.
			result = origin != null ? origin.hashCode() : 0;
			result = result * 37 + (count != null ? count.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<TimedPosition> {

		public LocationInfo origin;
		public Integer count;
		public Long time;

		public Builder() {
		}

		/** Optional field: 1 */
		public Builder setOrigin(LocationInfo origin) {
			this.origin = origin;
			return this;
		}

		/** Optional field: 2 */
		public Builder setCount(Integer count) {
			this.count = count;
			return this;
		}

		/** Optional field: 3 */
		public Builder setTime(Long time) {
			this.time = time;
			return this;
		}

		/**
		 * Shares the existing references; a null message leaves all three fields null.
		 */
		public Builder(TimedPosition message) {
			super(message);
			if (message == null)
				return;
			this.origin = message.origin;
			this.count = message.count;
			this.time = message.time;
		}

		@Override
		public TimedPosition build() {
			return new TimedPosition(this);
		}
	}
}
