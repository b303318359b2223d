/*
 * Immutable protocol-buffer response message with a required sequence id and optional int32,
 * string, bytes and repeated fields on wire tags 1 to 19. The repeated fields hold int64 or int32
 * values or nested RoutePoint, RouteSegment, Status and Thresholds messages. The nested Builder
 * collects values through chained setters and runs the required-field check in build. It then
 * hands itself to the Builder constructor, which forwards to the all-argument constructor and
 * registers the builder with the base Message. The Builder copy constructor loads an existing
 * message back for editing. equals and a lazily cached hashCode walk all nineteen fields in tag
 * order.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import app.protocol.messages.RouteSegment;
import app.protocol.messages.RoutePoint;
import app.protocol.messages.Status;
import app.protocol.messages.Thresholds;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Response2 extends Message {

  /**
   * Every Integer default is 0 through the alias chain from DEFAULT_STATUS to DEFAULT_MODE. The
   * others are 0L for the sequence id, an empty string, an empty ByteString and empty lists. The
   * constructors never read these constants, so a field keeps whatever the builder held, null
   * included.
   */
  public static final String DEFAULT_CURSOR = "";
  public static final Long DEFAULT_SEQUENCE_ID = 0L;
  public static final Integer DEFAULT_STATUS = 0;

  public static final Integer DEFAULT_TOTAL = DEFAULT_STATUS;
  public static final List<Long> DEFAULT_IDS = Collections.emptyList();
  public static final List<RoutePoint> DEFAULT_ITEMS = Collections.emptyList();

  public static final Integer DEFAULT_PAGE_SIZE = DEFAULT_TOTAL;
  public static final List<RouteSegment> DEFAULT_LINKS = Collections.emptyList();
  public static final Integer DEFAULT_FLAGS = DEFAULT_PAGE_SIZE;
  public static final List<Status> DEFAULT_TAGS = Collections.emptyList();
  public static final List<Integer> DEFAULT_CODES = Collections.emptyList();
  public static final List<Integer> DEFAULT_SCORES = Collections.emptyList();
  public static final List<Integer> DEFAULT_RANKS = Collections.emptyList();
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  public static final Integer DEFAULT_RETRIES = DEFAULT_FLAGS;
  public static final List<Integer> DEFAULT_OFFSETS = Collections.emptyList();
  public static final List<Integer> DEFAULT_LIMITS = Collections.emptyList();
  public static final Integer DEFAULT_MODE = DEFAULT_RETRIES;
  public static final List<Thresholds> DEFAULT_ATTACHMENTS = Collections.emptyList();
  /**
   * This is the only REQUIRED field. build calls checkRequiredFields before constructing, but the
   * all-argument constructor accepts any sequenceId, null included.
   */
  @ProtoField(
      label = Message.Label.REQUIRED,
      tag = 1,
      type = Message.Datatype.INT64
  )

  public final Long sequenceId;
  @ProtoField(
      tag = 2,
      type = Message.Datatype.INT32
  )

  public final Integer status;
  @ProtoField(
      tag = 3,
      type = Message.Datatype.INT32
  )

  public final Integer total;
  /**
   * Repeated fields are marked with label REPEATED. Tags 4, 11, 12, 13, 16 and 17 give a scalar
   * type, while tags 5, 8, 10 and 19 name a messageType instead.
   */
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 4,
      type = Message.Datatype.INT64
  )

  public final List<Long> ids;
  @ProtoField(
      label = Message.Label.REPEATED,
      messageType = RoutePoint.class,
      tag = 5
  )

  public final List<RoutePoint> items;
  @ProtoField(
      tag = 6,
      type = Message.Datatype.INT32
  )

  public final Integer pageSize;
  @ProtoField(
      tag = 7,
      type = Message.Datatype.STRING
  )

  public final String cursor;
  @ProtoField(
      label = Message.Label.REPEATED,
      messageType = RouteSegment.class,
      tag = 8
  )

  public final List<RouteSegment> links;
  @ProtoField(
      tag = 9,
      type = Message.Datatype.INT32
  )

  public final Integer flags;
  @ProtoField(
      label = Message.Label.REPEATED,
      messageType = Status.class,
      tag = 10
  )

  public final List<Status> tags;
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 11,
      type = Message.Datatype.INT32
  )

  public final List<Integer> codes;
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 12,
      type = Message.Datatype.INT32
  )

  public final List<Integer> scores;
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 13,
      type = Message.Datatype.INT32
  )

  public final List<Integer> ranks;
  /**
   * The bytes field is stored as the given ByteString, without any copy helper.
   */
  @ProtoField(
      tag = 14,
      type = Message.Datatype.BYTES
  )

  public final ByteString payload;
  @ProtoField(
      tag = 15,
      type = Message.Datatype.INT32
  )

  public final Integer retries;
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 16,
      type = Message.Datatype.INT32
  )

  public final List<Integer> offsets;
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 17,
      type = Message.Datatype.INT32
  )

  public final List<Integer> limits;
  @ProtoField(
      tag = 18,
      type = Message.Datatype.INT32
  )

  public final Integer mode;
  /**
   * This is the highest tag. A new field takes tag 20 and must be carried through both
   * constructors, equals, hashCode, the Builder fields, a setter and the Builder copy constructor.
   */
  @ProtoField(
      label = Message.Label.REPEATED,
      messageType = Thresholds.class,
      tag = 19
  )


  public final List<Thresholds> attachments;

  public Response2(Builder builder) {
    this(
        builder.sequenceId,
        builder.status,
        builder.total,
        builder.ids,
        builder.items,
        builder.pageSize,
        builder.cursor,
        builder.links,
        builder.flags,
        builder.tags,
        builder.codes,
        builder.scores,
        builder.ranks,
        builder.payload,
        builder.retries,
        builder.offsets,
        builder.limits,
        builder.mode,
        builder.attachments);
    // This runs after delegation, so every final field is already assigned when the builder is
    // registered.
    setBuilder(builder);
  }

  /**
   * Used only by the Builder copy constructor, for attachments. It returns exactly what a direct
   * Message.copyOf call returns, as used for the other lists.
   */
  private static List copyList(List list) {
    return Message.copyOf(list);
  }

  /**
   * The ten list fields pass through Message.immutableCopyOf, and the nine scalar, string and
   * ByteString fields are assigned as given. Parameters follow tag order, and the Builder
   * constructor relies on that order. Many neighbouring parameters share a type, so a swapped
   * argument would still compile.
   */
  public Response2(Long sequenceId, Integer status, Integer total, List<Long> ids, List<RoutePoint> items, Integer pageSize, String cursor, List<RouteSegment> links, Integer flags, List<Status> tags, List<Integer> codes, List<Integer> scores, List<Integer> ranks, ByteString payload, Integer retries, List<Integer> offsets, List<Integer> limits, Integer mode, List<Thresholds> attachments) {
    this.sequenceId = sequenceId;
    this.status = status;
    this.total = total;
    this.ids = Message.immutableCopyOf(ids);
    this.items = Message.immutableCopyOf(items);
    this.pageSize = pageSize;
    this.cursor = cursor;
    this.links = Message.immutableCopyOf(links);
    this.flags = flags;
    this.tags = Message.immutableCopyOf(tags);
    this.codes = Message.immutableCopyOf(codes);
    this.scores = Message.immutableCopyOf(scores);
    this.ranks = Message.immutableCopyOf(ranks);
    this.payload = payload;
    this.retries = retries;
    this.offsets = Message.immutableCopyOf(offsets);
    this.limits = Message.immutableCopyOf(limits);
    this.mode = mode;
    this.attachments = Message.immutableCopyOf(attachments);
  }

  @Override
  public boolean equals(Object other) {
    if(other == this) return true;
    if(!(other instanceof Response2)) return false;
    Response2 o = (Response2)other;
    // Checks all nineteen fields in tag order through the inherited two-argument equals helper and
    // stops at the first difference. Lists compare as lists, so element order matters.
    return equals(sequenceId, o.sequenceId)
        && equals(status, o.status)
        && equals(total, o.total)
        && equals(ids, o.ids)
        && equals(items, o.items)
        && equals(pageSize, o.pageSize)
        && equals(cursor, o.cursor)
        && equals(links, o.links)
        && equals(flags, o.flags)
        && equals(tags, o.tags)
        && equals(codes, o.codes)
        && equals(scores, o.scores)
        && equals(ranks, o.ranks)
        && equals(payload, o.payload)
        && equals(retries, o.retries)
        && equals(offsets, o.offsets)
        && equals(limits, o.limits)
        && equals(mode, o.mode)
        && equals(attachments, o.attachments);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose fields happen to hash to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      int hash = 0;
      // Each round multiplies by 37 and adds the next hash, wrapping silently on int overflow
      // across nineteen rounds. With sequenceId 5L the first round gives 5, and status 2 makes the
      // second round 5*37 + 2 = 187.
      hash = hash * 37 + (sequenceId != null ? sequenceId.hashCode() : 0);
      hash = hash * 37 + (status != null ? status.hashCode() : 0);
      hash = hash * 37 + (total != null ? total.hashCode() : 0);
      // Null lists add 1 where null scalars add 0. Under the List contract an empty list's
      // hashCode is also 1, so a null list and an empty one contribute the same amount.
      hash = hash * 37 + (ids != null ? ids.hashCode() : 1);
      hash = hash * 37 + (items != null ? items.hashCode() : 1);
      hash = hash * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hash = hash * 37 + (cursor != null ? cursor.hashCode() : 0);
      hash = hash * 37 + (links != null ? links.hashCode() : 1);
      hash = hash * 37 + (flags != null ? flags.hashCode() : 0);
      hash = hash * 37 + (tags != null ? tags.hashCode() : 1);
      hash = hash * 37 + (codes != null ? codes.hashCode() : 1);
      hash = hash * 37 + (scores != null ? scores.hashCode() : 1);
      hash = hash * 37 + (ranks != null ? ranks.hashCode() : 1);
      hash = hash * 37 + (payload != null ? payload.hashCode() : 0);
      hash = hash * 37 + (retries != null ? retries.hashCode() : 0);
      hash = hash * 37 + (offsets != null ? offsets.hashCode() : 1);
      hash = hash * 37 + (limits != null ? limits.hashCode() : 1);
      hash = hash * 37 + (mode != null ? mode.hashCode() : 0);
      hash = hash * 37 + (attachments != null ? attachments.hashCode() : 1);
      result = hash;
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable staging object. Its public fields can also be assigned directly, which bypasses the
   * checkForNulls call in the list setters.
   */
  public static final class Builder extends Message.Builder<Response2> {

    public Long sequenceId;

    public Integer status;

    public Integer total;

    public List<Long> ids;

    public List<RoutePoint> items;

    public Integer pageSize;

    public String cursor;

    public List<RouteSegment> links;

    public Integer flags;

    public List<Status> tags;

    public List<Integer> codes;

    public List<Integer> scores;

    public List<Integer> ranks;

    public ByteString payload;

    public Integer retries;

    public List<Integer> offsets;

    public List<Integer> limits;

    public Integer mode;

    public List<Thresholds> attachments;

    /**
     * Every field starts null, sequenceId included, so sequenceId must be set before build passes
     * its required-field check.
     */
    public Builder() {
    }

    public Builder setRetries(Integer retries) {
      this.retries = retries;
      return this;
    }

    public Builder setTotal(Integer total) {
      this.total = total;
      return this;
    }

    public Builder setLimits(List<Integer> limits) {
      // List setters store whatever Message.Builder.checkForNulls returns, so any check on the
      // list happens at set time and not in build. Scalar, string and ByteString setters store
      // their value unchecked.
      this.limits = Message.Builder.checkForNulls(limits);
      return this;
    }

    public Builder setStatus(Integer status) {
      this.status = status;
      return this;
    }

    public Builder setOffsets(List<Integer> offsets) {
      this.offsets = Message.Builder.checkForNulls(offsets);
      return this;
    }

    public Builder setItems(List<RoutePoint> items) {
      this.items = Message.Builder.checkForNulls(items);
      return this;
    }

    public Builder setIds(List<Long> ids) {
      this.ids = Message.Builder.checkForNulls(ids);
      return this;
    }

    public Builder setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder setCodes(List<Integer> codes) {
      this.codes = Message.Builder.checkForNulls(codes);
      return this;
    }

    public Builder setScores(List<Integer> scores) {
      this.scores = Message.Builder.checkForNulls(scores);
      return this;
    }

    public Builder setRanks(List<Integer> ranks) {
      this.ranks = Message.Builder.checkForNulls(ranks);
      return this;
    }

    public Builder setMode(Integer mode) {
      this.mode = mode;
      return this;
    }

    public Builder setTags(List<Status> tags) {
      this.tags = Message.Builder.checkForNulls(tags);
      return this;
    }

    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder setSequenceId(Long sequenceId) {
      this.sequenceId = sequenceId;
      return this;
    }

    public Builder setPageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder setFlags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public Builder setAttachments(List<Thresholds> attachments) {
      this.attachments = Message.Builder.checkForNulls(attachments);
      return this;
    }

    public Builder setLinks(List<RouteSegment> links) {
      this.links = Message.Builder.checkForNulls(links);
      return this;
    }

    /**
     * A null message leaves the builder empty. Otherwise lists go through Message.copyOf and the
     * other fields are assigned directly. The message's fields are final, so later setter calls
     * replace only this builder's references.
     */
    public Builder(Response2 message) {
      super(message);
      if(message == null) return ;
      this.sequenceId = message.sequenceId;
      this.status = message.status;
      this.total = message.total;
      this.ids = Message.copyOf(message.ids);
      this.items = Message.copyOf(message.items);
      this.pageSize = message.pageSize;
      this.cursor = message.cursor;
      this.links = Message.copyOf(message.links);
      this.flags = message.flags;
      this.tags = Message.copyOf(message.tags);
      this.codes = Message.copyOf(message.codes);
      this.scores = Message.copyOf(message.scores);
      this.ranks = Message.copyOf(message.ranks);
      this.payload = message.payload;
      this.retries = message.retries;
      this.offsets = Message.copyOf(message.offsets);
      this.limits = Message.copyOf(message.limits);
      this.mode = message.mode;
      this.attachments = Response2.copyList(message.attachments);
    }

    @Override
    public Response2 build() {
      // This must come before construction, because the Response2 constructors never check
      // sequenceId.
      checkRequiredFields();
      return new Response2(this);
    }
  }
}
