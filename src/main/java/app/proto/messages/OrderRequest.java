/*
 * Immutable Wire protobuf message that carries a nested TripDetail, a nested DeviceInfo and a
 * reference string, all three REQUIRED. It also holds optional urgent and scheduled flags, a
 * request time, a note and a channel. OrderRequestBuilder takes values through chained setters,
 * and build verifies the three required fields before handing the builder to the message
 * constructor, which copies every field and the builder's unknown fields. The copy constructor
 * lets a caller start from an existing request and change only some fields. Equality compares all
 * eight fields, and the hash is cached after the first call.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderRequest extends Message
{
  public static final String DEFAULT_NOTE = "";
  public static final String DEFAULT_CHANNEL = "";
  public static final String DEFAULT_REFERENCE = "";
  public static final Boolean DEFAULT_URGENT = Boolean.valueOf(false);
  /**
   * DEFAULT_SCHEDULED is the same false Boolean as DEFAULT_URGENT, the string defaults are empty,
   * and the time default is 0L. The constructors keep null for unset fields instead of these
   * values.
   */
  public static final Boolean DEFAULT_SCHEDULED = DEFAULT_URGENT;
  public static final Long DEFAULT_REQUESTED_AT = Long.valueOf(0L);

  @ProtoField(tag=1, label=Message.Label.REQUIRED)
  public final TripDetail trip;

  @ProtoField(tag=2, label=Message.Label.REQUIRED)
  public final DeviceInfo requester;

  @ProtoField(tag=3, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String reference;

  @ProtoField(tag=4, type=Message.Datatype.BOOL)
  public final Boolean urgent;

  @ProtoField(tag=5, type=Message.Datatype.BOOL)
  public final Boolean scheduled;

  @ProtoField(tag=6, type=Message.Datatype.INT64)
  public final Long requestedAt;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String note;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String channel;

  public OrderRequest(OrderRequestBuilder paramOrderRequestBuilder)
  {
    // Arguments follow tag order, 1 through 8, which is also the parameter order of the field-wise
    // constructor.
    this(paramOrderRequestBuilder.trip, paramOrderRequestBuilder.requester, paramOrderRequestBuilder.reference, paramOrderRequestBuilder.urgent, paramOrderRequestBuilder.scheduled, paramOrderRequestBuilder.requestedAt, paramOrderRequestBuilder.note, paramOrderRequestBuilder.channel);
    setBuilder(paramOrderRequestBuilder);
  }

  public OrderRequest(TripDetail paramTripDetail, DeviceInfo paramDeviceInfo, String paramString1, Boolean paramBoolean1, Boolean paramBoolean2, Long paramLong, String paramString2, String paramString3)
  {
    this.trip = paramTripDetail;
    this.requester = paramDeviceInfo;
    this.reference = paramString1;
    this.urgent = paramBoolean1;
    this.scheduled = paramBoolean2;
    this.requestedAt = paramLong;
    this.note = paramString2;
    this.channel = paramString3;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof OrderRequest))
      return false;
    OrderRequest localOrderRequest = (OrderRequest)paramObject;
    // Because defaults are not applied, a request with reference "" is not equal to one whose
    // reference is null.
    if ((!equals(this.trip, localOrderRequest.trip)) || (!equals(this.requester, localOrderRequest.requester)) || (!equals(this.reference, localOrderRequest.reference)) || (!equals(this.urgent, localOrderRequest.urgent)) || (!equals(this.scheduled, localOrderRequest.scheduled)) || (!equals(this.requestedAt, localOrderRequest.requestedAt)) || (!equals(this.note, localOrderRequest.note)) || (!equals(this.channel, localOrderRequest.channel)))
      bool = false;
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // A cached value of 0 means not yet computed. Each later field is folded in as 37 times the
      // running value plus that field's hash, so field order matters.
      i = this.trip != null ? this.trip.hashCode() : 0;
      i = 37 * i + (this.requester != null ? this.requester.hashCode() : 0);
      i = 37 * i + (this.reference != null ? this.reference.hashCode() : 0);
      // Boolean.hashCode gives 1231 for true and 1237 for false, so urgent and scheduled each add
      // one of those values, or 0 when null.
      i = 37 * i + (this.urgent != null ? this.urgent.hashCode() : 0);
      i = 37 * i + (this.scheduled != null ? this.scheduled.hashCode() : 0);
      i = 37 * i + (this.requestedAt != null ? this.requestedAt.hashCode() : 0);
      i = 37 * i + (this.note != null ? this.note.hashCode() : 0);
      i = 37 * i + (this.channel != null ? this.channel.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class OrderRequestBuilder extends Message.Builder<OrderRequest>
  {
    public TripDetail trip;
    public DeviceInfo requester;
    public String reference;
    public Boolean urgent;
    public Boolean scheduled;
    public Long requestedAt;
    public String note;
    public String channel;

    public OrderRequestBuilder()
    {
    }

    public OrderRequestBuilder(OrderRequest paramOrderRequest)
    {
      // super copies the request's unknown fields, so a null request leaves an empty builder.
      super(paramOrderRequest);
      if (paramOrderRequest == null)
        return;
      this.trip = paramOrderRequest.trip;
      this.requester = paramOrderRequest.requester;
      this.reference = paramOrderRequest.reference;
      this.urgent = paramOrderRequest.urgent;
      this.scheduled = paramOrderRequest.scheduled;
      this.requestedAt = paramOrderRequest.requestedAt;
      this.note = paramOrderRequest.note;
      this.channel = paramOrderRequest.channel;
    }

    @Override
    public OrderRequest build()
    {
      // This fails unless trip, requester and reference are all non-null; the check is only for
      // null, so an empty reference string passes.
      checkRequiredFields();
      return new OrderRequest(this);
    }

    public OrderRequest.OrderRequestBuilder setChannel(String paramString)
    {
      this.channel = paramString;
      return this;
    }

    public OrderRequest.OrderRequestBuilder setNote(String paramString)
    {
      this.note = paramString;
      return this;
    }

    /**
     * Setters do no checking, because the required check happens only in build, so they may be
     * called in any order.
     */
    public OrderRequest.OrderRequestBuilder setReference(String paramString)
    {
      this.reference = paramString;
      return this;
    }

    public OrderRequest.OrderRequestBuilder setRequestedAt(Long paramLong)
    {
      this.requestedAt = paramLong;
      return this;
    }

    public OrderRequest.OrderRequestBuilder setRequester(DeviceInfo paramDeviceInfo)
    {
      this.requester = paramDeviceInfo;
      return this;
    }

    public OrderRequest.OrderRequestBuilder setScheduled(Boolean paramBoolean)
    {
      this.scheduled = paramBoolean;
      return this;
    }

    public OrderRequest.OrderRequestBuilder setTrip(TripDetail paramTripDetail)
    {
      this.trip = paramTripDetail;
      return this;
    }

    public OrderRequest.OrderRequestBuilder setUrgent(Boolean paramBoolean)
    {
      // Like every setter here, this returns the builder so that calls can be chained, and null
      // clears the field.
      this.urgent = paramBoolean;
      return this;
    }
  }
}
