/*
 * Records one trip as a Wire message with three required fields: an origin LocationInfo at tag 1,
 * a 64-bit trip id and a 32-bit count. The completed flag, label and level are optional.
 * TripRecordBuilder gathers the values, and build() throws if origin, tripId or count is null. The
 * constructor then copies all six values and hands the builder to setBuilder. The constructors,
 * equals and hashCode all take origin first, even though it is declared last.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TripRecord extends Message {

  /**
   * Defaults are not applied by the constructors. Level defaults to -1, while the other numeric
   * defaults are 0 and the flag defaults to false.
   */
  public static final String DEFAULT_LABEL = "";
  public static final Long DEFAULT_TRIP_ID = 0L;
  public static final Integer DEFAULT_COUNT = 0;
  public static final Boolean DEFAULT_COMPLETED = false;
  public static final Integer DEFAULT_LEVEL = -1;

  /**
   * The tag, not the position in the class, identifies each field in the encoded form, so origin,
   * declared last, is still field 1.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = INT64)
  public final Long tripId;

  @ProtoField(label = REQUIRED, tag = 3, type = INT32)
  public final Integer count;

  @ProtoField(tag = 4, type = BOOL)
  public final Boolean completed;

  @ProtoField(tag = 5, type = STRING)
  public final String label;

  @ProtoField(tag = 6, type = INT32)
  public final Integer level;

  @ProtoField(label = REQUIRED, tag = 1)
  public final LocationInfo origin;

  public TripRecord(final TripRecordBuilder builder) {
    // Passes origin first to match the field constructor's parameter order rather than the
    // declaration order.
    this(builder.origin, builder.tripId, builder.count, builder.completed, builder.label, builder.level);
    setBuilder(builder);
  }

  /**
   * Accepts values without required-field checks, so calling it directly can create a trip with a
   * null origin, tripId or count.
   */
  public TripRecord(final LocationInfo origin, final Long tripId, final Integer count, final Boolean completed,
       final String label, final Integer level) {
    this.origin = origin;
    this.tripId = tripId;
    this.count = count;
    this.completed = completed;
    this.label = label;
    this.level = level;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof TripRecord)) return false;
    final TripRecord o = (TripRecord) other;
    return equals(origin, o.origin) && equals(tripId, o.tripId) && equals(count, o.count) && equals(
        completed, o.completed) && equals(label, o.label) && equals(level, o.level);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Starts from origin, so reordering this chain would change the resulting values. For
      // example, origin null, tripId=5L and count=2 with the rest null give 0, 5, 187, then 6919,
      // 256003 and 9472111.
      result = origin != null ? origin.hashCode() : 0;
      result = result * 37 + (tripId != null ? tripId.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (completed != null ? completed.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class TripRecordBuilder extends Builder<TripRecord> {

    public LocationInfo origin;
    public Long tripId;
    public Integer count;
    public Boolean completed;
    public String label;
    public Integer level;

    public TripRecordBuilder() {
    }

    /**
     * Copies the six references, and a null message gives an empty builder.
     */
    public TripRecordBuilder(final TripRecord message) {
      super(message);
      if (message == null) return;
      this.origin = message.origin;
      this.tripId = message.tripId;
      this.count = message.count;
      this.completed = message.completed;
      this.label = message.label;
      this.level = message.level;
    }

    public TripRecordBuilder setOrigin(final LocationInfo origin) {
      this.origin = origin;
      return this;
    }

    public TripRecordBuilder setTripId(final Long tripId) {
      this.tripId = tripId;
      return this;
    }

    public TripRecordBuilder setCount(final Integer count) {
      this.count = count;
      return this;
    }

    public TripRecordBuilder setCompleted(final Boolean completed) {
      this.completed = completed;
      return this;
    }

    public TripRecordBuilder setLabel(final String label) {
      this.label = label;
      return this;
    }

    public TripRecordBuilder setLevel(final Integer level) {
      this.level = level;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public TripRecord build() {
      // Throws before construction when origin, tripId or count is null; completed, label and
      // level may stay unset.
      checkRequiredFields();
      return new TripRecord(this);
    }
  }
}
