/*
 * Immutable protobuf message describing a request: five required fields, which are the int32
 * requestId, priority and flags plus two nested LocationInfo values, span and window, and an
 * optional nested PageConfig. Builder gathers them, and its build() verifies the required five
 * before the private constructor runs; the public constructor skips that check. Equality and the
 * cached hash cover all six fields and recurse into the nested messages' own equals and hashCode.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageRequest extends Message {

  /**
   * Declared defaults; fields left unset remain null in the message.
   */
  public static final Integer DEFAULT_PRIORITY    = 0;
  public static final Integer DEFAULT_FLAGS       = 0;
  public static final Integer DEFAULT_WINDOW_SIZE = 0;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
  public final Integer requestId;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2)
  public final LocationInfo span;

  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
  public final Integer priority;

  @ProtoField(label = Message.Label.REQUIRED, tag = 4)
  public final LocationInfo window;

  @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.INT32)
  public final Integer flags;

  /**
   * Optional, so build() accepts a null config; a config built by PageConfig.Builder has already
   * passed its own required-field check.
   */
  @ProtoField(tag = 6)
  public final PageConfig config;

  public PageRequest(Integer requestId, LocationInfo span, Integer priority, LocationInfo window,
      Integer flags, PageConfig config) {
    this.requestId = requestId;
    this.span      = span;
    this.priority  = priority;
    this.window    = window;
    this.flags     = flags;
    this.config    = config;
  }

  private PageRequest(Builder builder) {
    this(builder.requestId, builder.span, builder.priority, builder.window, builder.flags,
        builder.config);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageRequest)) return false;
    PageRequest o = (PageRequest) other;
    return equals(requestId, o.requestId)
        && equals(span, o.span)
        && equals(priority, o.priority)
        && equals(window, o.window)
        && equals(flags, o.flags)
        && equals(config, o.config);
  }

  /**
   * Nested messages contribute their own cached hashes, so hashing a request also computes and
   * stores span, window and config hashes; e.g. requestId 3, span hashing to 10, priority null
   * gives 3, then 3*37+10 = 121, then 121*37 = 4477, and so on for the last three fields.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = requestId != null ? requestId.hashCode() : 0;
      result = result * 37 + (span != null ? span.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (window != null ? window.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (config != null ? config.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PageRequest> {

    public Integer requestId;

    public LocationInfo span;

    public Integer priority;

    public LocationInfo window;

    public Integer flags;

    public PageConfig config;

    public Builder() {
    }

    public Builder(PageRequest message) {
      super(message);
      if (message == null) return;
      this.requestId = message.requestId;
      this.span      = message.span;
      this.priority  = message.priority;
      this.window    = message.window;
      this.flags     = message.flags;
      this.config    = message.config;
    }

    public Builder setRequestId(Integer requestId) {
      this.requestId = requestId;
      return this;
    }

    public Builder setSpan(LocationInfo span) {
      this.span = span;
      return this;
    }

    public Builder setPriority(Integer priority) {
      this.priority = priority;
      return this;
    }

    public Builder setWindow(LocationInfo window) {
      this.window = window;
      return this;
    }

    public Builder setFlags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public Builder setConfig(PageConfig config) {
      this.config = config;
      return this;
    }

    @Override
    public PageRequest build() {
      // Throws if requestId, span, priority, window or flags is null; config is not checked.
      checkRequiredFields();
      return new PageRequest(this);
    }
  }
}
