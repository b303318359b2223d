/*
 * Wire message combining a required nested PackedIndexList header, a required title and timestamp,
 * and five repeated lists: page ids, codes, flags, tags and offsets. The public constructor stores
 * the scalars as given and passes every list through immutableCopyOf, and the private constructor
 * feeds it the Builder's fields. Builder.build() checks the three required fields before
 * construction, while the public constructor does not. Equality compares all eight fields in
 * declaration order, and the hash folds them in the same order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PageRequest2 extends Message {

	public static final String DEFAULT_TITLE = "";
	public static final List<Integer> DEFAULT_PAGE_IDS = Collections.emptyList();
	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final List<Integer> DEFAULT_CODES = Collections.emptyList();
	public static final List<Integer> DEFAULT_FLAGS = Collections.emptyList();
	public static final List<String> DEFAULT_TAGS = Collections.emptyList();
	public static final List<Long> DEFAULT_OFFSETS = Collections.emptyList();

	@ProtoField(label = Message.Label.REQUIRED, tag = 1)
	public final PackedIndexList header;

	/**
	 * The field is UINT32 on the wire but held as a signed Integer, so values above
	 * Integer.MAX_VALUE appear negative in Java.
	 */
	@ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT32)
	public final List<Integer> pageIds;

	@ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
	public final String title;

	@ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.INT64)
	public final Long timestamp;

	@ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.INT32)
	public final List<Integer> codes;

	@ProtoField(label = Message.Label.REPEATED, tag = 6, type = Message.Datatype.INT32)
	public final List<Integer> flags;

	@ProtoField(label = Message.Label.REPEATED, tag = 7, type = Message.Datatype.STRING)
	public final List<String> tags;

	@ProtoField(label = Message.Label.REPEATED, tag = 8, type = Message.Datatype.INT64)
	public final List<Long> offsets;

	private PageRequest2(Builder builder) {
		this(builder.header, builder.pageIds, builder.title, builder.timestamp, builder.codes, builder.flags, builder.tags, builder.offsets);
		setBuilder(builder);
	}

	public PageRequest2(PackedIndexList header, List<Integer> pageIds, String title, Long timestamp, List<Integer> codes, List<Integer> flags, List<String> tags, List<Long> offsets) {
		this.header = header;
		this.pageIds = immutableCopyOf(pageIds);
		this.title = title;
		this.timestamp = timestamp;
		this.codes = immutableCopyOf(codes);
		this.flags = immutableCopyOf(flags);
		this.tags = immutableCopyOf(tags);
		this.offsets = immutableCopyOf(offsets);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof PageRequest2)) return false;
		PageRequest2 o = (PageRequest2)other;
		return equals(header, o.header)
				&& equals(pageIds, o.pageIds)
				&& equals(title, o.title)
				&& equals(timestamp, o.timestamp)
				&& equals(codes, o.codes)
				&& equals(flags, o.flags)
				&& equals(tags, o.tags)
				&& equals(offsets, o.offsets);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Null scalars contribute 0, but null lists contribute 1, which matches an empty list's
		// hash. With a null header, title and timestamp and all five lists empty, the steps run 0,
		// 1, 37, 1369, 50654, 1874199, 69345364. The last step, 69345364*37+1, overflows int and
		// wraps to -1729188827, which is cached because it is nonzero.
		if (result == 0) {
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (pageIds != null ? pageIds.hashCode() : 1);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (codes != null ? codes.hashCode() : 1);
			result = result * 37 + (flags != null ? flags.hashCode() : 1);
			result = result * 37 + (tags != null ? tags.hashCode() : 1);
			result = result * 37 + (offsets != null ? offsets.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PageRequest2> {

		public PackedIndexList header;
		public List<Integer> pageIds;
		public String title;
		public Long timestamp;
		public List<Integer> codes;
		public List<Integer> flags;
		public List<String> tags;
		public List<Long> offsets;

		public Builder() {
		}

		public Builder(PageRequest2 message) {
			super(message);
			// A null source leaves every field null, so calling build() on that builder would not
			// pass the required-field check.
			if (message == null) return;
			this.header = message.header;
			this.pageIds = copyOf(message.pageIds);
			this.title = message.title;
			this.timestamp = message.timestamp;
			this.codes = copyOf(message.codes);
			this.flags = copyOf(message.flags);
			this.tags = copyOf(message.tags);
			this.offsets = copyOf(message.offsets);
		}

		public Builder setHeader(PackedIndexList header) {
			this.header = header;
			return this;
		}

		/**
		 * Every list setter runs checkForNulls, so a list with a null element is refused here
		 * rather than at build().
		 */
		public Builder setPageIds(List<Integer> pageIds) {
			this.pageIds = checkForNulls(pageIds);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder setCodes(List<Integer> codes) {
			this.codes = checkForNulls(codes);
			return this;
		}

		public Builder setFlags(List<Integer> flags) {
			this.flags = checkForNulls(flags);
			return this;
		}

		public Builder setTags(List<String> tags) {
			this.tags = checkForNulls(tags);
			return this;
		}

		public Builder setOffsets(List<Long> offsets) {
			this.offsets = checkForNulls(offsets);
			return this;
		}

		@Override
		public PageRequest2 build() {
			// Only header, title and timestamp are REQUIRED, so the repeated lists may be left
			// unset.
			checkRequiredFields();
			return new PageRequest2(this);
		}
	}
}
