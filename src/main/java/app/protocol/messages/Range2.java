/*
 * Stores three required 32-bit coordinates as an immutable Wire protobuf message. RangeBuilder
 * collects them through chained setters, and build() checks that every REQUIRED field is set
 * before constructing the message. The public constructor performs no such check, so it can create
 * an instance with null coordinates.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Range2 extends Message {

	public static final Integer DEFAULT_X = 0;
	public static final Integer DEFAULT_Y = 0;
	public static final Integer DEFAULT_Z = 0;

	@ProtoField(tag = 1, type = INT32, label = REQUIRED)
	public final Integer xCoord;

	@ProtoField(tag = 2, type = INT32, label = REQUIRED)
	public final Integer yCoord;

	@ProtoField(tag = 3, type = INT32, label = REQUIRED)
	public final Integer zCoord;

	public Range2(Integer xCoord, Integer yCoord, Integer zCoord) {

		this.xCoord = xCoord;
		this.yCoord = yCoord;
		this.zCoord = zCoord;
	}

	public Range2(RangeBuilder builder) {

		this(builder.xCoord, builder.yCoord, builder.zCoord);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof Range2)) {
			return false;
		}
		Range2 o = (Range2) obj;
		return equals(xCoord, o.xCoord) &&
		       equals(yCoord, o.yCoord) &&
		       equals(zCoord, o.zCoord);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if(result == 0) {
			// Example: coordinates (1, 2, 3) fold to (1*37 + 2)*37 + 3 = 1446; (0, 0, 0) folds to
			// 0, which counts as not yet computed, so it is recalculated on every call.
			result = result * 37 + (xCoord != null ? xCoord.hashCode() : 0);
			result = result * 37 + (yCoord != null ? yCoord.hashCode() : 0);
			result = result * 37 + (zCoord != null ? zCoord.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class RangeBuilder extends Message.Builder<Range2> {

		public Integer xCoord;

		public Integer yCoord;

		public Integer zCoord;

		public RangeBuilder() {
		}

		public RangeBuilder(Range2 message) {

			super(message);
			if(message == null) {
				return;
			}
			xCoord = message.xCoord;
			yCoord = message.yCoord;
			zCoord = message.zCoord;
		}

		public RangeBuilder setXCoord(Integer xCoord) {

			this.xCoord = xCoord;
			return this;
		}

		public RangeBuilder setYCoord(Integer yCoord) {

			this.yCoord = yCoord;
			return this;
		}

		public RangeBuilder setZCoord(Integer zCoord) {

			this.zCoord = zCoord;
			return this;
		}

		@Override
		public Range2 build() {

			// Throws before construction when any of xCoord, yCoord or zCoord is still null, so a
			// range from build() always has all three.
			checkRequiredFields();
			return new Range2(this);
		}
	}
}
