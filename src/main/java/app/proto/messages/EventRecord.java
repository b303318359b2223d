/*
 * Immutable Wire protobuf message holding a nested source reference, an event time, type and code,
 * a sequence number and a text message, all of them optional. EventRecordBuilder gathers the
 * values through chained setters, and build passes the builder straight to the message
 * constructor, which copies each field and the builder's unknown fields. Because no field is
 * REQUIRED, build performs no check, and an empty builder yields a message with every field null.
 * equals and hashCode cover all six fields, and the hash is cached after its first computation.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventRecord extends Message
{
  public static final String DEFAULT_MESSAGE = "";
  public static final Long DEFAULT_SEQUENCE = Long.valueOf(0L);
  /**
   * DEFAULT_EVENT_CODE is -1 while DEFAULT_EVENT_TYPE is 0, and DEFAULT_EVENT_TIME reuses
   * DEFAULT_SEQUENCE, so it is 0L. The constructors do not put these in place of null.
   */
  public static final Integer DEFAULT_EVENT_CODE = Integer.valueOf(-1);
  public static final Integer DEFAULT_EVENT_TYPE = Integer.valueOf(0);
  public static final Long DEFAULT_EVENT_TIME = DEFAULT_SEQUENCE;

  @ProtoField(tag=1)
  public final PositionedRef source;

  @ProtoField(tag=2, type=Message.Datatype.INT64)
  public final Long eventTime;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer eventType;

  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer eventCode;

  @ProtoField(tag=5, type=Message.Datatype.INT64)
  public final Long sequence;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String message;

  public EventRecord(EventRecordBuilder paramEventRecordBuilder)
  {
    // The builder declares source last, but it is passed first here to match tag 1 and the
    // parameter order of the field-wise constructor.
    this(paramEventRecordBuilder.source, paramEventRecordBuilder.eventTime, paramEventRecordBuilder.eventType, paramEventRecordBuilder.eventCode, paramEventRecordBuilder.sequence, paramEventRecordBuilder.message);
    setBuilder(paramEventRecordBuilder);
  }

  public EventRecord(PositionedRef paramPositionedRef, Long paramLong1, Integer paramInteger1, Integer paramInteger2, Long paramLong2, String paramString)
  {
    this.source = paramPositionedRef;
    this.eventTime = paramLong1;
    this.eventType = paramInteger1;
    this.eventCode = paramInteger2;
    this.sequence = paramLong2;
    this.message = paramString;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof EventRecord))
      return false;
    EventRecord localEventRecord = (EventRecord)paramObject;
    // The static equals helper is null-safe, and the checks run in tag order, stopping at the
    // first field that differs.
    if ((!equals(this.source, localEventRecord.source)) || (!equals(this.eventTime, localEventRecord.eventTime)) || (!equals(this.eventType, localEventRecord.eventType)) || (!equals(this.eventCode, localEventRecord.eventCode)) || (!equals(this.sequence, localEventRecord.sequence)) || (!equals(this.message, localEventRecord.message)))
      bool = false;
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // The hash starts from source and folds in each later field as 37 times the running value
      // plus that field's hash, with a null field adding 0. For example, only eventType 5 set
      // gives 0, 0, 5, 185, 6845 and finally 253265.
      i = this.source != null ? this.source.hashCode() : 0;
      i = 37 * i + (this.eventTime != null ? this.eventTime.hashCode() : 0);
      i = 37 * i + (this.eventType != null ? this.eventType.hashCode() : 0);
      i = 37 * i + (this.eventCode != null ? this.eventCode.hashCode() : 0);
      i = 37 * i + (this.sequence != null ? this.sequence.hashCode() : 0);
      i = 37 * i + (this.message != null ? this.message.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class EventRecordBuilder extends Message.Builder<EventRecord>
  {
    public Long eventTime;
    public Integer eventType;
    public Integer eventCode;
    public Long sequence;
    public String message;
    public PositionedRef source;

    public EventRecordBuilder()
    {
    }

    public EventRecordBuilder(EventRecord paramEventRecord)
    {
      // super copies the record's unknown fields, so a null record leaves an empty builder.
      super(paramEventRecord);
      if (paramEventRecord == null)
        return;
      this.source = paramEventRecord.source;
      this.eventTime = paramEventRecord.eventTime;
      this.eventType = paramEventRecord.eventType;
      this.eventCode = paramEventRecord.eventCode;
      this.sequence = paramEventRecord.sequence;
      this.message = paramEventRecord.message;
    }

    @Override
    public EventRecord build()
    {
      // There is no checkRequiredFields call, because no field of this message is REQUIRED.
      return new EventRecord(this);
    }

    public EventRecord.EventRecordBuilder setEventCode(Integer paramInteger)
    {
      this.eventCode = paramInteger;
      return this;
    }

    public EventRecord.EventRecordBuilder setEventTime(Long paramLong)
    {
      this.eventTime = paramLong;
      return this;
    }

    public EventRecord.EventRecordBuilder setEventType(Integer paramInteger)
    {
      this.eventType = paramInteger;
      return this;
    }

    public EventRecord.EventRecordBuilder setMessage(String paramString)
    {
      this.message = paramString;
      return this;
    }

    public EventRecord.EventRecordBuilder setSequence(Long paramLong)
    {
      this.sequence = paramLong;
      return this;
    }

    /**
     * The nested message is stored by reference, and null clears it.
     */
    public EventRecord.EventRecordBuilder setSource(PositionedRef paramPositionedRef)
    {
      this.source = paramPositionedRef;
      return this;
    }
  }
}
