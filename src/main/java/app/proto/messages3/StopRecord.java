/*
 * Holds an immutable Wire message for a named stop: a nested GeoPoint3 waypoint, UINT32 sequence
 * and count, and an optional enabled flag. The name, waypoint, sequence and count are REQUIRED.
 * The nested builder's build() checks them before the private constructor copies the values in tag
 * order. equals and the cached hashCode cover all five fields, deferring to GeoPoint3 for the
 * waypoint.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StopRecord
  extends Message
{
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
  /**
   * The false default is not applied automatically; an unset enabled field stays null, not false.
   */
  public static final Boolean DEFAULT_ENABLED = Boolean.valueOf(false);
  public static final String DEFAULT_NAME = "";
  public static final Integer DEFAULT_SEQUENCE = Integer.valueOf(0);
  /**
   * Held in a signed Integer although unsigned on the wire, so counts of 2^31 and above read as
   * negative.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.UINT32)
  public final Integer count;
  @ProtoField(tag=5, type=Message.Datatype.BOOL)
  public final Boolean enabled;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.STRING)
  public final String name;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.UINT32)
  public final Integer sequence;
  /**
   * A nested message field with no datatype in its annotation. It is REQUIRED, so a stop cannot be
   * built without a waypoint.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=2)
  public final GeoPoint3 waypoint;
  
  private StopRecord(StopRecordBuilder paramStopRecordBuilder)
  {
    this(paramStopRecordBuilder.name, paramStopRecordBuilder.waypoint, paramStopRecordBuilder.sequence, paramStopRecordBuilder.count, paramStopRecordBuilder.enabled);
    setBuilder(paramStopRecordBuilder);
  }
  
  /**
   * Arguments are positional in tag order: name, waypoint, sequence, count, enabled.
   */
  public StopRecord(String paramString, GeoPoint3 paramGeoPoint3, Integer paramInteger1, Integer paramInteger2, Boolean paramBoolean)
  {
    this.name = paramString;
    this.waypoint = paramGeoPoint3;
    this.sequence = paramInteger1;
    this.count = paramInteger2;
    this.enabled = paramBoolean;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof StopRecord)) {
      return false;
    }
    paramObject = (StopRecord)paramObject;
    // The waypoints are compared with GeoPoint3's equals, so two stops are equal only if their
    // nested points are.
    return (!equals(this.name, ((StopRecord)paramObject).name)) || (!equals(this.waypoint, ((StopRecord)paramObject).waypoint)) || (!equals(this.sequence, ((StopRecord)paramObject).sequence)) || (!equals(this.count, ((StopRecord)paramObject).count)) || (!equals(this.enabled, ((StopRecord)paramObject).enabled)) ? false : true;
  }
  
  /**
   * Computes h = h * 37 + fieldHash in tag order, with null counting 0. For example, enabled=true
   * alone gives 1231 and enabled=false alone gives 1237, which are Boolean's hash values.
   */
  public int hashCode()
  {
    int k = this.hashCode;
    int i = k;
    if (k == 0)
    {
      int j;
      if (this.name != null) {
        j = this.name.hashCode();
      } else {
        j = 0;
      }
      k = j * 37;
      if (this.waypoint != null) {
        j = this.waypoint.hashCode();
      } else {
        j = 0;
      }
      i = (k + j) * 37;
      if (this.sequence != null) {
        j = this.sequence.hashCode();
      } else {
        j = 0;
      }
      k = (i + j) * 37;
      if (this.count != null) {
        j = this.count.hashCode();
      } else {
        j = 0;
      }
      i = (k + j) * 37;
      if (this.enabled != null) {
        j = this.enabled.hashCode();
      } else {
        j = 0;
      }
      k = i + j;
      this.hashCode = k;
      i = k;
    }
    return i;
  }
  
  public static final class StopRecordBuilder
    extends Message.Builder<StopRecord>
  {
    public Integer count;
    public Boolean enabled;
    public String name;
    public Integer sequence;
    public GeoPoint3 waypoint;
    
    public StopRecordBuilder() {}
    
    /**
     * Holds on to the source's waypoint object itself rather than building a new one.
     */
    public StopRecordBuilder(StopRecord paramStopRecord)
    {
      super(paramStopRecord);
      if (paramStopRecord == null) {
        return;
      }
      this.name = paramStopRecord.name;
      this.waypoint = paramStopRecord.waypoint;
      this.sequence = paramStopRecord.sequence;
      this.count = paramStopRecord.count;
      this.enabled = paramStopRecord.enabled;
    }
    
    public StopRecord build()
    {
      // Fails if name, waypoint, sequence or count is null; only enabled may be left unset.
      checkRequiredFields();
      return new StopRecord(this);
    }
    
    public StopRecordBuilder setCount(Integer paramInteger)
    {
      this.count = paramInteger;
      return this;
    }
    
    public StopRecordBuilder setEnabled(Boolean paramBoolean)
    {
      this.enabled = paramBoolean;
      return this;
    }
    
    public StopRecordBuilder setName(String paramString)
    {
      this.name = paramString;
      return this;
    }
    
    public StopRecordBuilder setSequence(Integer paramInteger)
    {
      this.sequence = paramInteger;
      return this;
    }
    
    public StopRecordBuilder setWaypoint(GeoPoint3 paramGeoPoint3)
    {
      this.waypoint = paramGeoPoint3;
      return this;
    }
  }
}
