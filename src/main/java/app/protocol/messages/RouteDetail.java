/*
 * Defines an immutable protobuf message that pairs a required Batch header, a required name and a
 * required int64 timestamp with five repeated fields: uint32 ids, int32 flags and counts, string
 * tags and int64 stamps. Values flow from the Builder's public fields through build, which checks
 * the required fields, into the constructor. The constructor passes every list through
 * immutableCopyOf and stores the scalar fields as given. Equality and the cached hash cover all
 * eight fields in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteDetail extends Message {

  public static final String DEFAULT_NAME = "";
  /**
   * The repeated fields default to empty lists and the required scalars have defaults of their
   * own, but header has no default constant.
   */
  public static final List<Integer> DEFAULT_IDS = Collections.emptyList();
  public static final Long DEFAULT_TIMESTAMP = 0L;
  public static final List<Integer> DEFAULT_FLAGS = Collections.emptyList();
  public static final List<Integer> DEFAULT_COUNTS = Collections.emptyList();
  public static final List<String> DEFAULT_TAGS = Collections.emptyList();
  public static final List<Long> DEFAULT_STAMPS = Collections.emptyList();
  @ProtoField(
      tag = 1,
      label = Message.Label.REQUIRED
  )
  public final Batch header;
  @ProtoField(
      tag = 2,
      type = Datatype.UINT32,
      label = Message.Label.REPEATED
  )
  public final List<Integer> ids;
  @ProtoField(
      tag = 3,
      type = Datatype.STRING,
      label = Message.Label.REQUIRED
  )
  public final String name;
  @ProtoField(
      tag = 4,
      type = Datatype.INT64,
      label = Message.Label.REQUIRED
  )
  public final Long timestamp;
  @ProtoField(
      tag = 5,
      type = Datatype.INT32,
      label = Message.Label.REPEATED
  )
  public final List<Integer> flags;
  @ProtoField(
      tag = 6,
      type = Datatype.INT32,
      label = Message.Label.REPEATED
  )
  public final List<Integer> counts;
  @ProtoField(
      tag = 7,
      type = Datatype.STRING,
      label = Message.Label.REPEATED
  )
  public final List<String> tags;
  @ProtoField(
      tag = 8,
      type = Datatype.INT64,
      label = Message.Label.REPEATED
  )
  public final List<Long> stamps;

  public RouteDetail(Batch header, List<Integer> ids, String name, Long timestamp,
      List<Integer> flags, List<Integer> counts, List<String> tags, List<Long> stamps) {
    this.header = header;
    // Lists go through immutableCopyOf instead of being stored directly, while the single-valued
    // fields, including header, are assigned as given.
    this.ids = immutableCopyOf(ids);
    this.name = name;
    this.timestamp = timestamp;
    this.flags = immutableCopyOf(flags);
    this.counts = immutableCopyOf(counts);
    this.tags = immutableCopyOf(tags);
    this.stamps = immutableCopyOf(stamps);
  }

  public RouteDetail(Builder builder) {
    this(builder.header, builder.ids, builder.name, builder.timestamp, builder.flags, builder.counts,
        builder.tags, builder.stamps);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RouteDetail)) {
      return false;
    }
    RouteDetail o = (RouteDetail) other;
    return equals(header, o.header)
        && equals(ids, o.ids)
        && equals(name, o.name)
        && equals(timestamp, o.timestamp)
        && equals(flags, o.flags)
        && equals(counts, o.counts)
        && equals(tags, o.tags)
        && equals(stamps, o.stamps);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = header != null ? header.hashCode() : 0;
      // A null list contributes 1 rather than 0; under the List contract an empty list also hashes
      // to 1, so a null list and an empty list in the same field hash alike.
      result = result * 37 + (ids != null ? ids.hashCode() : 1);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      // Long.hashCode XORs the high and low 32-bit halves, so a timestamp of 5 contributes 5.
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 1);
      result = result * 37 + (counts != null ? counts.hashCode() : 1);
      result = result * 37 + (tags != null ? tags.hashCode() : 1);
      result = result * 37 + (stamps != null ? stamps.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RouteDetail> {

    public Batch header;
    public List<Integer> ids;
    public String name;
    public Long timestamp;
    public List<Integer> flags;
    public List<Integer> counts;
    public List<String> tags;
    public List<Long> stamps;

    public Builder() {
    }

    public Builder(RouteDetail message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      // Lists come through copyOf, while scalars and the header are taken over directly; the
      // setters below replace a whole list rather than appending to it.
      this.ids = copyOf(message.ids);
      this.name = message.name;
      this.timestamp = message.timestamp;
      this.flags = copyOf(message.flags);
      this.counts = copyOf(message.counts);
      this.tags = copyOf(message.tags);
      this.stamps = copyOf(message.stamps);
    }

    public Builder setHeader(Batch header) {
      this.header = header;
      return this;
    }

    public Builder setIds(List<Integer> ids) {
      // Each repeated-field setter stores the list that checkForNulls returns, not the argument
      // itself.
      this.ids = checkForNulls(ids);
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

    public Builder setFlags(List<Integer> flags) {
      this.flags = checkForNulls(flags);
      return this;
    }

    public Builder setCounts(List<Integer> counts) {
      this.counts = checkForNulls(counts);
      return this;
    }

    public Builder setTags(List<String> tags) {
      this.tags = checkForNulls(tags);
      return this;
    }

    public Builder setStamps(List<Long> stamps) {
      this.stamps = checkForNulls(stamps);
      return this;
    }

    @Override
    public RouteDetail build() {
      // Throws when header, name or timestamp is null; the repeated fields may be left unset.
      checkRequiredFields();
      return new RouteDetail(this);
    }
  }
}
