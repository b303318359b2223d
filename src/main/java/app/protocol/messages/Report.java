/*
 * Report is an immutable Wire message with an int64 start and total and two repeated
 * nested-message lists: rows of PointHolder and cells of RouteAnchor. ReportBuilder collects
 * values, passing each list through checkForNulls. Because every field is optional, build()
 * constructs the Report without a required-field check. The constructor stores both lists through
 * immutableCopyOf, and equals and hashCode cover all four fields in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Report extends Message {
  public static final Long DEFAULT_STARTED_AT = Long.valueOf(0L);
  
  public static final List<PointHolder> DEFAULT_ROWS = Collections.emptyList();
  
  /**
   * Shares the same Long instance as DEFAULT_STARTED_AT, so both defaults are 0.
   */
  public static final Long DEFAULT_TOTAL = DEFAULT_STARTED_AT;
  
  public static final List<RouteAnchor> DEFAULT_CELLS = Collections.emptyList();
  
  @ProtoField(tag = 1, type = Message.Datatype.INT64)
  public final Long startedAt;
  
  /**
   * REPEATED without PACKED, so each PointHolder is written as its own tag-2 entry.
   */
  @ProtoField(label = Message.Label.REPEATED, messageType = PointHolder.class, tag = 2)
  public final List<PointHolder> rows;
  
  @ProtoField(tag = 3, type = Message.Datatype.INT64)
  public final Long total;
  
  @ProtoField(label = Message.Label.REPEATED, messageType = RouteAnchor.class, tag = 4)
  public final List<RouteAnchor> cells;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Report))
      return false; 
    return (equals(this.startedAt, ((Report)other).startedAt) && equals(this.rows, ((Report)other).rows) && equals(this.total, ((Report)other).total) && equals(this.cells, ((Report)other).cells));
  }
  
  public int hashCode() {
    int result = this.hashCode;
    // Null scalars add 0 and null lists add 1. Example: startedAt 5, rows empty, total null and
    // cells empty gives 5, then 5*37+1=186, then 186*37+0=6882, then 6882*37+1=254635.
    if (result == 0) {
      result = (this.startedAt != null) ? this.startedAt.hashCode() : 0;
      // absent repeated fields hash as 1
      result = result * 37 + ((this.rows != null) ? this.rows.hashCode() : 1);
      result = result * 37 + ((this.total != null) ? this.total.hashCode() : 0);
      result = result * 37 + ((this.cells != null) ? this.cells.hashCode() : 1);
      this.hashCode = result;
    } 
    return result;
  }
  
  public Report(Long startedAt, List<PointHolder> rows, Long total, List<RouteAnchor> cells) {
    this.startedAt = startedAt;
    this.rows = immutableCopyOf(rows);
    this.total = total;
    this.cells = immutableCopyOf(cells);
  }
  
  public Report(ReportBuilder builder) {
    this(builder.startedAt, builder.rows, builder.total, builder.cells);
    setBuilder(builder);
  }
  
  public static final class ReportBuilder extends Message.Builder<Report> {
    public Long startedAt;
    
    public List<PointHolder> rows;
    
    public Long total;
    
    public List<RouteAnchor> cells;
    
    public ReportBuilder() {}
    
    /**
     * The lists pass through copyOf, while the two Long fields are assigned directly.
     */
    public ReportBuilder(Report report) {
      super(report);
      if (report == null)
        return; 
      this.startedAt = report.startedAt;
      this.rows = copyOf(report.rows);
      this.total = report.total;
      this.cells = copyOf(report.cells);
    }
    
    public ReportBuilder setStartedAt(Long startedAt) {
      this.startedAt = startedAt;
      return this;
    }
    
    public ReportBuilder setRows(List<PointHolder> rows) {
      this.rows = checkForNulls(rows);
      return this;
    }
    
    public ReportBuilder setTotal(Long total) {
      this.total = total;
      return this;
    }
    
    public Report build() {
      return new Report(this);
    }
    
    public ReportBuilder setCells(List<RouteAnchor> cells) {
      this.cells = checkForNulls(cells);
      return this;
    }
  }
}
