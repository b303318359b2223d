/*
 * Immutable Wire protobuf message with twenty-three tagged fields: two required scalars (sequence,
 * name), four repeated lists, byte strings, optional numbers, a flag, a double and two nested
 * messages. Values are gathered on the nested Builder, either through its chainable setters or by
 * direct field assignment, or are copied from an existing Snapshot. build() rejects a missing
 * required field, then passes the builder to the message constructor, which forwards every value
 * to the positional constructor in tag order. equals and hashCode cover all twenty-three fields in
 * that same order, and the hash is cached after its first computation.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * số liên ket đăng ky từ 1-> 23
 */
public final class Snapshot extends Message {

  public static final String DEFAULT_SUMMARY = "";

  public static final String DEFAULT_OWNER = "";

  public static final String DEFAULT_NAME = "";

  /**
   * Autoboxed through Integer.valueOf, so this default and every constant that reuses it refer to
   * the same cached Integer.
   */
  public static final Integer DEFAULT_SEQUENCE = 0;

  public static final List<Long> EMPTY_CODES = Collections.emptyList();

  public static final List<Selection2> EMPTY_REFERENCES = Collections.emptyList();

  public static final ByteString EMPTY_PAYLOAD = ByteString.EMPTY;

  /**
   * Several defaults reuse an earlier constant through the class name: count, retry count and
   * priority all resolve to 0, deadline to 0L and offset to -1. Each referenced constant is
   * declared above its user; moving one below would let the qualified forward reference read it
   * before initialisation and get null.
   */
  public static final Integer DEFAULT_COUNT = Snapshot.DEFAULT_SEQUENCE;

  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);

  public static final List<PointList> EMPTY_LABELS = Collections.emptyList();

  public static final Integer DEFAULT_RETRY_COUNT = Snapshot.DEFAULT_COUNT;

  public static final ByteString EMPTY_SIGNATURE = ByteString.EMPTY;

  public static final Long DEFAULT_DEADLINE = Snapshot.DEFAULT_TIMESTAMP;

  public static final List<NavigationEvent> EMPTY_ENTRIES = Collections.emptyList();

  public static final ByteString EMPTY_TOKEN = ByteString.EMPTY;

  /**
   * Limit, and offset through it, default to -1, unlike the other numeric defaults, which are
   * zero.
   */
  public static final Integer DEFAULT_LIMIT = Integer.valueOf(-1);

  public static final Integer DEFAULT_OFFSET = Snapshot.DEFAULT_LIMIT;

  public static final Integer DEFAULT_PRIORITY = Snapshot.DEFAULT_RETRY_COUNT;

  public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;

  /**
   * mặc định ban đầu
   */
  public static final Double DEFAULT_SCORE = Double.valueOf(0D);

  public static final ByteString EMPTY_CHECKSUM = ByteString.EMPTY;

  /**
   * Only sequence and name carry REQUIRED, so they are the only fields build() insists on.
   */
  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer sequence;

  @ProtoField(label = REQUIRED, tag = 2, type = STRING)
  public final String name;

  @ProtoField(label = REPEATED, tag = 3, type = INT64)
  public final List<Long> codes;

  @ProtoField(label = REPEATED, messageType = Selection2.class, tag = 4)
  public final List<Selection2> references;

  @ProtoField(tag = 5, type = BYTES)
  public final ByteString payload;

  @ProtoField(tag = 6, type = INT32)
  public final Integer count;

  /**
   * UINT64 values travel in a signed Long, so a value above Long.MAX_VALUE reads back negative
   * here and in deadline; order them with Long.compareUnsigned rather than <.
   */
  @ProtoField(tag = 7, type = UINT64)
  public final Long timestamp;

  @ProtoField(label = REPEATED, messageType = PointList.class, tag = 8)
  public final List<PointList> labels;

  @ProtoField(tag = 9, type = INT32)
  public final Integer priority;

  /**
   * Nested message field: no type is given, so the annotation's default applies, while the
   * repeated message fields name their class through messageType.
   */
  @ProtoField(tag = 10)
  public final Range2 detail;

  @ProtoField(tag = 11, type = BYTES)
  public final ByteString token;

  @ProtoField(tag = 12, type = STRING)
  public final String summary;

  @ProtoField(tag = 13, type = UINT64)
  public final Long deadline;

  @ProtoField(label = REPEATED, messageType = NavigationEvent.class, tag = 14)
  public final List<NavigationEvent> entries;

  @ProtoField(tag = 15)
  public final StringLongPair status;

  @ProtoField(tag = 16, type = BYTES)
  public final ByteString signature;

  @ProtoField(tag = 17, type = STRING)
  public final String owner;

  @ProtoField(tag = 18, type = INT32)
  public final Integer retryCount;

  @ProtoField(tag = 19, type = INT32)
  public final Integer offset;

  @ProtoField(tag = 20, type = INT32)
  public final Integer limit;

  @ProtoField(tag = 21, type = BOOL)
  public final Boolean enabled;

  @ProtoField(tag = 22, type = DOUBLE)
  public final Double score;

  @ProtoField(tag = 23, type = BYTES)
  public final ByteString checksum;

  public Snapshot(Builder builder) {
    // Arguments follow tag order 1 to 23 and must line up with the positional constructor exactly;
    // many parameters share a type (five Integers, four ByteStrings, three Strings), so a swap
    // still compiles and silently moves values between fields.
    this(builder.sequence, builder.name, builder.codes, builder.references, builder.payload,
        builder.count, builder.timestamp, builder.labels, builder.priority, builder.detail,
        builder.token, builder.summary, builder.deadline, builder.entries, builder.status,
        builder.signature, builder.owner, builder.retryCount, builder.offset, builder.limit,
        builder.enabled, builder.score, builder.checksum);
    // Java forces the this(...) call first, so the builder is handed to the base only after every
    // field is assigned.
    setBuilder(builder);
  }

  public Snapshot(Integer sequence, String name, List<Long> codes,
      List<Selection2> references, ByteString payload, Integer count, Long timestamp,
      List<PointList> labels, Integer priority, Range2 detail, ByteString token,
      String summary, Long deadline,
      List<NavigationEvent> entries, StringLongPair status,
      ByteString signature, String owner, Integer retryCount,
      Integer offset, Integer limit, Boolean enabled,
      Double score, ByteString checksum) {
    this.sequence = sequence;
    this.name = name;
    // Only the four list fields go through immutableCopyOf; ByteString, boxed scalars and String
    // are immutable and are stored as given, as are the two nested messages.
    this.codes = immutableCopyOf(codes);
    this.references = immutableCopyOf(references);
    this.payload = payload;
    this.count = count;
    this.timestamp = timestamp;
    this.labels = immutableCopyOf(labels);
    this.priority = priority;
    this.detail = detail;
    this.token = token;
    this.summary = summary;
    this.deadline = deadline;
    this.entries = immutableCopyOf(entries);
    this.status = status;
    this.signature = signature;
    this.owner = owner;
    this.retryCount = retryCount;
    this.offset = offset;
    this.limit = limit;
    this.enabled = enabled;
    this.score = score;
    this.checksum = checksum;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Snapshot)) return false;
    Snapshot o = (Snapshot) other;
    // Fields are compared in tag order and the chain stops at the first mismatch. A field added to
    // hashCode must also be compared here, or two equal messages could hash differently.
    return equals(sequence, o.sequence)
        && equals(name, o.name)
        && equals(codes, o.codes)
        && equals(references, o.references)
        && equals(payload, o.payload)
        && equals(count, o.count)
        && equals(timestamp, o.timestamp)
        && equals(labels, o.labels)
        && equals(priority, o.priority)
        && equals(detail, o.detail)
        && equals(token, o.token)
        && equals(summary, o.summary)
        && equals(deadline, o.deadline)
        && equals(entries, o.entries)
        && equals(status, o.status)
        && equals(signature, o.signature)
        && equals(owner, o.owner)
        && equals(retryCount, o.retryCount)
        && equals(offset, o.offset)
        && equals(limit, o.limit)
        && equals(enabled, o.enabled)
        && equals(score, o.score)
        && equals(checksum, o.checksum);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 as not yet computed. The twenty-three rounds
    // of *37 overflow int freely, which only wraps the value. Start of a trace: sequence 1 gives
    // 1, name "a" gives 1*37+97=134, and empty codes gives 134*37+1=4959.
    int result = hashCode;
    if (result == 0) {
      result = sequence != null ? sequence.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      // List fields fall back to 1 when null; every other field falls back to 0.
      result = result * 37 + (codes != null ? codes.hashCode() : 1);
      result = result * 37 + (references != null ? references.hashCode() : 1);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (labels != null ? labels.hashCode() : 1);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (deadline != null ? deadline.hashCode() : 0);
      result = result * 37 + (entries != null ? entries.hashCode() : 1);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      result = result * 37 + (owner != null ? owner.hashCode() : 0);
      result = result * 37 + (retryCount != null ? retryCount.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      // Boolean adds 1231 for true and 1237 for false, so an unset enabled (0) hashes apart from
      // an explicit false.
      result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart of Snapshot with one public field per message field; setters return the
   * builder so calls chain, and the fields may also be assigned directly.
   */
  public static final class Builder extends Message.Builder<Snapshot> {

    public Integer sequence;

    public String name;

    public List<Long> codes;

    public List<Selection2> references;

    public ByteString payload;

    public Integer count;

    public Long timestamp;

    public List<PointList> labels;

    public Integer priority;

    public Range2 detail;

    public ByteString token;

    public String summary;

    public Long deadline;

    public List<NavigationEvent> entries;

    public StringLongPair status;

    public ByteString signature;

    public String owner;

    public Integer retryCount;

    public Integer offset;

    public Integer limit;

    public Boolean enabled;

    public Double score;

    public ByteString checksum;

    public Builder() {
    }

    public Builder(Snapshot message) {
      super(message);
      // A null source leaves all 23 fields null; otherwise the lists go through copyOf and every
      // other value, including the nested detail and status messages, is shared by reference.
      if (message == null) return;
      this.sequence = message.sequence;
      this.name = message.name;
      this.codes = copyOf(message.codes);
      this.references = copyOf(message.references);
      this.payload = message.payload;
      this.count = message.count;
      this.timestamp = message.timestamp;
      this.labels = copyOf(message.labels);
      this.priority = message.priority;
      this.detail = message.detail;
      this.token = message.token;
      this.summary = message.summary;
      this.deadline = message.deadline;
      this.entries = copyOf(message.entries);
      this.status = message.status;
      this.signature = message.signature;
      this.owner = message.owner;
      this.retryCount = message.retryCount;
      this.offset = message.offset;
      this.limit = message.limit;
      this.enabled = message.enabled;
      this.score = message.score;
      this.checksum = message.checksum;
    }

    public Builder setSequence(Integer sequence) {
      this.sequence = sequence;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    /**
     * List setters route through checkForNulls, which rejects null elements; scalar setters store
     * their argument unchecked, null included.
     */
    public Builder setCodes(List<Long> codes) {
      this.codes = checkForNulls(codes);
      return this;
    }

    public Builder setReferences(List<Selection2> references) {
      this.references = checkForNulls(references);
      return this;
    }

    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setLabels(List<PointList> labels) {
      this.labels = checkForNulls(labels);
      return this;
    }

    public Builder setPriority(Integer priority) {
      this.priority = priority;
      return this;
    }

    public Builder setDetail(Range2 detail) {
      this.detail = detail;
      return this;
    }

    public Builder setToken(ByteString token) {
      this.token = token;
      return this;
    }

    public Builder setSummary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder setDeadline(Long deadline) {
      this.deadline = deadline;
      return this;
    }

    public Builder setEntries(List<NavigationEvent> entries) {
      this.entries = checkForNulls(entries);
      return this;
    }

    public Builder setStatus(StringLongPair status) {
      this.status = status;
      return this;
    }

    public Builder setSignature(ByteString signature) {
      this.signature = signature;
      return this;
    }

    public Builder setOwner(String owner) {
      this.owner = owner;
      return this;
    }

    public Builder setRetryCount(Integer retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    public Builder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    /**
     * No range check is made: -1, the declared default, or any other int is stored as is, and the
     * same holds for offset.
     */
    public Builder setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder setEnabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public Builder setScore(Double score) {
      this.score = score;
      return this;
    }

    public Builder setChecksum(ByteString checksum) {
      this.checksum = checksum;
      return this;
    }

    @Override
    public Snapshot build() {
      // Runs before construction, so the builder never yields a Snapshot missing sequence or name;
      // the positional constructor makes no such check.
      checkRequiredFields();
      return new Snapshot(this);
    }
  }
}
