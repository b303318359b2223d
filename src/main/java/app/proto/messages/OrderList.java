/*
 * Immutable Wire protobuf message carrying a required code and message, optional total and page
 * counts, and four repeated lists; two of those lists (tags 3 and 7) are marked deprecated. The
 * nested Builder collects values, and its build() checks the required fields and calls the
 * Builder-taking constructor. That constructor forwards to the field constructor and then
 * registers the builder with the base class. equals compares the fields in tag order, and hashCode
 * folds them in the same order, caching the result in the inherited hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderList extends Message {

	public static final String	DEFAULT_MESSAGE		= "";
	public static final Integer	DEFAULT_CODE		= Integer.valueOf(0);
	/**
	 * Boxed -1 used as the page default. Integer constants are set in textual order, so UNSET_INT
	 * must stay above DEFAULT_PAGE, or DEFAULT_PAGE would be null.
	 */
	public static final Integer UNSET_INT			= -1;
	public static final Integer	DEFAULT_PAGE		= OrderList.UNSET_INT;

	/**
	 * The deprecated fields keep their tags (3 and 7) and still pass through construction, equals,
	 * hashCode and the builder. Removing one means editing all of those places together.
	 */
	@Deprecated
	@ProtoField(deprecated=true, label=Message.Label.REPEATED, messageType=PackedIndexList.class, tag=3)
	public final List<PackedIndexList> legacyRoutes;

	/**
	 * Fields are declared out of tag order. The wire identity comes from each tag, and the
	 * constructor, equals and hashCode follow tag order rather than declaration order.
	 */
	@ProtoField(tag=5, type=Message.Datatype.INT32)
	public final Integer page;

	@ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.STRING)
	public final String message;
	@ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.INT32)
	public final Integer code;
	@ProtoField(tag=4, type=Message.Datatype.INT32)
	public final Integer total;
	@ProtoField(label=Message.Label.REPEATED, messageType=DetailedRecord.class, tag=6)
	public final List<DetailedRecord>	items;
	@ProtoField(label=Message.Label.REPEATED, messageType=LocationBatch.class, tag=8)
	public final List<LocationBatch> stops;

	/**
	 * The constructor does not fall back on these lists; an unset builder list reaches the message
	 * through immutableCopyOf instead.
	 */
	public static final List<PackedIndexList>	EMPTY_LEGACY_ROUTES = Collections.<PackedIndexList>emptyList();
	public static final List<DetailedRecord>	EMPTY_ITEMS			= Collections.<DetailedRecord>emptyList();
	public static final List<RoutePlan>			EMPTY_LEGACY_ITEMS	= Collections.<RoutePlan>emptyList();
	public static final List<LocationBatch>		EMPTY_STOPS			= Collections.<LocationBatch>emptyList();


	@Deprecated
	@ProtoField(deprecated=true, label=Message.Label.REPEATED, messageType=RoutePlan.class, tag=7)
	public final List<RoutePlan> legacyItems;

	/**
	 * Parameters run in tag order from 1 to 8. The lists are stored through immutableCopyOf, and
	 * code, message, total and page are stored as given.
	 */
	public OrderList(Integer code, String message, List<PackedIndexList> legacyRoutes, Integer total, Integer page,
			List<DetailedRecord> items, List<RoutePlan> legacyItems, List<LocationBatch> stops) {

		this.code = code;
		this.message = message;
		this.legacyRoutes = immutableCopyOf(legacyRoutes);
		this.total = total;
		this.page = page;
		this.items = immutableCopyOf(items);
		this.legacyItems = immutableCopyOf(legacyItems);
		this.stops = immutableCopyOf(stops);
	}

	public OrderList(Builder builder) {

		this(builder.code, builder.message, builder.legacyRoutes, builder.total, builder.page, builder.items,
				builder.legacyItems, builder.stops);
		// Can only run after the delegating this() call, once all eight fields are assigned.
		this.setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {

		if (other == this) {

			return true;
		} else if (!(other instanceof OrderList)) {

			return false;
		} else {

			OrderList that = (OrderList) other;

			// The nested conditionals stop at the first unequal field in tag order. Reaching the
			// innermost true means all eight fields matched.
			return !equals(this.code, that.code) ? false : (

						   !equals(this.message, that.message) ? false : (

								   !equals(this.legacyRoutes, that.legacyRoutes) ? false : (

										   !equals(this.total, that.total) ? false : (

												   !equals(this.page, that.page) ? false : (

														   !equals(this.items, that.items) ? false : (

																   !equals(this.legacyItems, that.legacyItems) ? false : (

																		   !equals(this.stops, that.stops) ? false : true
																   )
														   )
												   )
										   )
								   )
						   )
					   );
		}
	}

	@Override
	public int hashCode() {

		int result = this.hashCode;
		if (result == 0) {

			// absent repeated fields count as 1, other absent fields as 0
			result = this.code != null ? this.code.hashCode() : 0;
			// Worked example: code 0, message "", total and page null, all four lists empty.
			// Integer 0 and "" hash to 0 and an empty list hashes to 1, so the running value goes
			// 0, 0, 1, 37, 1369, 50654, 1874199 and ends at 69345364.
			result = result * 37 + (this.message != null ? this.message.hashCode() : 0);
			result = result * 37 + (this.legacyRoutes != null ? this.legacyRoutes.hashCode() : 1);
			result = result * 37 + (this.total != null ? this.total.hashCode() : 0);
			result = result * 37 + (this.page != null ? this.page.hashCode() : 0);
			result = result * 37 + (this.items != null ? this.items.hashCode() : 1);
			result = result * 37 + (this.legacyItems != null ? this.legacyItems.hashCode() : 1);
			result = result * 37 + (this.stops != null ? this.stops.hashCode() : 1);
			// The result is cached only after the full fold. A hash that really equals 0 is simply
			// recomputed on the next call.
			this.hashCode = result;
		}

		return result;
	}

	/**
	 * Builder fields are public, and the setters chain by returning this.
	 */
	public static final class Builder extends com.squareup.wire.Message.Builder<OrderList> {

		public Integer						code;
		public String						message;
		public List<PackedIndexList>		legacyRoutes;
		public Integer						total;
		public Integer						page;
		public List<DetailedRecord>			items;
		public List<RoutePlan>				legacyItems;
		public List<LocationBatch>			stops;

		public Builder() {

		}

		@Override
		public OrderList build() {

			// Fails the build while code or message is still null.
			this.checkRequiredFields();

			return new OrderList(this);
		}

		public OrderList.Builder setCode(Integer value) {

			this.code = value;
			return this;
		}

		@Deprecated
		public OrderList.Builder setLegacyRoutes(List<PackedIndexList> value) {

			// checkForNulls rejects a list holding a null element at set time; the other three
			// list setters do the same.
			this.legacyRoutes = checkForNulls(value);
			return this;
		}

		public OrderList.Builder setMessage(String value) {

			this.message = value;
			return this;
		}

		public OrderList.Builder setPage(Integer value) {

			this.page = value;
			return this;
		}

		public OrderList.Builder setTotal(Integer value) {

			this.total = value;
			return this;
		}

		@Deprecated
		public OrderList.Builder setLegacyItems(List<RoutePlan> value) {

			this.legacyItems = checkForNulls(value);
			return this;
		}

		public OrderList.Builder setItems(List<DetailedRecord> value) {

			this.items = checkForNulls(value);
			return this;
		}

		public OrderList.Builder setStops(List<LocationBatch> value) {

			this.stops = checkForNulls(value);
			return this;
		}

		/**
		 * Copy constructor. A null message leaves every field unset; otherwise the lists go
		 * through copyOf, while code, message, total and page are assigned directly.
		 */
		public Builder(OrderList message) {

			super(message);
			if (message == null) {

				return;
			}

			this.code = message.code;
			this.message = message.message;
			this.legacyRoutes = copyOf(message.legacyRoutes);
			this.total = message.total;
			this.page = message.page;
			this.items = copyOf(message.items);
			this.legacyItems = copyOf(message.legacyItems);
			this.stops = copyOf(message.stops);
		}
	}
}
