/*
 * Request2 is an immutable Wire message describing a named request between two RoutePoints over a
 * time span, with a priority and an optional retry count and label. RequestBuilder2 collects the
 * eight fields through chained setters. build() runs Wire's required-field check over the six
 * REQUIRED fields, then the Request2(RequestBuilder2) constructor copies them into final members.
 * Equality and hashing compare all eight fields in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Request2 extends Message {
  public static final String DEFAULT_NAME = "";
  
  public static final String DEFAULT_LABEL = "";
  
  public static final Long DEFAULT_START_TIME = Long.valueOf(0L);
  
  public static final Long DEFAULT_END_TIME = DEFAULT_START_TIME;
  
  public static final Integer DEFAULT_PRIORITY = Integer.valueOf(0);
  
  /**
   * This is the only non-zero default. Like the others, the constructor does not fill it in, so an
   * unset retries stays null.
   */
  public static final Integer DEFAULT_RETRIES = Integer.valueOf(3);
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
  public final String name;
  
  /**
   * UINT64 is carried in a signed Java Long, so wire values above Long.MAX_VALUE read back as
   * negative numbers.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT64)
  public final Long startTime;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT64)
  public final Long endTime;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 4)
  public final RoutePoint origin;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 5)
  public final RoutePoint target;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.INT32)
  public final Integer priority;
  
  /**
   * Tags 7 and 8 are optional and are the only fields build() lets stay null.
   */
  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer retries;
  
  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String label;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Request2))
      return false; 
    return (equals(this.name, ((Request2)other).name) && equals(this.startTime, ((Request2)other).startTime) && equals(this.endTime, ((Request2)other).endTime) && equals(this.origin, ((Request2)other).origin) && equals(this.target, ((Request2)other).target) && equals(this.priority, ((Request2)other).priority) && equals(this.retries, ((Request2)other).retries) && equals(this.label, ((Request2)other).label));
  }
  
  public int hashCode() {
    int result = this.hashCode;
    // Folds the eight fields as result*37 plus the field's hash, using 0 for any null. Example
    // with only priority 1 and retries 3 set and the rest null, as the public constructor allows:
    // 0 through target, then 0*37+1=1, then 1*37+3=40, then 40*37+0=1480.
    if (result == 0) {
      result = (this.name != null) ? this.name.hashCode() : 0;
      result = result * 37 + ((this.startTime != null) ? this.startTime.hashCode() : 0);
      result = result * 37 + ((this.endTime != null) ? this.endTime.hashCode() : 0);
      result = result * 37 + ((this.origin != null) ? this.origin.hashCode() : 0);
      result = result * 37 + ((this.target != null) ? this.target.hashCode() : 0);
      result = result * 37 + ((this.priority != null) ? this.priority.hashCode() : 0);
      result = result * 37 + ((this.retries != null) ? this.retries.hashCode() : 0);
      result = result * 37 + ((this.label != null) ? this.label.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  public Request2(String name, Long startTime, Long endTime, RoutePoint origin, RoutePoint target, Integer priority, Integer retries, String label) {
    this.name = name;
    this.startTime = startTime;
    this.endTime = endTime;
    this.origin = origin;
    this.target = target;
    this.priority = priority;
    this.retries = retries;
    this.label = label;
  }
  
  /**
   * Runs after the fields are set and carries the builder's Wire base-class state into the new
   * message.
   */
  public Request2(RequestBuilder2 builder) {
    this(builder.name, builder.startTime, builder.endTime, builder.origin, builder.target, builder.priority, builder.retries, builder.label);
    setBuilder(builder);
  }
  
  public static final class RequestBuilder2 extends Message.Builder<Request2> {
    public String name;
    
    public Long startTime;
    
    public Long endTime;
    
    public RoutePoint origin;
    
    public RoutePoint target;
    
    public Integer priority;
    
    public Integer retries;
    
    public String label;
    
    public RequestBuilder2() {}
    
    /**
     * Copies every field by reference from an existing request so that a modified copy can be
     * built; a null argument yields an empty builder.
     */
    public RequestBuilder2(Request2 message) {
      super(message);
      if (message == null)
        return; 
      this.name = message.name;
      this.startTime = message.startTime;
      this.endTime = message.endTime;
      this.origin = message.origin;
      this.target = message.target;
      this.priority = message.priority;
      this.retries = message.retries;
      this.label = message.label;
    }
    
    public RequestBuilder2 setPriority(Integer priority) {
      this.priority = priority;
      return this;
    }
    
    public Request2 build() {
      // Must run before construction: if any of name, startTime, endTime, origin, target or
      // priority is unset, no Request2 is created.
      checkRequiredFields();
      return new Request2(this);
    }
    
    public RequestBuilder2 setEndTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }
    
    public RequestBuilder2 setTarget(RoutePoint target) {
      this.target = target;
      return this;
    }
    
    public RequestBuilder2 setName(String name) {
      this.name = name;
      return this;
    }
    
    public RequestBuilder2 setRetries(Integer retries) {
      this.retries = retries;
      return this;
    }
    
    public RequestBuilder2 setStartTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }
    
    public RequestBuilder2 setOrigin(RoutePoint origin) {
      this.origin = origin;
      return this;
    }
    
    public RequestBuilder2 setLabel(String label) {
      this.label = label;
      return this;
    }
  }
}
