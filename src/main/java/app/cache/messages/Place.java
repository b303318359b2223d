/*
 * Place is an immutable Wire protobuf message with a required int32 code, an optional name and an
 * optional int64 update time, built through the nested PlaceBuilder. A caller fills the builder
 * with chained setters, and build checks the required code before the builder's values and unknown
 * fields are copied into the message. Equality compares all three fields, and the hash is computed
 * once and then cached.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Place extends Message
{
  /**
   * These defaults are not applied by the constructors, so a field left unset on the builder stays
   * null in the message.
   */
  public static final Integer DEFAULT_PLACE_CODE = Integer.valueOf(0);
  public static final String DEFAULT_PLACE_NAME = "";
  public static final Long DEFAULT_UPDATED_AT = Long.valueOf(0L);

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer placeCode;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String placeName;

  @ProtoField(tag=3, type=Message.Datatype.INT64)
  public final Long updatedAt;

  public Place(PlaceBuilder paramPlaceBuilder)
  {
    this(paramPlaceBuilder.placeCode, paramPlaceBuilder.placeName, paramPlaceBuilder.updatedAt);
    setBuilder(paramPlaceBuilder);
  }

  public Place(Integer paramInteger, String paramString, Long paramLong)
  {
    this.placeCode = paramInteger;
    this.placeName = paramString;
    this.updatedAt = paramLong;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof Place))
      return false;
    Place localPlace = (Place)paramObject;
    // The static equals helper is null-safe, so two places with the same fields left null compare
    // equal.
    if ((!equals(this.placeCode, localPlace.placeCode)) || (!equals(this.placeName, localPlace.placeName)) || (!equals(this.updatedAt, localPlace.updatedAt)))
      bool = false;
    return bool;
  }

  @Override
  public int hashCode()
  {
    // A cached value of 0 means not yet computed; for example, code 1 with the other fields null
    // gives 1, then 37, then 1369.
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.placeCode != null ? this.placeCode.hashCode() : 0;
      i = 37 * i + (this.placeName != null ? this.placeName.hashCode() : 0);
      i = 37 * i + (this.updatedAt != null ? this.updatedAt.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class PlaceBuilder extends Message.Builder<Place>
  {
    public Integer placeCode;
    public String placeName;
    public Long updatedAt;

    public PlaceBuilder()
    {
    }

    public PlaceBuilder(Place paramPlace)
    {
      // super copies any unknown fields and is called before the null check, so a null place
      // yields an empty builder.
      super(paramPlace);
      if (paramPlace == null)
        return;
      this.placeCode = paramPlace.placeCode;
      this.placeName = paramPlace.placeName;
      this.updatedAt = paramPlace.updatedAt;
    }

    @Override
    public Place build()
    {
      // This fails while placeCode is still null, because tag 1 is REQUIRED.
      checkRequiredFields();
      return new Place(this);
    }

    public Place.PlaceBuilder setPlaceCode(Integer paramInteger)
    {
      this.placeCode = paramInteger;
      return this;
    }

    public Place.PlaceBuilder setPlaceName(String paramString)
    {
      this.placeName = paramString;
      return this;
    }

    public Place.PlaceBuilder setUpdatedAt(Long paramLong)
    {
      this.updatedAt = paramLong;
      return this;
    }
  }
}
