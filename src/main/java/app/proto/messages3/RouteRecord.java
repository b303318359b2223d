/*
 * Holds an immutable Wire message for a timestamped, sequenced list of GeoPoint3 points, plus
 * optional flags, mode, label and version. The nested builder collects values. build() requires
 * timestamp and sequence, and the private constructor stores the points through immutableCopyOf.
 * equals and the cached hashCode cover all seven fields in tag order, including the point list.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteRecord
  extends Message
{
  public static final String DEFAULT_LABEL = "";
  /**
   * An empty list default for callers reading absent points; the constructor does not apply it.
   */
  public static final List<GeoPoint3> DEFAULT_POINTS = Collections.emptyList();
  public static final Integer DEFAULT_SEQUENCE = Integer.valueOf(0);
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  /**
   * Flags, mode and version all reuse the boxed 0 of DEFAULT_SEQUENCE.
   */
  public static final Integer DEFAULT_FLAGS = DEFAULT_SEQUENCE;
  public static final Integer DEFAULT_MODE = DEFAULT_FLAGS;
  public static final Integer DEFAULT_VERSION = DEFAULT_MODE;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.INT64)
  public final Long timestamp;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.INT32)
  public final Integer sequence;
  /**
   * A REPEATED field holding nested GeoPoint3 messages, compared and hashed through the List's own
   * equals and hashCode.
   */
  @ProtoField(label=Message.Label.REPEATED, messageType=GeoPoint3.class, tag=3)
  public final List<GeoPoint3> points;
  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer flags;
  @ProtoField(tag=5, type=Message.Datatype.INT32)
  public final Integer mode;
  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String label;
  @ProtoField(tag=7, type=Message.Datatype.INT32)
  public final Integer version;
  
  private RouteRecord(RouteRecordBuilder paramRouteRecordBuilder)
  {
    this(paramRouteRecordBuilder.timestamp, paramRouteRecordBuilder.sequence, paramRouteRecordBuilder.points, paramRouteRecordBuilder.flags, paramRouteRecordBuilder.mode, paramRouteRecordBuilder.label, paramRouteRecordBuilder.version);
    setBuilder(paramRouteRecordBuilder);
  }
  
  public RouteRecord(Long paramLong1, Integer paramInteger1, List<GeoPoint3> paramList, Integer paramInteger2, Integer paramInteger3, String paramString, Integer paramInteger4)
  {
    this.timestamp = paramLong1;
    this.sequence = paramInteger1;
    // The list goes through immutableCopyOf rather than being assigned directly, unlike the scalar
    // fields.
    this.points = Message.immutableCopyOf(paramList);
    this.flags = paramInteger2;
    this.mode = paramInteger3;
    this.label = paramString;
    this.version = paramInteger4;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof RouteRecord)) {
      return false;
    }
    paramObject = (RouteRecord)paramObject;
    // The points lists are compared as whole lists, so the same points in a different order do not
    // count as equal.
    return (!equals(this.timestamp, ((RouteRecord)paramObject).timestamp)) || (!equals(this.sequence, ((RouteRecord)paramObject).sequence)) || (!equals(this.points, ((RouteRecord)paramObject).points)) || (!equals(this.flags, ((RouteRecord)paramObject).flags)) || (!equals(this.mode, ((RouteRecord)paramObject).mode)) || (!equals(this.label, ((RouteRecord)paramObject).label)) || (!equals(this.version, ((RouteRecord)paramObject).version)) ? false : true;
  }
  
  public int hashCode()
  {
    int n = this.hashCode;
    int i = n;
    if (n == 0)
    {
      int j;
      if (this.timestamp != null) {
        j = this.timestamp.hashCode();
      } else {
        j = 0;
      }
      n = j * 37;
      if (this.sequence != null) {
        j = this.sequence.hashCode();
      } else {
        j = 0;
      }
      i = (n + j) * 37;
      // A null list counts as 1, the hash the List contract gives an empty list, so null and empty
      // points hash alike.
      if (this.points != null) {
        j = this.points.hashCode();
      } else {
        j = 1;
      }
      // For example, timestamp=1, sequence=0 and every other field null gives (1 * 37 + 0) * 37 +
      // 1 = 1370 for the first three fields, before the last four multiply it by 37^4.
      n = (i + j) * 37;
      if (this.flags != null) {
        j = this.flags.hashCode();
      } else {
        j = 0;
      }
      i = (n + j) * 37;
      if (this.mode != null) {
        j = this.mode.hashCode();
      } else {
        j = 0;
      }
      n = (i + j) * 37;
      if (this.label != null) {
        j = this.label.hashCode();
      } else {
        j = 0;
      }
      i = (n + j) * 37;
      if (this.version != null) {
        j = this.version.hashCode();
      } else {
        j = 0;
      }
      n = i + j;
      this.hashCode = n;
      i = n;
    }
    return i;
  }
  
  public static final class RouteRecordBuilder
    extends Message.Builder<RouteRecord>
  {
    public String label;
    public List<GeoPoint3> points;
    public Integer sequence;
    public Integer version;
    public Long timestamp;
    public Integer flags;
    public Integer mode;
    
    public RouteRecordBuilder() {}
    
    public RouteRecordBuilder(RouteRecord paramRouteRecord)
    {
      super(paramRouteRecord);
      if (paramRouteRecord == null) {
        return;
      }
      this.timestamp = paramRouteRecord.timestamp;
      this.sequence = paramRouteRecord.sequence;
      // The builder takes its list through copyOf, so later changes to the builder's list go
      // through a separate list.
      this.points = Message.copyOf(paramRouteRecord.points);
      this.flags = paramRouteRecord.flags;
      this.mode = paramRouteRecord.mode;
      this.label = paramRouteRecord.label;
      this.version = paramRouteRecord.version;
    }
    
    public RouteRecord build()
    {
      // Fails when timestamp or sequence is null; an absent points list is allowed.
      checkRequiredFields();
      return new RouteRecord(this);
    }
    
    public RouteRecordBuilder setFlags(Integer paramInteger)
    {
      this.flags = paramInteger;
      return this;
    }
    
    public RouteRecordBuilder setLabel(String paramString)
    {
      this.label = paramString;
      return this;
    }
    
    public RouteRecordBuilder setMode(Integer paramInteger)
    {
      this.mode = paramInteger;
      return this;
    }
    
    /**
     * The list passes through checkForNulls before it is stored, which screens out null elements
     * at set time rather than at build or encode.
     */
    public RouteRecordBuilder setPoints(List<GeoPoint3> paramList)
    {
      this.points = Message.Builder.checkForNulls(paramList);
      return this;
    }
    
    public RouteRecordBuilder setSequence(Integer paramInteger)
    {
      this.sequence = paramInteger;
      return this;
    }
    
    public RouteRecordBuilder setTimestamp(Long paramLong)
    {
      this.timestamp = paramLong;
      return this;
    }
    
    public RouteRecordBuilder setVersion(Integer paramInteger)
    {
      this.version = paramInteger;
      return this;
    }
  }
}
