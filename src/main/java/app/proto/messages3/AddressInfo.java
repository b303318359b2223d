/*
 * Holds an immutable Wire protocol-buffer message with seven optional fields: four INT32 numbers
 * and three strings, each tied to a tag by its ProtoField annotation. Callers fill the nested
 * builder through chained setters, and build() passes the values to the private constructor. The
 * public positional constructor can also be called directly. equals and hashCode both walk the
 * fields in tag order, so a new field has to be added to both.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddressInfo
  extends Message
{
  /**
   * These defaults are for reading absent fields; neither constructor applies them, so an unset
   * field stays null.
   */
  public static final Integer DEFAULT_CODE = Integer.valueOf(0);
  public static final String DEFAULT_DETAIL = "";
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
  public static final Integer DEFAULT_PRIORITY = Integer.valueOf(0);
  public static final String DEFAULT_SUMMARY = "";
  public static final String DEFAULT_TITLE = "";
  /**
   * Fields are declared in a different order from their tags; the constructors, equals and
   * hashCode go by tag, from 1 (code) to 7 (priority).
   */
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer code;
  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String detail;
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer index;
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer level;
  @ProtoField(tag=7, type=Message.Datatype.INT32)
  public final Integer priority;
  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String summary;
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String title;
  
  private AddressInfo(AddressInfoBuilder paramAddressInfoBuilder)
  {
    this(paramAddressInfoBuilder.code, paramAddressInfoBuilder.level, paramAddressInfoBuilder.index, paramAddressInfoBuilder.title, paramAddressInfoBuilder.summary, paramAddressInfoBuilder.detail, paramAddressInfoBuilder.priority);
    setBuilder(paramAddressInfoBuilder);
  }
  
  /**
   * Arguments are positional in tag order, so swapping two Integer or two String arguments still
   * compiles but stores the values in the wrong fields.
   */
  public AddressInfo(Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, String paramString1, String paramString2, String paramString3, Integer paramInteger4)
  {
    this.code = paramInteger1;
    this.level = paramInteger2;
    this.index = paramInteger3;
    this.title = paramString1;
    this.summary = paramString2;
    this.detail = paramString3;
    this.priority = paramInteger4;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof AddressInfo)) {
      return false;
    }
    paramObject = (AddressInfo)paramObject;
    // True only when all seven fields match under the base class's equals helper; the first
    // mismatch gives false.
    return (!equals(this.code, ((AddressInfo)paramObject).code)) || (!equals(this.level, ((AddressInfo)paramObject).level)) || (!equals(this.index, ((AddressInfo)paramObject).index)) || (!equals(this.title, ((AddressInfo)paramObject).title)) || (!equals(this.summary, ((AddressInfo)paramObject).summary)) || (!equals(this.detail, ((AddressInfo)paramObject).detail)) || (!equals(this.priority, ((AddressInfo)paramObject).priority)) ? false : true;
  }
  
  /**
   * Computes h = h * 37 + fieldHash in tag order, with null fields counting 0 and int overflow
   * wrapping. For example, code=1 with every other field null gives 37^6 = 2565726409, which wraps
   * to -1729240887.
   */
  public int hashCode()
  {
    int k = this.hashCode;
    int i = k;
    // A cached 0 means the hash has not been computed yet. A message whose hash really is 0, such
    // as one with all fields null, is recomputed on every call.
    if (k == 0)
    {
      int n;
      if (this.code != null) {
        n = this.code.hashCode();
      } else {
        n = 0;
      }
      k = n * 37;
      if (this.level != null) {
        n = this.level.hashCode();
      } else {
        n = 0;
      }
      i = (k + n) * 37;
      if (this.index != null) {
        n = this.index.hashCode();
      } else {
        n = 0;
      }
      k = (i + n) * 37;
      if (this.title != null) {
        n = this.title.hashCode();
      } else {
        n = 0;
      }
      i = (k + n) * 37;
      if (this.summary != null) {
        n = this.summary.hashCode();
      } else {
        n = 0;
      }
      k = (i + n) * 37;
      if (this.detail != null) {
        n = this.detail.hashCode();
      } else {
        n = 0;
      }
      i = (k + n) * 37;
      if (this.priority != null) {
        n = this.priority.hashCode();
      } else {
        n = 0;
      }
      k = i + n;
      this.hashCode = k;
      i = k;
    }
    return i;
  }
  
  public static final class AddressInfoBuilder
    extends Message.Builder<AddressInfo>
  {
    public Integer code;
    public String detail;
    public Integer index;
    public Integer level;
    public Integer priority;
    public String summary;
    public String title;
    
    public AddressInfoBuilder() {}
    
    /**
     * Seeds the builder from an existing message so it can be edited into a new one; passing null
     * leaves every field null.
     */
    public AddressInfoBuilder(AddressInfo paramAddressInfo)
    {
      super(paramAddressInfo);
      if (paramAddressInfo == null) {
        return;
      }
      this.code = paramAddressInfo.code;
      this.level = paramAddressInfo.level;
      this.index = paramAddressInfo.index;
      this.title = paramAddressInfo.title;
      this.summary = paramAddressInfo.summary;
      this.detail = paramAddressInfo.detail;
      this.priority = paramAddressInfo.priority;
    }
    
    /**
     * Calls no checkRequiredFields, since no field is REQUIRED, so an empty builder still builds.
     */
    public AddressInfo build()
    {
      return new AddressInfo(this);
    }
    
    /**
     * Each setter stores its argument, null included, and returns this for chaining.
     */
    public AddressInfoBuilder setCode(Integer paramInteger)
    {
      this.code = paramInteger;
      return this;
    }
    
    public AddressInfoBuilder setDetail(String paramString)
    {
      this.detail = paramString;
      return this;
    }
    
    public AddressInfoBuilder setIndex(Integer paramInteger)
    {
      this.index = paramInteger;
      return this;
    }
    
    public AddressInfoBuilder setLevel(Integer paramInteger)
    {
      this.level = paramInteger;
      return this;
    }
    
    public AddressInfoBuilder setPriority(Integer paramInteger)
    {
      this.priority = paramInteger;
      return this;
    }
    
    public AddressInfoBuilder setSummary(String paramString)
    {
      this.summary = paramString;
      return this;
    }
    
    public AddressInfoBuilder setTitle(String paramString)
    {
      this.title = paramString;
      return this;
    }
  }
}
