/*
 * Describes one navigation event as a Wire message of nine optional fields: a time, a count,
 * origin and destination LocationInfo values, title and note text, a mode, a speed and a status.
 * The nested Builder gathers them through chained setters or by copying an existing event. Its
 * build passes them straight to the constructor with no required-field check, so any subset of
 * fields, even none, yields a message. EventBatch holds lists of these.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NavigationEvent extends Message {

	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_NOTE = "";
	public static final Long DEFAULT_TIME = 0L;
	public static final Integer DEFAULT_COUNT = 0;
	public static final Integer DEFAULT_MODE = DEFAULT_COUNT;
	public static final Float DEFAULT_SPEED = 0.0F;
	/**
	 * DEFAULT_STATUS is -1, unlike the other numeric defaults of 0. None of these constants are
	 * applied by the constructor, so an unset status stays null rather than -1.
	 */
	public static final Integer DEFAULT_STATUS = -1;

	@ProtoField(type = Datatype.INT64, tag = 1)
	public final Long time;

	@ProtoField(type = Datatype.INT32, tag = 2)
	public final Integer count;

	@ProtoField(tag = 3)
	public final LocationInfo origin;

	@ProtoField(type = Datatype.STRING, tag = 4)
	public final String title;

	@ProtoField(type = Datatype.INT32, tag = 5)
	public final Integer mode;

	@ProtoField(type = Datatype.FLOAT, tag = 6)
	public final Float speed;

	@ProtoField(type = Datatype.INT32, tag = 7)
	public final Integer status;

	@ProtoField(tag = 8)
	public final LocationInfo destination;

	@ProtoField(type = Datatype.STRING, tag = 9)
	public final String note;

	public NavigationEvent(Long time, Integer count, LocationInfo origin, String title, Integer mode, Float speed,
			Integer status, LocationInfo destination, String note) {
		this.time = time;
		this.count = count;
		this.origin = origin;
		this.title = title;
		this.mode = mode;
		this.speed = speed;
		this.status = status;
		this.destination = destination;
		this.note = note;
	}

	public NavigationEvent(Builder builder) {
		// Arguments follow tag order 1 to 9. Origin and destination share a type, as do title and
		// note, so swapping either pair here would still compile.
		this(builder.time, builder.count, builder.origin, builder.title, builder.mode, builder.speed, builder.status,
				builder.destination, builder.note);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof NavigationEvent))
			return false;
		NavigationEvent other = (NavigationEvent) obj;
		// Compares all nine fields in tag order, stopping at the first mismatch.
		return equals(time, other.time) && equals(count, other.count) && equals(origin, other.origin)
				&& equals(title, other.title) && equals(mode, other.mode) && equals(speed, other.speed)
				&& equals(status, other.status) && equals(destination, other.destination) && equals(note, other.note);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With only status set to -1, the hash is -1·37·37 = -1369, since the two later null
			// fields each multiply by 37 and add 0. An event with every field null hashes to 0,
			// which leaves the cache looking empty, so it is recomputed on each call.
			result = time != null ? time.hashCode() : 0;
			result = result * 37 + (count != null ? count.hashCode() : 0);
			result = result * 37 + (origin != null ? origin.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (mode != null ? mode.hashCode() : 0);
			result = result * 37 + (speed != null ? speed.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37 + (destination != null ? destination.hashCode() : 0);
			result = result * 37 + (note != null ? note.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NavigationEvent> {

		public Long time;
		public Integer count;
		public LocationInfo origin;
		public String title;
		public Integer mode;
		public Float speed;
		public Integer status;
		public LocationInfo destination;
		public String note;

		public Builder() {
		}

		/** Optional field: 1 */
		public Builder setTime(Long time) {
			this.time = time;
			return this;
		}

		/** Optional field: 2 */
		public Builder setCount(Integer count) {
			this.count = count;
			return this;
		}

		/** Optional field: 3 */
		public Builder setOrigin(LocationInfo origin) {
			this.origin = origin;
			return this;
		}

		/** Optional field: 4 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/** Optional field: 5 */
		public Builder setMode(Integer mode) {
			this.mode = mode;
			return this;
		}

		/** Optional field: 6 */
		public Builder setSpeed(Float speed) {
			this.speed = speed;
			return this;
		}

		/** Optional field: 7 */
		public Builder setStatus(Integer status) {
			this.status = status;
			return this;
		}

		/** Optional field: 8 */
		public Builder setDestination(LocationInfo destination) {
			this.destination = destination;
			return this;
		}

		/** Optional field: 9 */
		public Builder setNote(String note) {
			this.note = note;
			return this;
		}

		/**
		 * Field references are shared, not copied. A null message leaves every field null, so
		 * build then gives an all-null event.
		 */
		public Builder(NavigationEvent message) {
			super(message);
			if (message == null)
				return;
			this.time = message.time;
			this.count = message.count;
			this.origin = message.origin;
			this.title = message.title;
			this.mode = message.mode;
			this.speed = message.speed;
			this.status = message.status;
			this.destination = message.destination;
			this.note = message.note;
		}

		@Override
		public NavigationEvent build() {
			// No checkRequiredFields call is made, since every field of this message is optional.
			return new NavigationEvent(this);
		}
	}
}
