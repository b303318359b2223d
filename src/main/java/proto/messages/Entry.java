/*
 * Holds an immutable Wire message with required start, end, label and body fields and an optional
 * priority, plus a Builder. Values flow from the chained setters into build(), which checks the
 * required fields and then, through the private constructor, passes them to the public one and
 * attaches the builder. equals and hashCode cover all five fields in declaration order, and the
 * hash is cached after its first computation.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Entry extends Message {

  public static final Long DEFAULT_START = 0L;
  public static final Long DEFAULT_END = DEFAULT_START;
  /**
   * DEFAULT_PRIORITY is 1, unlike the zero or empty defaults here. It is not applied by any
   * constructor, so an unset priority stays null.
   */
  public static final Integer DEFAULT_PRIORITY = 1;
  public static final String DEFAULT_LABEL = "";
  public static final ByteString DEFAULT_BODY = ByteString.EMPTY;

  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long start;

  @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
  public final Long end;

  @ProtoField(tag = 3, type = STRING, label = REQUIRED)
  public final String label;

  @ProtoField(tag = 4, type = BYTES, label = REQUIRED)
  public final ByteString body;

  /**
   * priority is a UINT32 held in a signed Integer, so values above Integer.MAX_VALUE appear
   * negative in Java.
   */
  @ProtoField(tag = 5, type = UINT32)
  public final Integer priority;

  private Entry(Builder builder) {
    this(builder.start, builder.end, builder.label, builder.body, builder.priority);
    setBuilder(builder);
  }

  /**
   * No REQUIRED check happens here; only Builder.build() enforces it.
   */
  public Entry(Long start, Long end, String label, ByteString body, Integer priority) {
    this.start = start;
    this.end = end;
    this.label = label;
    this.body = body;
    this.priority = priority;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Entry)) return false;
    Entry o = (Entry) other;
    return equals(start, o.start)
        && equals(end, o.end)
        && equals(label, o.label)
        && equals(body, o.body)
        && equals(priority, o.priority);
  }

  /**
   * Example: with start=1, end=2 and the other fields null, the steps give 1, then 1*37+2=39, then
   * 1443, 53391 and 1975467, which is cached. A true result of 0 is recomputed on every call.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = start != null ? start.hashCode() : 0;
      result = result * 37 + (end != null ? end.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (body != null ? body.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Entry> {

    public Long start;
    public Long end;
    public String label;
    public ByteString body;
    public Integer priority;

    public Builder() {
    }

    public Builder(Entry message) {
      super(message);
      // A null message leaves all five fields null.
      if (message == null) return;
      this.start = message.start;
      this.end = message.end;
      this.label = message.label;
      this.body = message.body;
      this.priority = message.priority;
    }

    public Builder setStart(Long start) {
      this.start = start;
      return this;
    }

    public Builder setEnd(Long end) {
      this.end = end;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setBody(ByteString body) {
      this.body = body;
      return this;
    }

    public Builder setPriority(Integer priority) {
      this.priority = priority;
      return this;
    }

    /**
     * build() fails when start, end, label or body is null, but accepts a null priority.
     */
    @Override public Entry build() {
      checkRequiredFields();
      return new Entry(this);
    }
  }
}
