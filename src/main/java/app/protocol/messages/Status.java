/*
 * Status is an immutable Wire message with three required fields: an int32 code, an int32 severity
 * and a string message. StatusBuilder fills them through chained setters. build() runs Wire's
 * required-field check before handing the builder to the Status(StatusBuilder) constructor, so a
 * built Status has all three set. equals and hashCode compare the fields in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Status extends Message {
  public static final String DEFAULT_MESSAGE = "";
  
  public static final Integer DEFAULT_CODE = Integer.valueOf(0);
  
  /**
   * Aliases DEFAULT_CODE, so severity also defaults to 0; the constructor applies neither default.
   */
  public static final Integer DEFAULT_SEVERITY = DEFAULT_CODE;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
  public final Integer code;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
  public final Integer severity;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
  public final String message;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Status))
      return false; 
    return (equals(this.code, ((Status)other).code) && equals(this.severity, ((Status)other).severity) && equals(this.message, ((Status)other).message));
  }
  
  public int hashCode() {
    int result = this.hashCode;
    // Example: code 2, severity 1 and an empty message gives 2, then 2*37+1=75, then 75*37+0=2775,
    // because an empty String hashes to 0.
    if (result == 0) {
      result = (this.code != null) ? this.code.hashCode() : 0;
      result = result * 37 + ((this.severity != null) ? this.severity.hashCode() : 0);
      result = result * 37 + ((this.message != null) ? this.message.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  /**
   * This public constructor skips the required-field check, so fields built this way can be null.
   */
  public Status(Integer code, Integer severity, String message) {
    this.code = code;
    this.severity = severity;
    this.message = message;
  }
  
  public Status(StatusBuilder builder) {
    this(builder.code, builder.severity, builder.message);
    setBuilder(builder);
  }
  
  public static final class StatusBuilder extends Message.Builder<Status> {
    public Integer code;
    
    public Integer severity;
    
    public String message;
    
    public StatusBuilder() {}
    
    public StatusBuilder(Status status) {
      super(status);
      if (status == null)
        return; 
      this.code = status.code;
      this.severity = status.severity;
      this.message = status.message;
    }
    
    public Status build() {
      checkRequiredFields();
      return new Status(this);
    }
    
    public StatusBuilder setSeverity(Integer severity) {
      this.severity = severity;
      return this;
    }
    
    public StatusBuilder setMessage(String message) {
      this.message = message;
      return this;
    }
    
    public StatusBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }
  }
}
