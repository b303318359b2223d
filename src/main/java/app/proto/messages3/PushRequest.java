/*
 * Immutable protobuf request message. Tag 1 is a repeated list of nested Entry records, tags 2 and
 * 3 are a required RouteSegment header and a required PushStrategy enum, and tags 4 to 7 are four
 * optional scalars. Entry is its own message with four optional fields and its own Builder. A
 * caller builds each Entry first, collects them into the outer Builder's list, then calls build(),
 * which checks only header and strategy. Both levels use the same pattern of null-tolerant field
 * comparison in equals and a lazily cached hash with a multiplier of 37.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.OldRole;
import com.didi.sdk.protobuf.PushStrategy;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PushRequest extends Message {

  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_ENDPOINT = "";

  public static final List<Entry> DEFAULT_ITEMS = Collections.emptyList();

  /**
   * Only declared; the constructor stores a null strategy as null, and build() throws for it
   * instead.
   */
  public static final PushStrategy DEFAULT_STRATEGY = PushStrategy.kPushStrategyNoResponse;

  public static final Integer DEFAULT_TIMEOUT = 0;

  /**
   * Aliases DEFAULT_TIMEOUT, so it is also 0. It must stay declared below DEFAULT_TIMEOUT, because
   * static initialization would otherwise read that field while it is still null.
   */
  public static final Integer DEFAULT_RETRY_COUNT = PushRequest.DEFAULT_TIMEOUT;

  @ProtoField(
      label = REPEATED,
      tag = 1,
      messageType = Entry.class
  )
  public final List<Entry> items;

  /**
   * Required nested message; build() throws without it.
   */
  @ProtoField(
      label = REQUIRED,
      tag = 2
  )
  public final RouteSegment header;

  @ProtoField(
      label = REQUIRED,
      tag = 3,
      type = ENUM
  )
  public final PushStrategy strategy;

  /**
   * UINT32 is carried in a signed Integer, so wire values above 2147483647 appear here as negative
   * numbers.
   */
  @ProtoField(
      tag = 4,
      type = UINT32
  )
  public final Integer timeout;

  @ProtoField(
      tag = 5,
      type = STRING
  )
  public final String token;

  @ProtoField(
      tag = 6,
      type = STRING
  )
  public final String endpoint;

  @ProtoField(
      tag = 7,
      type = UINT32
  )
  public final Integer retryCount;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof PushRequest)) return false;
    PushRequest o = (PushRequest) object;
    return equals(items, o.items)
        && equals(header, o.header)
        && equals(strategy, o.strategy)
        && equals(timeout, o.timeout)
        && equals(token, o.token)
        && equals(endpoint, o.endpoint)
        && equals(retryCount, o.retryCount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    return (result != 0) ? result :
        (hashCode = ((((((items != null ? items.hashCode() : 1) * 37
        + (header != null ? header.hashCode() : 0)) * 37
        + (strategy != null ? strategy.hashCode() : 0)) * 37
        + (timeout != null ? timeout.hashCode() : 0)) * 37
        + (token != null ? token.hashCode() : 0)) * 37
        + (endpoint != null ? endpoint.hashCode() : 0)) * 37
        + (retryCount != null ? retryCount.hashCode() : 0));
  }

  public PushRequest(List<Entry> items, RouteSegment header, PushStrategy strategy, Integer timeout,
      String token, String endpoint, Integer retryCount) {
    this.items = immutableCopyOf(items);
    this.header = header;
    this.strategy = strategy;
    this.timeout = timeout;
    this.token = token;
    this.endpoint = endpoint;
    this.retryCount = retryCount;
  }

  private PushRequest(Builder builder) {
    this(builder.items, builder.header, builder.strategy, builder.timeout, builder.token, builder.endpoint, builder.retryCount);
    setBuilder(builder);
  }

  /**
   * Nested repeated element. Every field is optional, so an Entry can be built from an empty
   * Builder and may carry null in any field.
   */
  public static final class Entry extends Message {

    public static final String DEFAULT_NAME = "";

    public static final OldRole DEFAULT_ROLE = OldRole.OldUnknown;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Integer DEFAULT_LEVEL = 0;

    @ProtoField(
        tag = 1,
        type = ENUM
    )
    public final OldRole role;

    @ProtoField(
        tag = 2,
        type = STRING
    )
    public final String name;

    /**
     * UINT64 is held in a signed Long, so values at or above 2^63 read back negative.
     */
    @ProtoField(
        tag = 3,
        type = UINT64
    )
    public final Long timestamp;

    @ProtoField(
        tag = 4,
        type = INT32
    )
    public final Integer level;

    @Override
    public boolean equals(Object object) {
      if (object == this) return true;
      if (!(object instanceof Entry)) return false;
      Entry o = (Entry) object;
      return equals(role, o.role)
          && equals(name, o.name)
          && equals(timestamp, o.timestamp)
          && equals(level, o.level);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      // All four fields null fold to 0, which is the cache's unset marker, so an empty Entry
      // rehashes on every call.
      return (result != 0) ? result :
          (hashCode = (((role != null ? role.hashCode() : 0) * 37
          + (name != null ? name.hashCode() : 0)) * 37
          + (timestamp != null ? timestamp.hashCode() : 0)) * 37
          + (level != null ? level.hashCode() : 0));
    }

    public Entry(OldRole role, String name, Long timestamp, Integer level) {
      this.role = role;
      this.name = name;
      this.timestamp = timestamp;
      this.level = level;
    }

    private Entry(Builder builder) {
      this(builder.role, builder.name, builder.timestamp, builder.level);
      setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Entry> {

      public OldRole role;

      public String name;

      public Long timestamp;

      public Integer level;

      public Builder() {
      }

      public Builder(Entry message) {
        super(message);
        if (message == null) return;
        this.role = message.role;
        this.name = message.name;
        this.timestamp = message.timestamp;
        this.level = message.level;
      }

      public Builder setRole(OldRole role) {
        this.role = role;
        return this;
      }

      public Builder setName(String name) {
        this.name = name;
        return this;
      }

      public Builder setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
      }

      public Builder setLevel(Integer level) {
        this.level = level;
        return this;
      }

      @Override
      public Entry build() {
        // Entry has no required fields, so no checkRequiredFields call is made.
        return new Entry(this);
      }
    }
  }

  public static final class Builder extends Message.Builder<PushRequest> {

    /**
     * Public field: setItems screens it for null elements, but direct assignment skips that check.
     */
    public List<Entry> items;

    public RouteSegment header;

    public PushStrategy strategy;

    public Integer timeout;

    public String token;

    public String endpoint;

    public Integer retryCount;

    public Builder() {
    }

    public Builder(PushRequest message) {
      super(message);
      // super(message) runs before this test, so a null source yields an empty builder whose
      // build() throws until header and strategy are set.
      if (message == null) return;
      this.items = copyOf(message.items);
      this.header = message.header;
      this.strategy = message.strategy;
      this.timeout = message.timeout;
      this.token = message.token;
      this.endpoint = message.endpoint;
      this.retryCount = message.retryCount;
    }

    public Builder setItems(List<Entry> items) {
      this.items = checkForNulls(items);
      return this;
    }

    public Builder setHeader(RouteSegment header) {
      this.header = header;
      return this;
    }

    public Builder setStrategy(PushStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    public Builder setTimeout(Integer timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public Builder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    public Builder setRetryCount(Integer retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    @Override
    public PushRequest build() {
      // Only header and strategy are enforced. Null items, timeout, token, endpoint and retryCount
      // all pass.
      checkRequiredFields();
      return new PushRequest(this);
    }
  }
}
