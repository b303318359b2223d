/*
 * Defines Volume, a twelve-field message. Its fields are a REQUIRED int32 code and string name
 * (tags 1 and 2), repeated RoutePlan, Range2 and Version messages, a repeated int32 list, three
 * bytes fields, and optional title, queue and int64 limit. VolumeBuilder holds mutable values; its
 * list setters screen elements with checkForNulls, and its build() checks the required fields
 * before the private constructor passes everything to the public one. That constructor stores the
 * four lists through immutableCopyOf and assigns the rest directly.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Volume extends Message {

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_TITLE = "";

  public static final Integer DEFAULT_CODE = 0;

  public static final List<RoutePlan> DEFAULT_REQUESTS = Collections.emptyList();

  public static final List<Range2> DEFAULT_GROUPS = Collections.emptyList();

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  public static final ByteString DEFAULT_EXTRA = ByteString.EMPTY;

  public static final List<Version> DEFAULT_ITEMS = Collections.emptyList();

  public static final Integer DEFAULT_QUEUE = 0;

  public static final List<Integer> DEFAULT_RULES = Collections.emptyList();

  public static final Long DEFAULT_LIMIT = 0L;

  public static final ByteString DEFAULT_BLOB = ByteString.EMPTY;

  /**
   * Together with name, this is one of only two REQUIRED fields, and build() checks both.
   */
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.INT32
  )
  public final Integer code;

  @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.STRING
  )
  public final String name;

  @ProtoField(
      label = Label.REPEATED,
      tag = 3,
      messageType = RoutePlan.class
  )
  public final List<RoutePlan> requests;

  @ProtoField(
      label = Label.REPEATED,
      tag = 4,
      messageType = Range2.class
  )
  public final List<Range2> groups;

  @ProtoField(
      tag = 5,
      type = Datatype.BYTES
  )
  public final ByteString payload;

  @ProtoField(
      tag = 6,
      type = Datatype.BYTES
  )
  public final ByteString extra;

  @ProtoField(
      label = Label.REPEATED,
      tag = 7,
      messageType = Version.class
  )
  public final List<Version> items;

  @ProtoField(
      tag = 8,
      type = Datatype.STRING
  )
  public final String title;

  @ProtoField(
      tag = 9,
      type = Datatype.INT32
  )
  public final Integer queue;

  /**
   * This is a repeated scalar, a list of Integer rather than nested messages, yet setRules still
   * screens it for null elements.
   */
  @ProtoField(
      label = Label.REPEATED,
      tag = 10,
      type = Datatype.INT32
  )
  public final List<Integer> rules;

  /**
   * The field is signed int64, so negative Long values are carried as they are.
   */
  @ProtoField(
      tag = 11,
      type = Datatype.INT64
  )
  public final Long limit;

  @ProtoField(
      tag = 12,
      type = Datatype.BYTES
  )
  public final ByteString blob;

  private Volume(VolumeBuilder builder) {
    this(builder.code, builder.name, builder.requests, builder.groups, builder.payload, builder.extra, builder.items, builder.title, builder.queue, builder.rules, builder.limit, builder.blob);
    setBuilder(builder);
  }

  /**
   * Runs no required-field check, so code and name may be null when this constructor is called
   * directly. Lists pass through immutableCopyOf, while scalars and ByteStrings are stored as
   * given.
   */
  public Volume(
    Integer code,
    String name,
    List<RoutePlan> requests,
    List<Range2> groups,
    ByteString payload,
    ByteString extra,
    List<Version> items,
    String title,
    Integer queue,
    List<Integer> rules,
    Long limit,
    ByteString blob) {
    this.code = code;
    this.name = name;
    this.requests = immutableCopyOf(requests);
    this.groups = immutableCopyOf(groups);
    this.payload = payload;
    this.extra = extra;
    this.items = immutableCopyOf(items);
    this.title = title;
    this.queue = queue;
    this.rules = immutableCopyOf(rules);
    this.limit = limit;
    this.blob = blob;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Volume)) return false;
    Volume o = (Volume) other;
    // Compares all twelve fields in tag order and stops at the first difference; the list fields
    // compare as whole lists.
    return equals(code, o.code)
        && equals(name, o.name)
        && equals(requests, o.requests)
        && equals(groups, o.groups)
        && equals(payload, o.payload)
        && equals(extra, o.extra)
        && equals(items, o.items)
        && equals(title, o.title)
        && equals(queue, o.queue)
        && equals(rules, o.rules)
        && equals(limit, o.limit)
        && equals(blob, o.blob);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A null list adds 1 and a null scalar or
    // ByteString adds 0 before the next multiply by 37. So a message with every field null hashes
    // to 37^9+37^8+37^5+37^2, wrapped to int, rather than 0.
    int result = hashCode;
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (requests != null ? requests.hashCode() : 1);
      result = result * 37 + (groups != null ? groups.hashCode() : 1);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      result = result * 37 + (items != null ? items.hashCode() : 1);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (queue != null ? queue.hashCode() : 0);
      result = result * 37 + (rules != null ? rules.hashCode() : 1);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (blob != null ? blob.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart of Volume. Writing its public list fields directly bypasses the
   * null-element screening that the list setters apply.
   */
  public static final class VolumeBuilder extends Message.Builder<Volume> {

    public Integer code;

    public String name;

    public List<RoutePlan> requests;

    public List<Range2> groups;

    public ByteString payload;

    public ByteString extra;

    public List<Version> items;

    public String title;

    public Integer queue;

    public List<Integer> rules;

    public Long limit;

    public ByteString blob;

    public VolumeBuilder() {
    }

    /**
     * Copies a Volume into a builder. The four lists go through copyOf, other fields are assigned
     * as they are, and a null source leaves every field null.
     */
    public VolumeBuilder(Volume message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.name = message.name;
      this.requests = copyOf(message.requests);
      this.groups = copyOf(message.groups);
      this.payload = message.payload;
      this.extra = message.extra;
      this.items = copyOf(message.items);
      this.title = message.title;
      this.queue = message.queue;
      this.rules = copyOf(message.rules);
      this.limit = message.limit;
      this.blob = message.blob;
    }

    public VolumeBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public VolumeBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public VolumeBuilder setRequests(List<RoutePlan> requests) {
      // checkForNulls screens the list for null elements before it is kept, and setGroups,
      // setItems and setRules do the same.
      this.requests = checkForNulls(requests);
      return this;
    }

    public VolumeBuilder setGroups(List<Range2> groups) {
      this.groups = checkForNulls(groups);
      return this;
    }

    public VolumeBuilder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public VolumeBuilder setExtra(ByteString extra) {
      this.extra = extra;
      return this;
    }

    public VolumeBuilder setItems(List<Version> items) {
      this.items = checkForNulls(items);
      return this;
    }

    public VolumeBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public VolumeBuilder setQueue(Integer queue) {
      this.queue = queue;
      return this;
    }

    public VolumeBuilder setRules(List<Integer> rules) {
      this.rules = checkForNulls(rules);
      return this;
    }

    public VolumeBuilder setLimit(Long limit) {
      this.limit = limit;
      return this;
    }

    public VolumeBuilder setBlob(ByteString blob) {
      this.blob = blob;
      return this;
    }

    @Override
    public Volume build() {
      // Checks code and name before constructing, while every other field may remain null.
      checkRequiredFields();
      return new Volume(this);
    }
  }
}
