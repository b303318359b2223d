/*
 * Immutable Wire protobuf message holding an optional nested LocationInfo anchor, an enum point
 * type, two raw byte payloads and an int64 timestamp. PointRecordBuilder gathers values with
 * chained setters, and build passes the builder straight to the constructor, which copies each
 * field and the builder's unknown fields. No field is REQUIRED, so an empty builder builds a
 * message with every field null. equals and hashCode cover all five fields, and the hash is cached
 * once computed.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.PointType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PointRecord extends Message
{
  public static final PointType DEFAULT_POINT_TYPE = PointType.BREAKOUT;
  /**
   * Both byte defaults are ByteString.EMPTY, but unset fields stay null in the message, so an
   * unset payload and an empty payload are not equal.
   */
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  public static final ByteString DEFAULT_EXTRA = ByteString.EMPTY;

  @ProtoField(tag=1)
  public final LocationInfo anchor;

  @ProtoField(tag=2, type=Message.Datatype.ENUM)
  public final PointType pointType;

  /**
   * The BYTES field is held as an okio ByteString, which is immutable, so the message and its
   * builder can share one instance.
   */
  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString data;

  @ProtoField(tag=4, type=Message.Datatype.INT64)
  public final Long timestamp;

  @ProtoField(tag=5, type=Message.Datatype.BYTES)
  public final ByteString extra;

  public PointRecord(PointRecordBuilder paramPointRecordBuilder)
  {
    this(paramPointRecordBuilder.anchor, paramPointRecordBuilder.pointType, paramPointRecordBuilder.data, paramPointRecordBuilder.timestamp, paramPointRecordBuilder.extra);
    setBuilder(paramPointRecordBuilder);
  }

  public PointRecord(LocationInfo paramLocationInfo, PointType paramPointType, ByteString paramByteString1, Long paramLong, ByteString paramByteString2)
  {
    this.anchor = paramLocationInfo;
    this.pointType = paramPointType;
    this.data = paramByteString1;
    this.timestamp = paramLong;
    this.extra = paramByteString2;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof PointRecord))
      return false;
    PointRecord localPointRecord = (PointRecord)paramObject;
    // ByteString equality compares contents, so two records whose payloads were created separately
    // but hold the same bytes are equal.
    if ((!equals(this.anchor, localPointRecord.anchor)) || (!equals(this.pointType, localPointRecord.pointType)) || (!equals(this.data, localPointRecord.data)) || (!equals(this.timestamp, localPointRecord.timestamp)) || (!equals(this.extra, localPointRecord.extra)))
      bool = false;
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.anchor != null ? this.anchor.hashCode() : 0;
      i = 37 * i + (this.pointType != null ? this.pointType.hashCode() : 0);
      // ByteString hashes its contents, which keeps this hash consistent with the content-based
      // equality above.
      i = 37 * i + (this.data != null ? this.data.hashCode() : 0);
      i = 37 * i + (this.timestamp != null ? this.timestamp.hashCode() : 0);
      i = 37 * i + (this.extra != null ? this.extra.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class PointRecordBuilder extends Message.Builder<PointRecord>
  {
    public LocationInfo anchor;
    public PointType pointType;
    public ByteString data;
    public Long timestamp;
    public ByteString extra;

    public PointRecordBuilder()
    {
    }

    public PointRecordBuilder(PointRecord paramPointRecord)
    {
      // super copies the record's unknown fields, so a null record leaves every builder field
      // null.
      super(paramPointRecord);
      if (paramPointRecord == null)
        return;
      this.anchor = paramPointRecord.anchor;
      this.pointType = paramPointRecord.pointType;
      this.data = paramPointRecord.data;
      this.timestamp = paramPointRecord.timestamp;
      this.extra = paramPointRecord.extra;
    }

    @Override
    public PointRecord build()
    {
      // There is no checkRequiredFields call, because this message has no REQUIRED field to
      // verify.
      return new PointRecord(this);
    }

    public PointRecord.PointRecordBuilder setAnchor(LocationInfo paramLocationInfo)
    {
      this.anchor = paramLocationInfo;
      return this;
    }

    public PointRecord.PointRecordBuilder setData(ByteString paramByteString)
    {
      this.data = paramByteString;
      return this;
    }

    public PointRecord.PointRecordBuilder setExtra(ByteString paramByteString)
    {
      // The payload is stored as given, without checking its length or contents, and null clears
      // it.
      this.extra = paramByteString;
      return this;
    }

    public PointRecord.PointRecordBuilder setPointType(PointType paramPointType)
    {
      this.pointType = paramPointType;
      return this;
    }

    public PointRecord.PointRecordBuilder setTimestamp(Long paramLong)
    {
      this.timestamp = paramLong;
      return this;
    }
  }
}
