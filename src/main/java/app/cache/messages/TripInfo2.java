/*
 * Immutable Wire protobuf message with a required int32 code and string name, optional counts,
 * priority and times, a nested vehicle location, a driver selection and a repeated list of
 * NavigationEvent stops. TripInfoBuilder collects values through chained setters, and build checks
 * that tripCode and tripName are set before it hands the builder to the message constructor. That
 * constructor copies each field and the builder's unknown fields, and it stores stops as an
 * immutable copy. The copy constructor passes stops through Message.copyOf, so a builder made from
 * a message gets its own list to edit. equals compares all eleven fields, and hashCode caches its
 * result.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TripInfo2 extends Message
{
  public static final String DEFAULT_TRIP_NAME = "";
  public static final Integer DEFAULT_TRIP_CODE = Integer.valueOf(0);
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  public static final Integer DEFAULT_PRIORITY = Integer.valueOf(-1);
  /**
   * Several defaults are aliases: DEFAULT_CAPACITY resolves to -1 through DEFAULT_PRIORITY, and
   * DEFAULT_SEAT_COUNT to 0 through DEFAULT_TRIP_CODE. DEFAULT_START_TIME and DEFAULT_END_TIME are
   * both 0L through DEFAULT_TIMESTAMP, and the constructors do not apply any of these.
   */
  public static final Integer DEFAULT_CAPACITY = DEFAULT_PRIORITY;
  public static final Integer DEFAULT_SEAT_COUNT = DEFAULT_TRIP_CODE;
  /**
   * The default for the repeated field is an empty list rather than null.
   */
  public static final List<NavigationEvent> DEFAULT_STOPS = Collections.emptyList();
  public static final Long DEFAULT_START_TIME = DEFAULT_TIMESTAMP;
  public static final Long DEFAULT_END_TIME = DEFAULT_START_TIME;

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer tripCode;

  @ProtoField(tag=2, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String tripName;

  /**
   * UINT64 is carried in a signed Long, so an unsigned value above Long.MAX_VALUE reads back as
   * negative.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT64)
  public final Long timestamp;

  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer seatCount;

  @ProtoField(tag=5, type=Message.Datatype.INT32)
  public final Integer capacity;

  @ProtoField(tag=6)
  public final LocationInfo vehicle;

  @ProtoField(tag=7, type=Message.Datatype.INT32)
  public final Integer priority;

  @ProtoField(tag=8, messageType=NavigationEvent.class, label=Message.Label.REPEATED)
  public final List<NavigationEvent> stops;

  @ProtoField(tag=9)
  public final Selection2 driver;

  @ProtoField(tag=10, type=Message.Datatype.INT64)
  public final Long startTime;

  @ProtoField(tag=11, type=Message.Datatype.INT64)
  public final Long endTime;

  public TripInfo2(TripInfoBuilder paramTripInfoBuilder)
  {
    // The builder's stops list is passed unchanged here, and the field-wise constructor makes the
    // stored copy immutable.
    this(paramTripInfoBuilder.tripCode, paramTripInfoBuilder.tripName, paramTripInfoBuilder.timestamp, paramTripInfoBuilder.seatCount, paramTripInfoBuilder.capacity, paramTripInfoBuilder.vehicle, paramTripInfoBuilder.priority, paramTripInfoBuilder.stops, paramTripInfoBuilder.driver, paramTripInfoBuilder.startTime, paramTripInfoBuilder.endTime);
    setBuilder(paramTripInfoBuilder);
  }

  public TripInfo2(Integer paramInteger1, String paramString, Long paramLong1, Integer paramInteger2, Integer paramInteger3, LocationInfo paramLocationInfo, Integer paramInteger4, List<NavigationEvent> paramList, Selection2 paramSelection2, Long paramLong2, Long paramLong3)
  {
    this.tripCode = paramInteger1;
    this.tripName = paramString;
    this.timestamp = paramLong1;
    this.seatCount = paramInteger2;
    this.capacity = paramInteger3;
    this.vehicle = paramLocationInfo;
    this.priority = paramInteger4;
    // The list is wrapped so that later edits to the caller's or builder's list do not reach this
    // message.
    this.stops = Message.immutableCopyOf(paramList);
    this.driver = paramSelection2;
    this.startTime = paramLong2;
    this.endTime = paramLong3;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof TripInfo2))
      return false;
    TripInfo2 localTripInfo2 = (TripInfo2)paramObject;
    // The static equals helper is null-safe, and the checks run in tag order, stopping at the
    // first field that differs.
    if ((!equals(this.tripCode, localTripInfo2.tripCode)) || (!equals(this.tripName, localTripInfo2.tripName)) || (!equals(this.timestamp, localTripInfo2.timestamp)) || (!equals(this.seatCount, localTripInfo2.seatCount)) || (!equals(this.capacity, localTripInfo2.capacity)) || (!equals(this.vehicle, localTripInfo2.vehicle)) || (!equals(this.priority, localTripInfo2.priority)) || (!equals(this.stops, localTripInfo2.stops)) || (!equals(this.driver, localTripInfo2.driver)) || (!equals(this.startTime, localTripInfo2.startTime)) || (!equals(this.endTime, localTripInfo2.endTime)))
      bool = false;
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Each step multiplies the running value by 37 and adds the next field's hash, so field
      // order matters and swapping two fields changes the result.
      i = this.tripCode != null ? this.tripCode.hashCode() : 0;
      i = 37 * i + (this.tripName != null ? this.tripName.hashCode() : 0);
      i = 37 * i + (this.timestamp != null ? this.timestamp.hashCode() : 0);
      i = 37 * i + (this.seatCount != null ? this.seatCount.hashCode() : 0);
      i = 37 * i + (this.capacity != null ? this.capacity.hashCode() : 0);
      i = 37 * i + (this.vehicle != null ? this.vehicle.hashCode() : 0);
      i = 37 * i + (this.priority != null ? this.priority.hashCode() : 0);
      // an absent repeated field hashes as 1
      i = 37 * i + (this.stops != null ? this.stops.hashCode() : 1);
      i = 37 * i + (this.driver != null ? this.driver.hashCode() : 0);
      i = 37 * i + (this.startTime != null ? this.startTime.hashCode() : 0);
      i = 37 * i + (this.endTime != null ? this.endTime.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class TripInfoBuilder extends Message.Builder<TripInfo2>
  {
    public Integer tripCode;
    public String tripName;
    public Long timestamp;
    public Integer seatCount;
    public Integer capacity;
    public LocationInfo vehicle;
    public Integer priority;
    public List<NavigationEvent> stops;
    public Selection2 driver;
    public Long startTime;
    public Long endTime;

    public TripInfoBuilder()
    {
    }

    public TripInfoBuilder(TripInfo2 paramTripInfo2)
    {
      // super copies the message's unknown fields, so a null message leaves every field of the
      // builder null.
      super(paramTripInfo2);
      if (paramTripInfo2 == null)
        return;
      this.tripCode = paramTripInfo2.tripCode;
      this.tripName = paramTripInfo2.tripName;
      this.timestamp = paramTripInfo2.timestamp;
      this.seatCount = paramTripInfo2.seatCount;
      this.capacity = paramTripInfo2.capacity;
      this.vehicle = paramTripInfo2.vehicle;
      this.priority = paramTripInfo2.priority;
      // stops is copied rather than shared, unlike the nested messages assigned by reference on
      // the lines around it.
      this.stops = Message.copyOf(paramTripInfo2.stops);
      this.driver = paramTripInfo2.driver;
      this.startTime = paramTripInfo2.startTime;
      this.endTime = paramTripInfo2.endTime;
    }

    @Override
    public TripInfo2 build()
    {
      // This fails while tripCode or tripName is still null, since both are REQUIRED, while the
      // other nine fields may stay unset.
      checkRequiredFields();
      return new TripInfo2(this);
    }

    public TripInfo2.TripInfoBuilder setCapacity(Integer paramInteger)
    {
      this.capacity = paramInteger;
      return this;
    }

    public TripInfo2.TripInfoBuilder setDriver(Selection2 paramSelection2)
    {
      this.driver = paramSelection2;
      return this;
    }

    public TripInfo2.TripInfoBuilder setEndTime(Long paramLong)
    {
      this.endTime = paramLong;
      return this;
    }

    public TripInfo2.TripInfoBuilder setPriority(Integer paramInteger)
    {
      this.priority = paramInteger;
      return this;
    }

    public TripInfo2.TripInfoBuilder setSeatCount(Integer paramInteger)
    {
      this.seatCount = paramInteger;
      return this;
    }

    public TripInfo2.TripInfoBuilder setStartTime(Long paramLong)
    {
      this.startTime = paramLong;
      return this;
    }

    public TripInfo2.TripInfoBuilder setStops(List<NavigationEvent> paramList)
    {
      // checkForNulls rejects a list that holds a null element, and the stored list is made
      // immutable only when build runs.
      this.stops = Message.Builder.checkForNulls(paramList);
      return this;
    }

    public TripInfo2.TripInfoBuilder setTimestamp(Long paramLong)
    {
      this.timestamp = paramLong;
      return this;
    }

    public TripInfo2.TripInfoBuilder setTripCode(Integer paramInteger)
    {
      this.tripCode = paramInteger;
      return this;
    }

    public TripInfo2.TripInfoBuilder setTripName(String paramString)
    {
      this.tripName = paramString;
      return this;
    }

    /**
     * Like the other setters, this stores the value without validation, and passing null clears
     * the field.
     */
    public TripInfo2.TripInfoBuilder setVehicle(LocationInfo paramLocationInfo)
    {
      this.vehicle = paramLocationInfo;
      return this;
    }
  }
}
