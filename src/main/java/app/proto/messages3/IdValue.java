/*
 * Wraps one REQUIRED UINT64 value in an immutable Wire message. The nested builder checks that the
 * value is set before constructing it. equals and a cached hashCode depend on that value alone.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IdValue
  extends Message
{
  public static final Long DEFAULT_VALUE = Long.valueOf(0L);
  /**
   * The value is unsigned on the wire but held in a signed Long, so values of 2^63 and above read
   * as negative.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT64)
  public final Long value;
  
  private IdValue(IdValueBuilder paramIdValueBuilder)
  {
    this(paramIdValueBuilder.value);
    setBuilder(paramIdValueBuilder);
  }
  
  public IdValue(Long paramLong)
  {
    this.value = paramLong;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof IdValue)) {
      return false;
    }
    return equals(this.value, ((IdValue)paramObject).value);
  }
  
  public int hashCode()
  {
    int j = this.hashCode;
    int i = j;
    if (j == 0)
    {
      if (this.value != null) {
        // Uses Long's hash, so value=5 hashes to 5. A result of 0 is recomputed on each call.
        j = this.value.hashCode();
      } else {
        j = 0;
      }
      this.hashCode = j;
      i = j;
    }
    return i;
  }
  
  public static final class IdValueBuilder
    extends Message.Builder<IdValue>
  {
    public Long value;
    
    public IdValueBuilder() {}
    
    public IdValueBuilder(IdValue paramIdValue)
    {
      super(paramIdValue);
      if (paramIdValue == null) {
        return;
      }
      this.value = paramIdValue.value;
    }
    
    public IdValue build()
    {
      // Enforces that the REQUIRED value is set before constructing the message.
      checkRequiredFields();
      return new IdValue(this);
    }
    
    public IdValueBuilder setValue(Long paramLong)
    {
      this.value = paramLong;
      return this;
    }
  }
}
