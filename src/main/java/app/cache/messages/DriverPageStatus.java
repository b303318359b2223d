/*
 * Defines an immutable Wire protobuf message of twelve tagged fields: a nested ClientInfo header,
 * a timestamp, an index, two repeated integer lists, a nested PageHeader, two enums, a version,
 * session and remark strings, and repeated Counter entries. Callers fill the nested Builder and
 * call build(), which passes the builder to the private constructor; the public all-arguments
 * constructor is the other way to create one. Once built, every field is final, and equals and
 * hashCode work over the same twelve fields in declaration order.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.enumAppPage;
import com.didi.map.sdk.proto.driver.enumAppState;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DriverPageStatus extends Message {

  public static final String DEFAULT_SESSIONID = "";

  public static final String DEFAULT_REMARK = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Integer DEFAULT_INDEX = 0;

  public static final List<Integer> DEFAULT_PAGEIDS = Collections.emptyList();

  public static final List<Integer> DEFAULT_PAGECODES = Collections.emptyList();

  public static final enumAppState DEFAULT_STATE = enumAppState.Active;

  public static final enumAppPage DEFAULT_PAGE = enumAppPage.UnSet;

  /**
   * DEFAULT_VERSION is bound to DEFAULT_INDEX rather than to its own literal, so both are 0, and
   * editing DEFAULT_INDEX also changes the version default.
   */
  public static final Integer DEFAULT_VERSION = DEFAULT_INDEX;

  public static final List<Counter> DEFAULT_ITEMS = Collections.emptyList();

  @ProtoField(tag = 1)
  public final ClientInfo header;

  /**
   * Declared UINT64 on the wire but held in a signed Java Long, so an encoded value above
   * Long.MAX_VALUE reads back as a negative number.
   */
  @ProtoField(tag = 2, type = Datatype.UINT64)
  public final Long timestamp;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer index;

  /**
   * 页面信息
   */
  @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REPEATED)
  public final List<Integer> pageIds;

  @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REPEATED)
  public final List<Integer> pageCodes;

  @ProtoField(tag = 6)
  public final PageHeader extra;

  /**
   * 状态信息
   */
  @ProtoField(tag = 7, type = Datatype.ENUM)
  public final enumAppState state;

  @ProtoField(tag = 8, type = Datatype.ENUM)
  public final enumAppPage page;

  @ProtoField(tag = 9, type = Datatype.INT32)
  public final Integer version;

  @ProtoField(tag = 10, type = Datatype.STRING)
  public final String sessionId;

  /**
   * 备注信息
   */
  @ProtoField(tag = 11, type = Datatype.STRING)
  public final String remark;

  @ProtoField(tag = 12, label = Label.REPEATED, messageType = Counter.class)
  public final List<Counter> items;

  private DriverPageStatus(Builder builder) {
    this(builder.header, builder.timestamp, builder.index, builder.pageIds, builder.pageCodes,
            builder.extra, builder.state, builder.page, builder.version, builder.sessionId,
            builder.remark, builder.items);
    setBuilder(builder);
  }

  /**
   * Scalar, enum, string and nested message arguments are stored as given, null included, and no
   * DEFAULT_ constant is substituted. Only the three list arguments pass through immutableCopyOf.
   */
  public DriverPageStatus(ClientInfo header, Long timestamp, Integer index, List<Integer> pageIds,
                          List<Integer> pageCodes, PageHeader extra, enumAppState state, enumAppPage page, Integer version, String sessionId,
                          String remark, List<Counter> items) {
    this.header = header;
    this.timestamp = timestamp;
    this.index = index;
    this.pageIds = immutableCopyOf(pageIds);
    this.pageCodes = immutableCopyOf(pageCodes);
    this.extra = extra;
    this.state = state;
    this.page = page;
    this.version = version;
    this.sessionId = sessionId;
    this.remark = remark;
    this.items = immutableCopyOf(items);
  }

  /**
   * Returns true at once for the same instance and false for null or any other type. It then
   * compares fields in declaration order and stops at the first mismatch. It covers exactly the
   * fields that hashCode mixes, which keeps equal messages hashing alike.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DriverPageStatus)) return false;
    DriverPageStatus o = (DriverPageStatus) other;
    return equals(header, o.header)
            && equals(timestamp, o.timestamp)
            && equals(index, o.index)
            && equals(pageIds, o.pageIds)
            && equals(pageCodes, o.pageCodes)
            && equals(extra, o.extra)
            && equals(state, o.state)
            && equals(page, o.page)
            && equals(version, o.version)
            && equals(sessionId, o.sessionId)
            && equals(remark, o.remark)
            && equals(items, o.items);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field doubles as a cache in which 0 means not yet computed, so a
    // message whose mixed value really comes out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = header != null ? header.hashCode() : 0;
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      // Null scalars add 0 while null lists add 1, which equals List.hashCode of an empty list, so
      // a null and an empty pageIds contribute the same amount.
      result = result * 37 + (pageIds != null ? pageIds.hashCode() : 1);
      result = result * 37 + (pageCodes != null ? pageCodes.hashCode() : 1);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (items != null ? items.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable staging area for one DriverPageStatus. Its public fields may be assigned directly,
   * which skips the list setters' checkForNulls call, or through the chained setters that return
   * this.
   */
  public static final class Builder extends Message.Builder<DriverPageStatus> {

    public ClientInfo header;

    public Long timestamp;

    public Integer index;

    public List<Integer> pageIds;

    public List<Integer> pageCodes;

    public PageHeader extra;

    public enumAppState state;

    public enumAppPage page;

    public Integer version;

    public String sessionId;

    public String remark;

    public List<Counter> items;

    public Builder() {
    }

    /**
     * Seeds a builder from an existing message for copy-then-modify use. super(message) runs
     * before the null guard, and with a null message every field stays null. Lists go through
     * copyOf, while nested messages, enums and strings are assigned by reference.
     */
    public Builder(DriverPageStatus message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      this.timestamp = message.timestamp;
      this.index = message.index;
      this.pageIds = copyOf(message.pageIds);
      this.pageCodes = copyOf(message.pageCodes);
      this.extra = message.extra;
      this.state = message.state;
      this.page = message.page;
      this.version = message.version;
      this.sessionId = message.sessionId;
      this.remark = message.remark;
      this.items = copyOf(message.items);
    }

    public Builder setHeader(ClientInfo header) {
      this.header = header;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setIndex(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * The three list setters route their argument through checkForNulls before storing it; the
     * other setters store whatever they receive, null included.
     */
    public Builder setPageIds(List<Integer> pageIds) {
      this.pageIds = checkForNulls(pageIds);
      return this;
    }

    public Builder setPageCodes(List<Integer> pageCodes) {
      this.pageCodes = checkForNulls(pageCodes);
      return this;
    }

    public Builder setExtra(PageHeader extra) {
      this.extra = extra;
      return this;
    }

    public Builder setState(enumAppState state) {
      this.state = state;
      return this;
    }

    public Builder setPage(enumAppPage page) {
      this.page = page;
      return this;
    }

    public Builder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder setRemark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder setItems(List<Counter> items) {
      this.items = checkForNulls(items);
      return this;
    }

    /**
     * There is no checkRequiredFields call here, and none of this type's fields is labelled
     * REQUIRED, so a builder with nothing set still builds.
     */
    @Override
    public DriverPageStatus build() {
      return new DriverPageStatus(this);
    }
  }
}
