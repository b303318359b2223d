/*
 * Defines an immutable protobuf message with a required Selection2 header, a required string
 * label, a required 64-bit stamp and five repeated number or string lists. Callers fill the nested
 * Builder's public fields or setters, then call build, which checks the required fields and passes
 * the builder to a constructor. That constructor forwards to the all-fields constructor, which
 * wraps each list with Message.immutableCopyOf. equals and hashCode compare and mix all eight
 * fields in tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DetailedRecord extends Message {

	public static final String DEFAULT_LABEL = "";
	public static final List<Integer> DEFAULT_CODES = Collections.emptyList();
	public static final Long DEFAULT_STAMP = 0L;
	public static final List<Integer> DEFAULT_INDICES = Collections.emptyList();
	public static final List<Integer> DEFAULT_RANKS = Collections.emptyList();
	public static final List<String> DEFAULT_TAGS = Collections.emptyList();
	public static final List<Long> DEFAULT_SIZES = Collections.emptyList();
	/**
	 * The tag numbers and Datatype values in these annotations fix the wire encoding, so changing
	 * one changes how already encoded records are read.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1)
	public final Selection2 header;
	@ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT32)
	public final List<Integer> codes;
	@ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
	public final String label;
	@ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.INT64)
	public final Long stamp;
	@ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.INT32)
	public final List<Integer> indices;
	@ProtoField(label = Message.Label.REPEATED, tag = 6, type = Message.Datatype.INT32)
	public final List<Integer> ranks;
	@ProtoField(label = Message.Label.REPEATED, tag = 7, type = Message.Datatype.STRING)
	public final List<String> tags;
	@ProtoField(label = Message.Label.REPEATED, tag = 8, type = Message.Datatype.INT64)
	public final List<Long> sizes;

	/**
	 * Used by Builder.build: assigns every field through the all-fields constructor, then hands
	 * the builder to the inherited setBuilder.
	 */
	public DetailedRecord(Builder builder) {
		this(builder.header, builder.codes, builder.label, builder.stamp,
				builder.indices, builder.ranks, builder.tags, builder.sizes);
		setBuilder(builder);
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof DetailedRecord))
			return false;
		DetailedRecord that = (DetailedRecord) other;
		// Stays false unless every nested comparison succeeds, checked in tag order from header to
		// sizes, so the first mismatch ends the chain.
		boolean bool = false;
		if (equals(this.header, that.header))
			if (equals(this.codes, that.codes))
				if (equals(this.label, that.label))
					if (equals(this.stamp, that.stamp))
						if (equals(this.indices, that.indices))
							if (equals(this.ranks, that.ranks))
								if (equals(this.tags, that.tags))
									bool = equals(this.sizes,
											that.sizes);
		return bool;
	}

	// Computed once and cached; a null list contributes 1, other null fields 0.
	public int hashCode() {
		// The inherited hashCode field is the cache; a computed value of 0 cannot be told apart
		// from not yet computed, so such a record recomputes on every call.
		int i = this.hashCode;
		if (i == 0) {
			i = 0;
			if (this.header != null)
				i = this.header.hashCode();
			// Each step multiplies by 37 before adding the next field; for example, a null header
			// leaves i at 0 here, and a null codes list then makes it 1.
			i *= 37;
			if (this.codes != null)
				i += this.codes.hashCode();
			else
				i += 1;
			i *= 37;
			if (this.label != null)
				i += this.label.hashCode();
			i *= 37;
			if (this.stamp != null)
				i += this.stamp.hashCode();
			i *= 37;
			if (this.indices != null)
				i += this.indices.hashCode();
			else
				i += 1;
			i *= 37;
			if (this.ranks != null)
				i += this.ranks.hashCode();
			else
				i += 1;
			i *= 37;
			if (this.tags != null)
				i += this.tags.hashCode();
			else
				i += 1;
			i *= 37;
			if (this.sizes != null)
				i += this.sizes.hashCode();
			else
				i += 1;
			this.hashCode = i;
		}
		return i;
	}

	public DetailedRecord(Selection2 header,
			List<Integer> codes, String label, Long stamp,
			List<Integer> indices, List<Integer> ranks,
			List<String> tags, List<Long> sizes) {
		this.header = header;
		// Every list field goes through immutableCopyOf, while header, label and stamp are stored
		// as given.
		this.codes = Message.immutableCopyOf(codes);
		this.label = label;
		this.stamp = stamp;
		this.indices = Message.immutableCopyOf(indices);
		this.ranks = Message.immutableCopyOf(ranks);
		this.tags = Message.immutableCopyOf(tags);
		this.sizes = Message.immutableCopyOf(sizes);
	}

	public static final class Builder extends Message.Builder<DetailedRecord> {
		public Selection2 header;
		public List<Integer> codes;
		public String label;
		public Long stamp;
		public List<Integer> indices;
		public List<Integer> ranks;
		public List<String> tags;
		public List<Long> sizes;

		public Builder() {
		}

		public Builder(DetailedRecord message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			// Header, label and stamp are shared as they are; list fields go through
			// Message.copyOf.
			this.codes = Message.copyOf(message.codes);
			this.label = message.label;
			this.stamp = message.stamp;
			this.indices = Message.copyOf(message.indices);
			this.ranks = Message.copyOf(message.ranks);
			this.tags = Message.copyOf(message.tags);
			this.sizes = Message.copyOf(message.sizes);
		}

		public DetailedRecord build() {
			// header, label and stamp are the REQUIRED tags, so all three must be set before
			// build; the lists may stay unset.
			checkRequiredFields();
			return new DetailedRecord(this);
		}

		public Builder setCodes(List<Integer> list) {
			// List setters pass their argument through checkForNulls, whereas the single-value
			// setters store theirs unchanged, null included.
			this.codes = Message.Builder.checkForNulls(list);
			return this;
		}

		public Builder setIndices(List<Integer> list) {
			this.indices = Message.Builder.checkForNulls(list);
			return this;
		}

		public Builder setTags(List<String> list) {
			this.tags = Message.Builder.checkForNulls(list);
			return this;
		}

		public Builder setStamp(Long stamp) {
			this.stamp = stamp;
			return this;
		}

		public Builder setHeader(Selection2 header) {
			this.header = header;
			return this;
		}

		public Builder setSizes(List<Long> list) {
			this.sizes = Message.Builder.checkForNulls(list);
			return this;
		}

		public Builder setLabel(String label) {
			this.label = label;
			return this;
		}

		public Builder setRanks(List<Integer> list) {
			this.ranks = Message.Builder.checkForNulls(list);
			return this;
		}
	}
}
