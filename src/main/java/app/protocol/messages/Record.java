/*
 * Represents a record of ten scalar fields as an immutable Wire protobuf message, where version
 * and flags are REQUIRED and the other eight are optional. RecordBuilder gathers values through
 * chained setters or copies them from an existing Record. build() verifies the two required fields
 * and then hands the builder to the Record constructor. Equality and hashing cover all ten fields
 * in tag order, so a new field must be added to both, to the builder copy constructor and to the
 * full constructor.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Record extends Message {

	/**
	 * These constants are not applied by the constructor or builder; unset fields stay null, and a
	 * reader wanting the proto default must substitute them.
	 */
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_SUMMARY = "";
	public static final Integer DEFAULT_VERSION = 0;
	public static final Integer DEFAULT_FLAGS = 0;
	public static final Integer DEFAULT_WIDTH = 0;
	public static final Integer DEFAULT_HEIGHT = 0;
	public static final Integer DEFAULT_DEPTH = 0;
	public static final Integer DEFAULT_WEIGHT = 0;
	public static final Integer DEFAULT_RANK = 0;
	public static final Integer DEFAULT_SCORE = 0;

	@ProtoField(tag = 1, type = INT32, label = REQUIRED)
	public final Integer version;

	@ProtoField(tag = 2, type = INT32, label = REQUIRED)
	public final Integer flags;

	@ProtoField(tag = 3, type = INT32)
	public final Integer width;

	@ProtoField(tag = 4, type = INT32)
	public final Integer height;

	@ProtoField(tag = 5, type = STRING)
	public final String title;

	@ProtoField(tag = 6, type = INT32)
	public final Integer depth;

	@ProtoField(tag = 7, type = INT32)
	public final Integer weight;

	@ProtoField(tag = 8, type = STRING)
	public final String summary;

	@ProtoField(tag = 9, type = INT32)
	public final Integer rank;

	@ProtoField(tag = 10, type = INT32)
	public final Integer score;

	/**
	 * Arguments follow tag order 1 to 10; eight are Integer and two are String, so swapping, say,
	 * width and height compiles yet stores each value under the other's tag.
	 */
	public Record(Integer version, Integer flags, Integer width, Integer height, String title, Integer depth, Integer weight, String summary, Integer rank, Integer score) {

		this.version = version;
		this.flags = flags;
		this.width = width;
		this.height = height;
		this.title = title;
		this.depth = depth;
		this.weight = weight;
		this.summary = summary;
		this.rank = rank;
		this.score = score;
	}

	public Record(RecordBuilder builder) {

		this(builder.version, builder.flags, builder.width, builder.height, builder.title, builder.depth, builder.weight, builder.summary, builder.rank, builder.score);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof Record)) {
			return false;
		}
		Record o = (Record) obj;
		// Each field uses a null-safe comparison, so two records that both leave score unset are
		// equal, while an unset score and an explicit 0 are not.
		return equals(version, o.version) &&
		       equals(flags, o.flags) &&
		       equals(width, o.width) &&
		       equals(height, o.height) &&
		       equals(title, o.title) &&
		       equals(depth, o.depth) &&
		       equals(weight, o.weight) &&
		       equals(summary, o.summary) &&
		       equals(rank, o.rank) &&
		       equals(score, o.score);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if(result == 0) {
			// Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow;
			// with only score set to 4 the result is 4, while with only rank set to 4 it is 4*37 =
			// 148.
			result = result * 37 + (version != null ? version.hashCode() : 0);
			result = result * 37 + (flags != null ? flags.hashCode() : 0);
			result = result * 37 + (width != null ? width.hashCode() : 0);
			result = result * 37 + (height != null ? height.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (depth != null ? depth.hashCode() : 0);
			result = result * 37 + (weight != null ? weight.hashCode() : 0);
			result = result * 37 + (summary != null ? summary.hashCode() : 0);
			result = result * 37 + (rank != null ? rank.hashCode() : 0);
			result = result * 37 + (score != null ? score.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class RecordBuilder extends Message.Builder<Record> {

		public Integer version;

		public Integer flags;

		public Integer width;

		public Integer height;

		public String title;

		public Integer depth;

		public Integer weight;

		public String summary;

		public Integer rank;

		public Integer score;

		public RecordBuilder() {
		}

		/**
		 * Copies every field from an existing record so a caller can change a few and rebuild; a
		 * null message leaves all fields unset.
		 */
		public RecordBuilder(Record message) {

			super(message);
			if(message == null) {
				return;
			}
			version = message.version;
			flags = message.flags;
			width = message.width;
			height = message.height;
			title = message.title;
			depth = message.depth;
			weight = message.weight;
			summary = message.summary;
			rank = message.rank;
			score = message.score;
		}

		public RecordBuilder setVersion(Integer version) {

			this.version = version;
			return this;
		}

		public RecordBuilder setFlags(Integer flags) {

			this.flags = flags;
			return this;
		}

		public RecordBuilder setWidth(Integer width) {

			this.width = width;
			return this;
		}

		public RecordBuilder setHeight(Integer height) {

			this.height = height;
			return this;
		}

		public RecordBuilder setTitle(String title) {

			this.title = title;
			return this;
		}

		public RecordBuilder setDepth(Integer depth) {

			this.depth = depth;
			return this;
		}

		public RecordBuilder setWeight(Integer weight) {

			this.weight = weight;
			return this;
		}

		public RecordBuilder setSummary(String summary) {

			this.summary = summary;
			return this;
		}

		public RecordBuilder setRank(Integer rank) {

			this.rank = rank;
			return this;
		}

		public RecordBuilder setScore(Integer score) {

			this.score = score;
			return this;
		}

		@Override
		public Record build() {

			// Throws before construction when version or flags is null; the eight optional fields
			// may remain null.
			checkRequiredFields();
			return new Record(this);
		}
	}
}
