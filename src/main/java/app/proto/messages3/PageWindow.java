/*
 * Wire message for a paging window. It has a REQUIRED limit (UINT32, tag 1) and total (UINT64, tag
 * 2), plus an optional offset and cursor of the same two types. Values flow from the builder's
 * setters into build(), which runs the required-field check and then the builder constructor.
 * equals and hashCode compare and combine all four fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageWindow extends Message {
  public static final Integer DEFAULT_LIMIT = 0;

  public static final Long DEFAULT_TOTAL = 0L;

  /**
   * DEFAULT_OFFSET and DEFAULT_CURSOR reuse the boxed zeros of DEFAULT_LIMIT and DEFAULT_TOTAL,
   * and none of these constants is applied to unset fields.
   */
  public static final Integer DEFAULT_OFFSET = DEFAULT_LIMIT;

  public static final Long DEFAULT_CURSOR = DEFAULT_TOTAL;

  /** Limit field */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer limit;

  /** Total field */
  @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
  public final Long total;

  /** Offset field */
  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer offset;

  /** Cursor field */
  @ProtoField(tag = 4, type = Message.Datatype.UINT64)
  public final Long cursor;

  /**
   * The unsigned wire types are held in signed Java boxes, and no range check is made here. A
   * UINT32 above 2147483647 arrives as a negative Integer, and a UINT64 above 9223372036854775807
   * arrives as a negative Long.
   */
  public PageWindow(Integer limit, Long total, Integer offset, Long cursor) {
    this.limit = limit;
    this.total = total;
    this.offset = offset;
    this.cursor = cursor;
  }

  public PageWindow(PageWindowBuilder builder) {
    this(builder.limit, builder.total, builder.offset, builder.cursor);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageWindow)) return false;
    PageWindow o = (PageWindow)other;
    return equals(limit, o.limit)
        && equals(total, o.total)
        && equals(offset, o.offset)
        && equals(cursor, o.cursor);
  }

  @Override
  public int hashCode() {
    // Cached hash, with 0 meaning not yet computed. Example: limit 10 and total 100, with offset
    // and cursor null, gives 10*37+100=470, then 17390, then 643430.
    int result = hashCode;
    if (result == 0) {
      result = limit != null ? limit.hashCode() : 0;
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class PageWindowBuilder extends Message.Builder<PageWindow> {
    public Integer limit;

    public Long total;

    public Integer offset;

    public Long cursor;

    public PageWindowBuilder() {
    }

    public PageWindowBuilder(PageWindow message) {
      super(message);
      if (message == null) return;
      this.limit = message.limit;
      this.total = message.total;
      this.offset = message.offset;
      this.cursor = message.cursor;
    }

    /**
     * Limit field
     */
    public PageWindowBuilder setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Total field
     */
    public PageWindowBuilder setTotal(Long total) {
      this.total = total;
      return this;
    }

    /**
     * Offset field
     */
    public PageWindowBuilder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    /**
     * Cursor field
     */
    public PageWindowBuilder setCursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    @Override
    public PageWindow build() {
      // The check passes once limit and total are set, while offset and cursor may stay null.
      checkRequiredFields();
      return new PageWindow(this);
    }
  }
}
