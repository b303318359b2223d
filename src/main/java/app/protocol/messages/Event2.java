/*
 * Carries one event as an immutable Wire protobuf message with nine optional fields, two of them
 * nested RoutePoint messages. Callers fill an EventBuilder through chained setters, and build()
 * hands the builder to the Event2 constructor, which assigns each field by reference and then
 * passes the builder to setBuilder. Unset fields stay null and the DEFAULT_ constants are not
 * applied here; readers substituting them must note that DEFAULT_LEVEL is -1 rather than 0.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class Event2 extends Message {

	public static final String DEFAULT_LABEL = "";
	public static final String DEFAULT_NOTE = "";
	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final Integer DEFAULT_COUNT = 0;
	public static final Integer DEFAULT_PRIORITY = 0;
	public static final Float DEFAULT_RATIO = 0.0F;
	public static final Integer DEFAULT_LEVEL = -1;

	@ProtoField(tag = 1, type = INT64)
	public final Long timestamp;

	@ProtoField(tag = 2, type = INT32)
	public final Integer count;

	/**
	 * origin and parent are nested RoutePoint messages. equals and hashCode recurse into them, so
	 * comparing two events costs as much as comparing both subtrees.
	 */
	@ProtoField(tag = 3)
	public final RoutePoint origin;

	@ProtoField(tag = 4, type = STRING)
	public final String label;

	@ProtoField(tag = 5, type = INT32)
	public final Integer priority;

	@ProtoField(tag = 6, type = FLOAT)
	public final Float ratio;

	@ProtoField(tag = 7, type = INT32)
	public final Integer level;

	@ProtoField(tag = 8)
	public final RoutePoint parent;

	@ProtoField(tag = 9, type = STRING)
	public final String note;

	/**
	 * Arguments are positional in tag order; label and note are both String and origin and parent
	 * are both RoutePoint, so swapping either pair compiles silently yet stores each value under
	 * the other's tag.
	 */
	public Event2(Long timestamp, Integer count, RoutePoint origin, String label, Integer priority, Float ratio, Integer level, RoutePoint parent, String note) {

		this.timestamp = timestamp;
		this.count = count;
		this.origin = origin;
		this.label = label;
		this.priority = priority;
		this.ratio = ratio;
		this.level = level;
		this.parent = parent;
		this.note = note;
	}

	public Event2(EventBuilder builder) {

		this(builder.timestamp, builder.count, builder.origin, builder.label, builder.priority, builder.ratio, builder.level, builder.parent, builder.note);
		// Runs after all fields are assigned, so the message is complete before the builder's
		// extra state is handed to the Message base.
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof Event2)) {
			return false;
		}
		Event2 o = (Event2) obj;
		// Fields are compared in tag order and the chain stops at the first mismatch; ratio is a
		// boxed Float, so NaN matches NaN while 0.0F and -0.0F differ.
		return equals(timestamp, o.timestamp) &&
		       equals(count, o.count) &&
		       equals(origin, o.origin) &&
		       equals(label, o.label) &&
		       equals(priority, o.priority) &&
		       equals(ratio, o.ratio) &&
		       equals(level, o.level) &&
		       equals(parent, o.parent) &&
		       equals(note, o.note);
	}

	@Override
	public int hashCode() {
		// Folds each field in by multiplying the running result by 37 and adding the field's hash,
		// null adding 0, with int overflow wrapping. The value is cached, but an event whose fold
		// comes to 0 is recomputed on every call.
		int result = hashCode;
		if(result == 0) {
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (count != null ? count.hashCode() : 0);
			result = result * 37 + (origin != null ? origin.hashCode() : 0);
			result = result * 37 + (label != null ? label.hashCode() : 0);
			result = result * 37 + (priority != null ? priority.hashCode() : 0);
			result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (parent != null ? parent.hashCode() : 0);
			result = result * 37 + (note != null ? note.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class EventBuilder extends Message.Builder<Event2> {

		public Long timestamp;

		public Integer count;

		public RoutePoint origin;

		public String label;

		public Integer priority;

		public Float ratio;

		public Integer level;

		public RoutePoint parent;

		public String note;

		public EventBuilder() {
		}

		/**
		 * Copies references only, so the builder and the source message share the same nested
		 * RoutePoint instances.
		 */
		public EventBuilder(Event2 message) {

			super(message);
			if(message == null) {
				return;
			}
			timestamp = message.timestamp;
			count = message.count;
			origin = message.origin;
			label = message.label;
			priority = message.priority;
			ratio = message.ratio;
			level = message.level;
			parent = message.parent;
			note = message.note;
		}

		public EventBuilder setTimestamp(Long timestamp) {

			this.timestamp = timestamp;
			return this;
		}

		public EventBuilder setCount(Integer count) {

			this.count = count;
			return this;
		}

		public EventBuilder setOrigin(RoutePoint origin) {

			this.origin = origin;
			return this;
		}

		public EventBuilder setLabel(String label) {

			this.label = label;
			return this;
		}

		public EventBuilder setPriority(Integer priority) {

			this.priority = priority;
			return this;
		}

		public EventBuilder setRatio(Float ratio) {

			this.ratio = ratio;
			return this;
		}

		public EventBuilder setLevel(Integer level) {

			this.level = level;
			return this;
		}

		public EventBuilder setParent(RoutePoint parent) {

			this.parent = parent;
			return this;
		}

		public EventBuilder setNote(String note) {

			this.note = note;
			return this;
		}

		@Override
		public Event2 build() {

			// No field is REQUIRED, so build() runs no required-field check and an empty builder
			// yields an event with all nine fields null.
			return new Event2(this);
		}
	}
}
