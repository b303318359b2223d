/*
 * Response2 is an immutable Wire message holding a required id and body, optional nested Batch and
 * Report messages, optional int32 code and flags, and two repeated lists of RouteSegment items and
 * Status entries. ResponseBuilder gathers the fields, and its list setters pass through
 * checkForNulls. build() runs Wire's required-field check before the constructor wraps both lists
 * with immutableCopyOf. equals and hashCode walk all eight fields in tag order, so nested messages
 * take part through their own equals and hashCode.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Response2 extends Message {
  public static final String DEFAULT_BODY = "";
  
  public static final Long DEFAULT_ID = Long.valueOf(0L);
  
  public static final List<RouteSegment> DEFAULT_ITEMS = Collections.emptyList();
  
  /**
   * The code default is -1, not 0. DEFAULT_FLAGS reuses this same Integer instance, so flags also
   * defaults to -1. The constructor applies neither.
   */
  public static final Integer DEFAULT_CODE = Integer.valueOf(-1);
  
  public static final Integer DEFAULT_FLAGS = DEFAULT_CODE;
  
  public static final List<Status> DEFAULT_STATUSES = Collections.emptyList();
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
  public final Long id;
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
  public final String body;
  
  /**
   * Stored by reference; the whole Batch, lists included, is compared and hashed through
   * Batch.equals and Batch.hashCode.
   */
  @ProtoField(tag = 3)
  public final Batch batch;
  
  @ProtoField(label = Message.Label.REPEATED, messageType = RouteSegment.class, tag = 4)
  public final List<RouteSegment> items;
  
  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer code;
  
  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer flags;
  
  @ProtoField(label = Message.Label.REPEATED, messageType = Status.class, tag = 7)
  public final List<Status> statuses;
  
  @ProtoField(tag = 8)
  public final Report report;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Response2))
      return false; 
    return (equals(this.id, ((Response2)other).id) && equals(this.body, ((Response2)other).body) && equals(this.batch, ((Response2)other).batch) && equals(this.items, ((Response2)other).items) && equals(this.code, ((Response2)other).code) && equals(this.flags, ((Response2)other).flags) && equals(this.statuses, ((Response2)other).statuses) && equals(this.report, ((Response2)other).report));
  }
  
  public int hashCode() {
    int result = this.hashCode;
    // int multiplication wraps silently. Example with id 7, body empty and everything else absent
    // or empty: 7, then 259, 9583, 354572 (empty items add 1), then 13119164 and 485409068. The
    // statuses step gives 17960135517, which wraps to 780266333. The report step then wraps to
    // -1194916751.
    if (result == 0) {
      result = (this.id != null) ? this.id.hashCode() : 0;
      result = result * 37 + ((this.body != null) ? this.body.hashCode() : 0);
      result = result * 37 + ((this.batch != null) ? this.batch.hashCode() : 0);
      // absent repeated fields hash as 1
      result = result * 37 + ((this.items != null) ? this.items.hashCode() : 1);
      result = result * 37 + ((this.code != null) ? this.code.hashCode() : 0);
      result = result * 37 + ((this.flags != null) ? this.flags.hashCode() : 0);
      result = result * 37 + ((this.statuses != null) ? this.statuses.hashCode() : 1);
      result = result * 37 + ((this.report != null) ? this.report.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  public Response2(Long id, String body, Batch batch, List<RouteSegment> items, Integer code, Integer flags, List<Status> statuses, Report report) {
    this.id = id;
    this.body = body;
    this.batch = batch;
    this.items = immutableCopyOf(items);
    this.code = code;
    this.flags = flags;
    this.statuses = immutableCopyOf(statuses);
    this.report = report;
  }
  
  public Response2(ResponseBuilder builder) {
    this(builder.id, builder.body, builder.batch, builder.items, builder.code, builder.flags, builder.statuses, builder.report);
    setBuilder(builder);
  }
  
  public static final class ResponseBuilder extends Message.Builder<Response2> {
    public Long id;
    
    public String body;
    
    public Batch batch;
    
    public List<RouteSegment> items;
    
    public Integer code;
    
    public Integer flags;
    
    public List<Status> statuses;
    
    public Report report;
    
    public ResponseBuilder() {}
    
    public ResponseBuilder(Response2 response) {
      super(response);
      if (response == null)
        return; 
      this.id = response.id;
      this.body = response.body;
      this.batch = response.batch;
      // Only the two lists go through copyOf; batch and report are shared by reference.
      this.items = copyOf(response.items);
      this.code = response.code;
      this.flags = response.flags;
      this.statuses = copyOf(response.statuses);
      this.report = response.report;
    }
    
    public ResponseBuilder setFlags(Integer flags) {
      this.flags = flags;
      return this;
    }
    
    public ResponseBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }
    
    public ResponseBuilder setReport(Report report) {
      this.report = report;
      return this;
    }
    
    /**
     * Like setItems, the list goes through checkForNulls before the builder keeps it.
     */
    public ResponseBuilder setStatuses(List<Status> statuses) {
      this.statuses = checkForNulls(statuses);
      return this;
    }
    
    public ResponseBuilder setId(Long id) {
      this.id = id;
      return this;
    }
    
    public ResponseBuilder setBody(String body) {
      this.body = body;
      return this;
    }
    
    public ResponseBuilder setBatch(Batch batch) {
      this.batch = batch;
      return this;
    }
    
    public ResponseBuilder setItems(List<RouteSegment> items) {
      this.items = checkForNulls(items);
      return this;
    }
    
    public Response2 build() {
      // id and body are REQUIRED, so a builder missing either fails here before any Response2
      // exists.
      checkRequiredFields();
      return new Response2(this);
    }
  }
}
