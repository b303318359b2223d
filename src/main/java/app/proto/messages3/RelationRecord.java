/*
 * Holds an immutable Wire message with seven fields: a REQUIRED tag string, UINT64 timestamp and
 * UINT32 count, plus optional start, end, level and a RelationType enum. Callers set values on the
 * nested builder. Its build() rejects unset required fields before the private constructor copies
 * them in tag order. equals and the cached hashCode both cover all seven fields in that same
 * order.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.RelationType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RelationRecord
  extends Message
{
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
  public static final Integer DEFAULT_END = Integer.valueOf(0);
  public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
  /**
   * The default relation is kRelationTypeRealTime, but an unset relation field stays null; callers
   * must apply the default themselves.
   */
  public static final RelationType DEFAULT_RELATION = RelationType.kRelationTypeRealTime;
  public static final Integer DEFAULT_START = Integer.valueOf(0);
  public static final String DEFAULT_TAG = "";
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  /**
   * UINT32 fields are held in signed Integers, so wire values of 2^31 and above read as negative.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.UINT32)
  public final Integer count;
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer end;
  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer level;
  @ProtoField(tag=6, type=Message.Datatype.ENUM)
  public final RelationType relation;
  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer start;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.STRING)
  public final String tag;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT64)
  public final Long timestamp;
  
  private RelationRecord(RelationRecordBuilder paramRelationRecordBuilder)
  {
    this(paramRelationRecordBuilder.tag, paramRelationRecordBuilder.timestamp, paramRelationRecordBuilder.count, paramRelationRecordBuilder.start, paramRelationRecordBuilder.end, paramRelationRecordBuilder.relation, paramRelationRecordBuilder.level);
    setBuilder(paramRelationRecordBuilder);
  }
  
  /**
   * Arguments are positional in tag order: tag, timestamp, count, start, end, relation, level. The
   * four Integer slots can be swapped without a compile error.
   */
  public RelationRecord(String paramString, Long paramLong, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, RelationType paramRelationType, Integer paramInteger4)
  {
    this.tag = paramString;
    this.timestamp = paramLong;
    this.count = paramInteger1;
    this.start = paramInteger2;
    this.end = paramInteger3;
    this.relation = paramRelationType;
    this.level = paramInteger4;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof RelationRecord)) {
      return false;
    }
    paramObject = (RelationRecord)paramObject;
    // True only if all seven fields match, compared in tag order; relation is compared through the
    // enum's own equality.
    return (!equals(this.tag, ((RelationRecord)paramObject).tag)) || (!equals(this.timestamp, ((RelationRecord)paramObject).timestamp)) || (!equals(this.count, ((RelationRecord)paramObject).count)) || (!equals(this.start, ((RelationRecord)paramObject).start)) || (!equals(this.end, ((RelationRecord)paramObject).end)) || (!equals(this.relation, ((RelationRecord)paramObject).relation)) || (!equals(this.level, ((RelationRecord)paramObject).level)) ? false : true;
  }
  
  /**
   * Computes h = h * 37 + fieldHash in tag order, with null counting 0 and int wrap-around. For
   * example, count=2 with the rest null gives 2 * 37^4 = 3748322.
   */
  public int hashCode()
  {
    int n = this.hashCode;
    int i = n;
    if (n == 0)
    {
      int j;
      if (this.tag != null) {
        j = this.tag.hashCode();
      } else {
        j = 0;
      }
      n = j * 37;
      if (this.timestamp != null) {
        j = this.timestamp.hashCode();
      } else {
        j = 0;
      }
      i = (n + j) * 37;
      if (this.count != null) {
        j = this.count.hashCode();
      } else {
        j = 0;
      }
      n = (i + j) * 37;
      if (this.start != null) {
        j = this.start.hashCode();
      } else {
        j = 0;
      }
      i = (n + j) * 37;
      if (this.end != null) {
        j = this.end.hashCode();
      } else {
        j = 0;
      }
      n = (i + j) * 37;
      if (this.relation != null) {
        // Enum hashCode is identity-based, so this part of the hash can change from one JVM run to
        // the next.
        j = this.relation.hashCode();
      } else {
        j = 0;
      }
      i = (n + j) * 37;
      if (this.level != null) {
        j = this.level.hashCode();
      } else {
        j = 0;
      }
      n = i + j;
      this.hashCode = n;
      i = n;
    }
    return i;
  }
  
  public static final class RelationRecordBuilder
    extends Message.Builder<RelationRecord>
  {
    public Integer count;
    public Integer end;
    public Integer level;
    public RelationType relation;
    public Integer start;
    public String tag;
    public Long timestamp;
    
    public RelationRecordBuilder() {}
    
    /**
     * Copies all seven values from the source for editing; a null source leaves the builder empty.
     */
    public RelationRecordBuilder(RelationRecord paramRelationRecord)
    {
      super(paramRelationRecord);
      if (paramRelationRecord == null) {
        return;
      }
      this.tag = paramRelationRecord.tag;
      this.timestamp = paramRelationRecord.timestamp;
      this.count = paramRelationRecord.count;
      this.start = paramRelationRecord.start;
      this.end = paramRelationRecord.end;
      this.relation = paramRelationRecord.relation;
      this.level = paramRelationRecord.level;
    }
    
    public RelationRecord build()
    {
      // Fails when tag, timestamp or count is still null, before any message is created.
      checkRequiredFields();
      return new RelationRecord(this);
    }
    
    public RelationRecordBuilder setCount(Integer paramInteger)
    {
      this.count = paramInteger;
      return this;
    }
    
    public RelationRecordBuilder setEnd(Integer paramInteger)
    {
      this.end = paramInteger;
      return this;
    }
    
    public RelationRecordBuilder setLevel(Integer paramInteger)
    {
      this.level = paramInteger;
      return this;
    }
    
    public RelationRecordBuilder setRelation(RelationType paramRelationType)
    {
      this.relation = paramRelationType;
      return this;
    }
    
    public RelationRecordBuilder setStart(Integer paramInteger)
    {
      this.start = paramInteger;
      return this;
    }
    
    public RelationRecordBuilder setTag(String paramString)
    {
      this.tag = paramString;
      return this;
    }
    
    public RelationRecordBuilder setTimestamp(Long paramLong)
    {
      this.timestamp = paramLong;
      return this;
    }
  }
}
