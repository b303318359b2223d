/*
 * Carries one location reading as a Wire message: a required index, an offset and a timestamp held
 * as Long for UINT64 fields, a LocationInfo position, a LocationSource and an accuracy. Callers
 * fill the nested Builder, whose build checks required fields before passing every builder field
 * to the all-argument constructor. The DEFAULT_ constants are not applied there, so unset fields
 * stay null.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GpsFix extends Message {

	public static final Integer DEFAULT_INDEX = 0;
	public static final Long DEFAULT_OFFSET = 0L;
	public static final Long DEFAULT_START = DEFAULT_OFFSET;
	public static final LocationSource DEFAULT_SOURCE = LocationSource.GPS;
	public static final Double DEFAULT_ACCURACY = 0.0;

	@ProtoField(label = Label.REQUIRED, type = Datatype.INT32, tag = 1)
	public final Integer index;

	/**
	 * UINT64 is held in a signed Long, so wire values of 2^63 or more read as negative numbers in
	 * Java; timestamp is stored the same way.
	 */
	@ProtoField(type = Datatype.UINT64, tag = 2)
	public final Long offset;

	@ProtoField(tag = 3)
	public final LocationInfo position;

	@ProtoField(type = Datatype.UINT64, tag = 4)
	public final Long timestamp;

	@ProtoField(type = Datatype.ENUM, tag = 5)
	public final LocationSource source;

	@ProtoField(type = Datatype.DOUBLE, tag = 6)
	public final Double accuracy;

	public GpsFix(Integer index, Long offset, LocationInfo position, Long timestamp, LocationSource source,
			Double accuracy) {
		this.index = index;
		this.offset = offset;
		this.position = position;
		this.timestamp = timestamp;
		this.source = source;
		this.accuracy = accuracy;
	}

	public GpsFix(Builder builder) {
		this(builder.index, builder.offset, builder.position, builder.timestamp, builder.source, builder.accuracy);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GpsFix))
			return false;
		GpsFix other = (GpsFix) obj;
		return equals(index, other.index) && equals(offset, other.offset) && equals(position, other.position)
				&& equals(timestamp, other.timestamp) && equals(source, other.source)
				&& equals(accuracy, other.accuracy);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each field is mixed in with the multiplier 37, and a null field adds 0. For example,
			// index 3 with every other field null gives 3·37^5 = 208031871, which is then cached
			// in the hashCode field.
			result = index != null ? index.hashCode() : 0;
			result = result * 37 + (offset != null ? offset.hashCode() : 0);
			result = result * 37 + (position != null ? position.hashCode() : 0);
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (source != null ? source.hashCode() : 0);
			result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GpsFix> {

		public Integer index;
		public Long offset;
		public LocationInfo position;
		public Long timestamp;
		public LocationSource source;
		public Double accuracy;

		public Builder() {
		}

		/** Required field: 1 */
		public Builder setIndex(Integer index) {
			this.index = index;
			return this;
		}

		/** Optional field: 2 */
		public Builder setOffset(Long offset) {
			this.offset = offset;
			return this;
		}

		/** Optional field: 3 */
		public Builder setPosition(LocationInfo position) {
			this.position = position;
			return this;
		}

		/** Optional field: 4 */
		public Builder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		/** Optional field: 5 */
		public Builder setSource(LocationSource source) {
			this.source = source;
			return this;
		}

		/** Optional field: 6 */
		public Builder setAccuracy(Double accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		/**
		 * Takes over each field reference from message, giving a builder that rebuilds an equal
		 * GpsFix. A null message leaves every field null, so checkRequiredFields in build then
		 * finds index unset.
		 */
		public Builder(GpsFix message) {
			super(message);
			if (message == null)
				return;
			this.index = message.index;
			this.offset = message.offset;
			this.position = message.position;
			this.timestamp = message.timestamp;
			this.source = message.source;
			this.accuracy = message.accuracy;
		}

		@Override
		public GpsFix build() {
			// Checks index, the only REQUIRED field here, before any GpsFix is constructed.
			checkRequiredFields();
			return new GpsFix(this);
		}
	}
}
