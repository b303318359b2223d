/*
 * Wraps one REQUIRED string in an immutable Wire message. The nested builder checks that the
 * string is set before constructing it. equals and a cached hashCode depend on the string alone.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NameValue2
  extends Message
{
  public static final String DEFAULT_NAME = "";
  /**
   * The only field is REQUIRED, so building without it fails in checkRequiredFields. The
   * empty-string default is never applied automatically.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.STRING)
  public final String name;
  
  private NameValue2(NameValueBuilder paramNameValueBuilder)
  {
    this(paramNameValueBuilder.name);
    setBuilder(paramNameValueBuilder);
  }
  
  public NameValue2(String paramString)
  {
    this.name = paramString;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof NameValue2)) {
      return false;
    }
    return equals(this.name, ((NameValue2)paramObject).name);
  }
  
  public int hashCode()
  {
    int j = this.hashCode;
    int i = j;
    if (j == 0)
    {
      if (this.name != null) {
        // Uses String's hash, and an empty name gives 0. A cached 0 counts as not computed, so
        // that case is rehashed on every call.
        j = this.name.hashCode();
      } else {
        j = 0;
      }
      this.hashCode = j;
      i = j;
    }
    return i;
  }
  
  public static final class NameValueBuilder
    extends Message.Builder<NameValue2>
  {
    public String name;
    
    public NameValueBuilder() {}
    
    public NameValueBuilder(NameValue2 paramNameValue2)
    {
      super(paramNameValue2);
      if (paramNameValue2 == null) {
        return;
      }
      this.name = paramNameValue2.name;
    }
    
    public NameValue2 build()
    {
      // Checks the REQUIRED name before the private constructor runs.
      checkRequiredFields();
      return new NameValue2(this);
    }
    
    public NameValueBuilder setName(String paramString)
    {
      this.name = paramString;
      return this;
    }
  }
}
