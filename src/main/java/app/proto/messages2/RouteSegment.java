/*
 * Immutable Wire protocol-buffer message for one route segment: name, distance, duration, road,
 * direction, turn type, length, description, image, speed limit, timestamp, extra text and a
 * location point. RouteSegmentBuilder collects the values through chained setters. build() checks
 * the required distance and length, then constructs the message through the builder constructor,
 * which forwards to the all-field constructor. equals and hashCode compare and hash every field in
 * tag order.
 */
package app.proto.messages2;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import app.protocol.messages.RoutePoint;

public final class RouteSegment extends Message {

	/**
	 * None of the DEFAULT_ constants is applied by the constructors: an unset field stays null.
	 */
	public static final String DEFAULT_NAME = "";

	public static final String DEFAULT_ROAD_NAME = "";

	public static final String DEFAULT_DIRECTION = "";

	public static final String DEFAULT_DESCRIPTION = "";

	public static final String DEFAULT_IMAGE_URL = "";

	public static final String DEFAULT_EXTRA = "";

	public static final Long DEFAULT_DISTANCE = 0L;

	/**
	 * DEFAULT_DURATION and DEFAULT_TIMESTAMP both alias DEFAULT_DISTANCE (0L); DEFAULT_LENGTH and
	 * DEFAULT_SPEED_LIMIT alias DEFAULT_TURN_TYPE (0).
	 */
	public static final Long DEFAULT_DURATION = DEFAULT_DISTANCE;

	public static final Integer DEFAULT_TURN_TYPE = 0;

	public static final Integer DEFAULT_LENGTH = DEFAULT_TURN_TYPE;

	public static final Integer DEFAULT_SPEED_LIMIT = DEFAULT_LENGTH;

	public static final Long DEFAULT_TIMESTAMP = DEFAULT_DURATION;

	@ProtoField(tag = 1, type = STRING)
	public final String name;

	/**
	 * UINT64 is carried in a signed Long, so encoded values above Long.MAX_VALUE read back as
	 * negative numbers. The REQUIRED label makes build() reject a null distance.
	 */
	@ProtoField(tag = 2, type = UINT64, label = REQUIRED)
	public final Long distance;

	@ProtoField(tag = 3, type = UINT64)
	public final Long duration;

	@ProtoField(tag = 4, type = STRING)
	public final String road_name;

	@ProtoField(tag = 5, type = STRING)
	public final String direction;

	@ProtoField(tag = 6, type = INT32)
	public final Integer turn_type;

	/**
	 * Second REQUIRED field: build() fails while length is null.
	 */
	@ProtoField(tag = 7, type = INT32, label = REQUIRED)
	public final Integer length;

	@ProtoField(tag = 8, type = STRING)
	public final String description;

	@ProtoField(tag = 9, type = STRING)
	public final String image_url;

	@ProtoField(tag = 10, type = INT32)
	public final Integer speed_limit;

	@ProtoField(tag = 11, type = UINT64)
	public final Long timestamp;

	@ProtoField(tag = 12, type = STRING)
	public final String extra;

	@ProtoField(tag = 13)
	public final RoutePoint location;

	/**
	 * Assigns every argument unchanged; no field is defaulted or validated here, so validation
	 * only happens through RouteSegmentBuilder.build().
	 */
	public RouteSegment(String name, Long distance, Long duration, String road_name, String direction, Integer turn_type, Integer length, String description, String image_url, Integer speed_limit, Long timestamp, String extra, RoutePoint location) {
		this.name = name;
		this.distance = distance;
		this.duration = duration;
		this.road_name = road_name;
		this.direction = direction;
		this.turn_type = turn_type;
		this.length = length;
		this.description = description;
		this.image_url = image_url;
		this.speed_limit = speed_limit;
		this.timestamp = timestamp;
		this.extra = extra;
		this.location = location;
	}

	/**
	 * Path used by build(): it forwards the builder's fields and registers the builder with the
	 * base class through setBuilder.
	 */
	public RouteSegment(RouteSegmentBuilder builder) {
		this(builder.name, builder.distance, builder.duration, builder.road_name, builder.direction, builder.turn_type, builder.length, builder.description, builder.image_url, builder.speed_limit, builder.timestamp, builder.extra, builder.location);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RouteSegment)) return false;
		RouteSegment o = (RouteSegment) other;
		// Null-tolerant field-by-field comparison that stops at the first mismatch; any other
		// class, or null, was already rejected by the instanceof check.
		return equals(name, o.name)
		&& equals(distance, o.distance)
		&& equals(duration, o.duration)
		&& equals(road_name, o.road_name)
		&& equals(direction, o.direction)
		&& equals(turn_type, o.turn_type)
		&& equals(length, o.length)
		&& equals(description, o.description)
		&& equals(image_url, o.image_url)
		&& equals(speed_limit, o.speed_limit)
		&& equals(timestamp, o.timestamp)
		&& equals(extra, o.extra)
		&& equals(location, o.location);
	}

	@Override
	public int hashCode() {
		// Lazily computed and cached. For example, a segment with only distance = 5L set gives 5,
		// which is then multiplied by 37 once for each of the eleven later fields, wrapping on int
		// overflow.
		int result = hashCode;
		if (result == 0) {
			result = name != null ? name.hashCode() : 0;
			result = result * 37 + (distance != null ? distance.hashCode() : 0);
			result = result * 37 + (duration != null ? duration.hashCode() : 0);
			result = result * 37 + (road_name != null ? road_name.hashCode() : 0);
			result = result * 37 + (direction != null ? direction.hashCode() : 0);
			result = result * 37 + (turn_type != null ? turn_type.hashCode() : 0);
			result = result * 37 + (length != null ? length.hashCode() : 0);
			result = result * 37 + (description != null ? description.hashCode() : 0);
			result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
			result = result * 37 + (speed_limit != null ? speed_limit.hashCode() : 0);
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (extra != null ? extra.hashCode() : 0);
			result = result * 37 + (location != null ? location.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable holder whose public fields match the message fields. Setters use camelCase names
	 * (setRoadName and others) but assign the snake_case fields.
	 */
	public static final class RouteSegmentBuilder extends Message.Builder<RouteSegment> {

		public String name;

		public Long distance;

		public Long duration;

		public String road_name;

		public String direction;

		public Integer turn_type;

		public Integer length;

		public String description;

		public String image_url;

		public Integer speed_limit;

		public Long timestamp;

		public String extra;

		public RoutePoint location;

		public RouteSegmentBuilder() {
		}

		/**
		 * A null message yields an empty builder, and otherwise every field is copied over. There
		 * is no list field, so no list copy is needed.
		 */
		public RouteSegmentBuilder(RouteSegment message) {
			super(message);
			if (message == null) return;
			this.name = message.name;
			this.distance = message.distance;
			this.duration = message.duration;
			this.road_name = message.road_name;
			this.direction = message.direction;
			this.turn_type = message.turn_type;
			this.length = message.length;
			this.description = message.description;
			this.image_url = message.image_url;
			this.speed_limit = message.speed_limit;
			this.timestamp = message.timestamp;
			this.extra = message.extra;
			this.location = message.location;
		}

		public RouteSegmentBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public RouteSegmentBuilder setDistance(Long distance) {
			this.distance = distance;
			return this;
		}

		public RouteSegmentBuilder setDuration(Long duration) {
			this.duration = duration;
			return this;
		}

		public RouteSegmentBuilder setRoadName(String road_name) {
			this.road_name = road_name;
			return this;
		}

		public RouteSegmentBuilder setDirection(String direction) {
			this.direction = direction;
			return this;
		}

		public RouteSegmentBuilder setTurnType(Integer turn_type) {
			this.turn_type = turn_type;
			return this;
		}

		public RouteSegmentBuilder setLength(Integer length) {
			this.length = length;
			return this;
		}

		public RouteSegmentBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public RouteSegmentBuilder setImageUrl(String image_url) {
			this.image_url = image_url;
			return this;
		}

		public RouteSegmentBuilder setSpeedLimit(Integer speed_limit) {
			this.speed_limit = speed_limit;
			return this;
		}

		public RouteSegmentBuilder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public RouteSegmentBuilder setExtra(String extra) {
			this.extra = extra;
			return this;
		}

		public RouteSegmentBuilder setLocation(RoutePoint location) {
			this.location = location;
			return this;
		}

		@Override
		public RouteSegment build() {
			// Throws IllegalStateException when distance or length is still null, before any
			// RouteSegment is constructed.
			checkRequiredFields();
			return new RouteSegment(this);
		}
	}
}
