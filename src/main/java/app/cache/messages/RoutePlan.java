/*
 * Represents a route result as a Wire message with a required code and message, four repeated
 * fields (PageRequest segments, Dimensions stops, VersionInfo routes and int indices), three
 * ByteString fields, and an optional label, priority and timestamp. The nested Builder collects
 * fields by setter or by copying an existing plan, and its list setters pass through
 * checkForNulls. Build checks the required fields before handing everything to the constructor,
 * which stores each list through immutableCopyOf and every other value as given.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RoutePlan extends Message {

	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_MESSAGE = "";
	public static final Integer DEFAULT_CODE = 0;
	/**
	 * The DEFAULT_ lists are empty Collections.emptyList instances. The constructor does not
	 * substitute them for null arguments.
	 */
	public static final List<PageRequest> DEFAULT_SEGMENTS = Collections.emptyList();
	public static final List<Dimensions> DEFAULT_STOPS = Collections.emptyList();
	public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
	/**
	 * DEFAULT_SIGNATURE and DEFAULT_PRIORITY alias DEFAULT_PAYLOAD and DEFAULT_CODE, so they hold
	 * the same empty ByteString and 0.
	 */
	public static final ByteString DEFAULT_SIGNATURE = DEFAULT_PAYLOAD;
	public static final List<VersionInfo> DEFAULT_ROUTES = Collections.emptyList();
	public static final Integer DEFAULT_PRIORITY = DEFAULT_CODE;
	public static final List<Integer> DEFAULT_INDICES = Collections.emptyList();
	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final ByteString DEFAULT_CHECKSUM = ByteString.EMPTY;

	@ProtoField(label = Label.REQUIRED, type = Datatype.INT32, tag = 1)
	public final Integer code;

	@ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 2)
	public final String message;

	@ProtoField(label = Label.REPEATED, messageType = PageRequest.class, tag = 3)
	public final List<PageRequest> segments;

	@ProtoField(label = Label.REPEATED, messageType = Dimensions.class, tag = 4)
	public final List<Dimensions> stops;

	/**
	 * Payload, signature and checksum are okio ByteString values, which are immutable and compared
	 * and hashed by their bytes.
	 */
	@ProtoField(type = Datatype.BYTES, tag = 5)
	public final ByteString payload;

	@ProtoField(type = Datatype.BYTES, tag = 6)
	public final ByteString signature;

	@ProtoField(label = Label.REPEATED, messageType = VersionInfo.class, tag = 7)
	public final List<VersionInfo> routes;

	@ProtoField(type = Datatype.STRING, tag = 8)
	public final String label;

	@ProtoField(type = Datatype.INT32, tag = 9)
	public final Integer priority;

	/**
	 * Indices is a repeated INT32, so it holds boxed Integer elements in a List rather than an int
	 * array.
	 */
	@ProtoField(label = Label.REPEATED, type = Datatype.INT32, tag = 10)
	public final List<Integer> indices;

	@ProtoField(type = Datatype.INT64, tag = 11)
	public final Long timestamp;

	@ProtoField(type = Datatype.BYTES, tag = 12)
	public final ByteString checksum;

	public RoutePlan(Integer code, String message, List<PageRequest> segments, List<Dimensions> stops, ByteString payload,
			ByteString signature, List<VersionInfo> routes, String label, Integer priority, List<Integer> indices,
			Long timestamp, ByteString checksum) {
		this.code = code;
		this.message = message;
		// Only the four list fields go through immutableCopyOf; ByteString and scalar values are
		// kept as the caller passed them.
		this.segments = immutableCopyOf(segments);
		this.stops = immutableCopyOf(stops);
		this.payload = payload;
		this.signature = signature;
		this.routes = immutableCopyOf(routes);
		this.label = label;
		this.priority = priority;
		this.indices = immutableCopyOf(indices);
		this.timestamp = timestamp;
		this.checksum = checksum;
	}

	public RoutePlan(Builder builder) {
		this(builder.code, builder.message, builder.segments, builder.stops, builder.payload, builder.signature,
				builder.routes, builder.label, builder.priority, builder.indices, builder.timestamp, builder.checksum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof RoutePlan))
			return false;
		RoutePlan other = (RoutePlan) obj;
		// Lists compare with List.equals, element by element in order, so the same segments in a
		// different order make two plans unequal.
		return equals(code, other.code) && equals(message, other.message) && equals(segments, other.segments)
				&& equals(stops, other.stops) && equals(payload, other.payload) && equals(signature, other.signature)
				&& equals(routes, other.routes) && equals(label, other.label) && equals(priority, other.priority)
				&& equals(indices, other.indices) && equals(timestamp, other.timestamp) && equals(checksum, other.checksum);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Null scalar and ByteString fields add 0, while null lists add 1, matching
			// List.hashCode of an empty list. For code 1, message "" and everything else null, the
			// first steps give 1, then 37, then 1370 after segments, then 50691 after stops; later
			// steps wrap around on int overflow.
			result = code != null ? code.hashCode() : 0;
			result = result * 37 + (message != null ? message.hashCode() : 0);
			result = result * 37 + (segments != null ? segments.hashCode() : 1);
			result = result * 37 + (stops != null ? stops.hashCode() : 1);
			result = result * 37 + (payload != null ? payload.hashCode() : 0);
			result = result * 37 + (signature != null ? signature.hashCode() : 0);
			result = result * 37 + (routes != null ? routes.hashCode() : 1);
			result = result * 37 + (label != null ? label.hashCode() : 0);
			result = result * 37 + (priority != null ? priority.hashCode() : 0);
			result = result * 37 + (indices != null ? indices.hashCode() : 1);
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RoutePlan> {

		public Integer code;
		public String message;
		public List<PageRequest> segments;
		public List<Dimensions> stops;
		public ByteString payload;
		public ByteString signature;
		public List<VersionInfo> routes;
		public String label;
		public Integer priority;
		public List<Integer> indices;
		public Long timestamp;
		public ByteString checksum;

		public Builder() {
		}

		/** Required field: 1 */
		public Builder setCode(Integer code) {
			this.code = code;
			return this;
		}

		/** Required field: 2 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/** Repeated field: 3 */
		public Builder setSegments(List<PageRequest> segments) {
			this.segments = checkForNulls(segments);
			return this;
		}

		/** Repeated field: 4 */
		public Builder setStops(List<Dimensions> stops) {
			this.stops = checkForNulls(stops);
			return this;
		}

		/** Optional field: 5 */
		public Builder setPayload(ByteString payload) {
			this.payload = payload;
			return this;
		}

		/** Optional field: 6 */
		public Builder setSignature(ByteString signature) {
			this.signature = signature;
			return this;
		}

		/** Repeated field: 7 */
		public Builder setRoutes(List<VersionInfo> routes) {
			this.routes = checkForNulls(routes);
			return this;
		}

		/** Optional field: 8 */
		public Builder setLabel(String label) {
			this.label = label;
			return this;
		}

		/** Optional field: 9 */
		public Builder setPriority(Integer priority) {
			this.priority = priority;
			return this;
		}

		/** Repeated field: 10 */
		public Builder setIndices(List<Integer> indices) {
			// Indices gets the same checkForNulls pass as the three message lists, applied to its
			// Integer elements.
			this.indices = checkForNulls(indices);
			return this;
		}

		/** Optional field: 11 */
		public Builder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		/** Optional field: 12 */
		public Builder setChecksum(ByteString checksum) {
			this.checksum = checksum;
			return this;
		}

		/**
		 * Lists are taken through copyOf, while strings, numbers and ByteStrings are shared by
		 * reference. A null message leaves code and message unset, so build then meets unset
		 * required fields.
		 */
		public Builder(RoutePlan message) {
			super(message);
			if (message == null)
				return;
			this.code = message.code;
			this.message = message.message;
			this.segments = copyOf(message.segments);
			this.stops = copyOf(message.stops);
			this.payload = message.payload;
			this.signature = message.signature;
			this.routes = copyOf(message.routes);
			this.label = message.label;
			this.priority = message.priority;
			this.indices = copyOf(message.indices);
			this.timestamp = message.timestamp;
			this.checksum = message.checksum;
		}

		@Override
		public RoutePlan build() {
			// Verifies code and message, the two REQUIRED fields, before the constructor runs.
			checkRequiredFields();
			return new RoutePlan(this);
		}
	}
}
