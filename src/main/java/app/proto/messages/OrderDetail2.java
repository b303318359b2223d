/*
 * Holds one immutable Wire protobuf message with two required fields (code and message), many
 * optional scalars, byte strings and nested messages, and four repeated lists. Values are gathered
 * in the nested Builder. Its build() checks the required fields and passes itself to the
 * Builder-taking constructor, which forwards every field to the field-by-field constructor and
 * then registers the builder with the base class. equals and hashCode both walk every declared
 * field in wire-tag order, and hashCode caches its result in the inherited hashCode field.
 * Builder(OrderDetail2) goes the other way, loading a message's values so they can be changed and
 * rebuilt.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.ToastKind;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class OrderDetail2 extends Message {

   /**
    * The constructor assigns its arguments as given and never falls back on these constants, so a
    * field left unset stays null in the message rather than taking its DEFAULT_ value.
    */
   public static final String DEFAULT_MESSAGE = "";
   public static final String DEFAULT_TITLE = "";
   public static final String DEFAULT_LABEL = "";
   public static final String DEFAULT_DESCRIPTION = "";
   public static final String DEFAULT_CATEGORY = "";
   public static final String DEFAULT_SUBTITLE = "";
   public static final Integer DEFAULT_CODE = Integer.valueOf(0);
   public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
   public static final Integer DEFAULT_TYPE = Integer.valueOf(-1);
   /**
    * From here on several constants reuse an earlier one instead of a literal: DEFAULT_PRIORITY
    * and DEFAULT_MODE resolve to the Integer -1, DEFAULT_LEVEL, COUNT, FLAGS and RANK to the
    * Integer 0, and DEFAULT_SEQUENCE, VERSION, UPDATED_AT and EXPIRY to the Long 0. Boxed Integer
    * and Long values are not compile-time constants, so they are set in textual order during class
    * initialisation. Each must therefore stay below the one it reads, or it would pick up null.
    */
   public static final Integer DEFAULT_PRIORITY = DEFAULT_TYPE;
   public static final Integer DEFAULT_LEVEL = DEFAULT_CODE;
   public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
   public static final Long DEFAULT_SEQUENCE = DEFAULT_TIMESTAMP;
   public static final List<RoutePlan> DEFAULT_ITEMS = Collections.<RoutePlan>emptyList();
   public static final Integer DEFAULT_COUNT = DEFAULT_LEVEL;
   public static final List<ErrorStatus> DEFAULT_ENTRIES = Collections.<ErrorStatus>emptyList();
   public static final List<DetailedRecord> DEFAULT_CHILDREN = Collections.<DetailedRecord>emptyList();
   public static final Long DEFAULT_VERSION = DEFAULT_SEQUENCE;
   public static final Integer DEFAULT_FLAGS = DEFAULT_COUNT;
   public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
   public static final Long DEFAULT_UPDATED_AT = DEFAULT_VERSION;
   public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;
   public static final List<ErrorInfo> DEFAULT_RECORDS = Collections.<ErrorInfo>emptyList();
   public static final Integer DEFAULT_MODE = DEFAULT_PRIORITY;
   public static final Integer DEFAULT_RANK = DEFAULT_FLAGS;
   public static final Long DEFAULT_EXPIRY = DEFAULT_UPDATED_AT;

   /**
    * Tags 1 and 2 are REQUIRED. Builder.build() runs checkRequiredFields before constructing, so
    * these are the two fields a build cannot leave null.
    */
   @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
   public final Integer code;
   @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
   public final String message;
   @ProtoField(tag = 3, type = Message.Datatype.INT64)
   public final Long timestamp;
   /**
    * No datatype is given, so the field is handled as a nested message of its declared Java type,
    * ErrorStatus; tags 10, 12 and 22 work the same way.
    */
   @ProtoField(tag = 4)
   public final ErrorStatus status;
   @ProtoField(tag = 5, type = Message.Datatype.INT32)
   public final Integer type;
   @ProtoField(tag = 6, type = Message.Datatype.STRING)
   public final String title;
   @ProtoField(tag = 7, type = Message.Datatype.INT32)
   public final Integer priority;
   @ProtoField(tag = 8, type = Message.Datatype.INT32)
   public final Integer level;
   @ProtoField(tag = 9, type = Message.Datatype.BYTES)
   public final ByteString payload;
   @ProtoField(tag = 10)
   public final PackedIndexList location;
   /**
    * A UINT64 held in a signed Long: values above Long.MAX_VALUE show up as negative numbers, so
    * treat them as unsigned when comparing or printing. The same holds for version at tag 19.
    */
   @ProtoField(tag = 11, type = Message.Datatype.UINT64)
   public final Long sequence;
   @ProtoField(tag = 12)
   public final PackedIndexList origin;
   /**
    * Repeated fields name their element class in messageType. The constructor stores each of these
    * lists through immutableCopyOf rather than assigning it directly.
    */
   @ProtoField(label = Message.Label.REPEATED, messageType = RoutePlan.class, tag = 13)
   public final List<RoutePlan> items;
   @ProtoField(tag = 14, type = Message.Datatype.INT32)
   public final Integer count;
   @ProtoField(label = Message.Label.REPEATED, messageType = ErrorStatus.class, tag = 15)
   public final List<ErrorStatus> entries;
   @ProtoField(tag = 16, type = Message.Datatype.STRING)
   public final String label;
   @ProtoField(tag = 17, type = Message.Datatype.STRING)
   public final String description;
   @ProtoField(label = Message.Label.REPEATED, messageType = DetailedRecord.class, tag = 18)
   public final List<DetailedRecord> children;
   @ProtoField(tag = 19, type = Message.Datatype.UINT64)
   public final Long version;
   @ProtoField(tag = 20, type = Message.Datatype.INT32)
   public final Integer flags;
   @ProtoField(tag = 21, type = Message.Datatype.BYTES)
   public final ByteString token;
   @ProtoField(tag = 22)
   public final RouteInfo2 config;
   @ProtoField(tag = 23, type = Message.Datatype.INT64)
   public final Long updatedAt;
   @ProtoField(tag = 24, type = Message.Datatype.BYTES)
   public final ByteString signature;
   @ProtoField(label = Message.Label.REPEATED, messageType = ErrorInfo.class, tag = 25)
   public final List<ErrorInfo> records;
   @ProtoField(tag = 26, type = Message.Datatype.INT32)
   public final Integer mode;
   @ProtoField(tag = 27, type = Message.Datatype.INT32)
   public final Integer rank;
   @ProtoField(tag = 28, type = Message.Datatype.INT64)
   public final Long expiry;
   @ProtoField(tag = 29, type = Message.Datatype.STRING)
   public final String category;
   @ProtoField(tag = 30, type = Message.Datatype.STRING)
   public final String subtitle;
   /**
    * weight is an Integer, but it enters through an int constructor parameter. Every constructed
    * message therefore holds a non-null value, which is 0 when the builder never set it.
    */
   @ProtoField(tag = 31, type = Message.Datatype.INT32)
   public final Integer weight;
   /**
    * Enum-typed field: it holds a ToastKind constant rather than a raw number.
    */
   @ProtoField(tag = 32, type = Message.Datatype.ENUM)
   public final ToastKind kind;
   @ProtoField(tag = 33, type = Message.Datatype.STRING)
   public final String note;
   /**
    * Tag 100 stands apart from the 1 to 33 run. On the wire the tag, not the field's position in
    * the class, identifies the value, so the number must not change.
    */
   @ProtoField(tag = 100, type = Message.Datatype.STRING)
   public final String extra;

   /**
    * Takes the fields in tag order. Many neighbouring parameters share a type (runs of Integer,
    * String, Long and ByteString), so two swapped arguments still compile; check any change here
    * against the tags above. Scalars, byte strings and nested messages are stored as passed, while
    * the four lists go through immutableCopyOf from the Wire base class.
    */
   public OrderDetail2(Integer code, String message, Long timestamp, ErrorStatus status, Integer type, String title,
         Integer priority, Integer level, ByteString payload, PackedIndexList location, Long sequence,
         PackedIndexList origin, List<RoutePlan> items, Integer count, List<ErrorStatus> entries, String label,
         String description, List<DetailedRecord> children, Long version, Integer flags, ByteString token,
         RouteInfo2 config, Long updatedAt, ByteString signature, List<ErrorInfo> records, Integer mode,
         Integer rank, Long expiry, String category, String subtitle, int weight, ToastKind kind, String note,
         String extra) {
      this.code = code;
      this.message = message;
      this.timestamp = timestamp;
      this.status = status;
      this.type = type;
      this.title = title;
      this.priority = priority;
      this.level = level;
      this.payload = payload;
      this.location = location;
      this.sequence = sequence;
      this.origin = origin;
      this.items = immutableCopyOf(items);
      this.count = count;
      this.entries = immutableCopyOf(entries);
      this.label = label;
      this.description = description;
      this.children = immutableCopyOf(children);
      this.version = version;
      this.flags = flags;
      this.token = token;
      this.config = config;
      this.updatedAt = updatedAt;
      this.signature = signature;
      this.records = immutableCopyOf(records);
      this.mode = mode;
      this.rank = rank;
      this.expiry = expiry;
      this.category = category;
      this.subtitle = subtitle;
      // Autoboxes the int argument into the Integer field, which is what keeps weight non-null.
      this.weight = weight;
      this.kind = kind;
      this.note = note;
      this.extra = extra;
   }

   /**
    * Delegates to the field constructor and then passes the builder to the base class. Because
    * this() must be the first statement, setBuilder can only run once every field is already
    * assigned.
    */
   public OrderDetail2(Builder builder) {
      this(builder.code, builder.message, builder.timestamp, builder.status, builder.type, builder.title,
            builder.priority, builder.level, builder.payload, builder.location, builder.sequence, builder.origin,
            builder.items, builder.count, builder.entries, builder.label, builder.description, builder.children,
            builder.version, builder.flags, builder.token, builder.config, builder.updatedAt, builder.signature,
            builder.records, builder.mode, builder.rank, builder.expiry, builder.category, builder.subtitle,
            builder.weight, builder.kind, builder.note, builder.extra);
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         result = true;
      } else if(!(other instanceof OrderDetail2)) {
         result = false;
      } else {
         OrderDetail2 that = (OrderDetail2)other;
         // Each field is compared with the base class's two-argument equals helper, in tag order,
         // and || stops at the first difference. All fields take part here and in hashCode, so a
         // field added to the class must be added to both to keep equal messages hashing alike.
         if(!equals(this.code, that.code) || !equals(this.message, that.message) || !equals(this.timestamp, that.timestamp) || !equals(this.status, that.status) || !equals(this.type, that.type) || !equals(this.title, that.title) || !equals(this.priority, that.priority) || !equals(this.level, that.level) || !equals(this.payload, that.payload) || !equals(this.location, that.location) || !equals(this.sequence, that.sequence) || !equals(this.origin, that.origin) || !equals(this.items, that.items) || !equals(this.count, that.count) || !equals(this.entries, that.entries) || !equals(this.label, that.label) || !equals(this.description, that.description) || !equals(this.children, that.children) || !equals(this.version, that.version) || !equals(this.flags, that.flags) || !equals(this.token, that.token) || !equals(this.config, that.config) || !equals(this.updatedAt, that.updatedAt) || !equals(this.signature, that.signature) || !equals(this.records, that.records) || !equals(this.mode, that.mode) || !equals(this.rank, that.rank) || !equals(this.expiry, that.expiry) || !equals(this.category, that.category) || !equals(this.subtitle, that.subtitle) || !equals(this.weight, that.weight) || !equals(this.kind, that.kind) || !equals(this.note, that.note) || !equals(this.extra, that.extra)) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The inherited hashCode field starts at 0, which means not yet computed. A message whose
      // hash genuinely comes out as 0 is recomputed on every call, which still yields the same
      // value because all fields are final.
      int result = this.hashCode;
      if(result == 0) {
         // absent repeated fields count as 1, other absent fields as 0
         result = this.code != null ? this.code.hashCode() : 0;
         result = result * 37 + (this.message != null ? this.message.hashCode() : 0);
         result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
         result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
         result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
         result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
         result = result * 37 + (this.priority != null ? this.priority.hashCode() : 0);
         result = result * 37 + (this.level != null ? this.level.hashCode() : 0);
         result = result * 37 + (this.payload != null ? this.payload.hashCode() : 0);
         result = result * 37 + (this.location != null ? this.location.hashCode() : 0);
         result = result * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
         result = result * 37 + (this.origin != null ? this.origin.hashCode() : 0);
         // An empty List also has hashCode 1, so this fallback makes a null list and an empty list
         // contribute the same amount.
         result = result * 37 + (this.items != null ? this.items.hashCode() : 1);
         result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
         result = result * 37 + (this.entries != null ? this.entries.hashCode() : 1);
         result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
         result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
         result = result * 37 + (this.children != null ? this.children.hashCode() : 1);
         result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
         result = result * 37 + (this.flags != null ? this.flags.hashCode() : 0);
         result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
         result = result * 37 + (this.config != null ? this.config.hashCode() : 0);
         result = result * 37 + (this.updatedAt != null ? this.updatedAt.hashCode() : 0);
         result = result * 37 + (this.signature != null ? this.signature.hashCode() : 0);
         result = result * 37 + (this.records != null ? this.records.hashCode() : 1);
         result = result * 37 + (this.mode != null ? this.mode.hashCode() : 0);
         result = result * 37 + (this.rank != null ? this.rank.hashCode() : 0);
         result = result * 37 + (this.expiry != null ? this.expiry.hashCode() : 0);
         result = result * 37 + (this.category != null ? this.category.hashCode() : 0);
         result = result * 37 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
         // A constructed message never has a null weight, so this line always adds weight's own
         // hash; for a weight of 0 that is 0.
         result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
         result = result * 37 + (this.kind != null ? this.kind.hashCode() : 0);
         result = result * 37 + (this.note != null ? this.note.hashCode() : 0);
         result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
         // The hash is stored only after the whole fold. A concurrent caller sees either 0 and
         // computes the hash itself, or the finished value.
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Mutable holder for every message field. The fields are public, so callers can assign them
    * directly as well as through the setters, and each setter returns this so calls can be
    * chained.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<OrderDetail2> {

      public Integer code;
      public List<ErrorInfo> records;
      public List<RoutePlan> items;
      public List<ErrorStatus> entries;
      public List<DetailedRecord> children;
      public Integer mode;
      public ToastKind kind;
      public Integer rank;
      public String message;
      public Long timestamp;
      public ErrorStatus status;
      public Integer type;
      public String title;
      public Integer priority;
      public Integer level;
      public ByteString payload;
      public PackedIndexList location;
      public Long sequence;
      public PackedIndexList origin;
      public Integer count;
      public String label;
      public String description;
      public Long version;
      public Integer flags;
      public ByteString token;
      public RouteInfo2 config;
      public Long updatedAt;
      public ByteString signature;
      public Long expiry;
      public String category;
      public String subtitle;
      public String extra;
      /**
       * Primitive int, so an untouched builder produces weight 0, never null.
       */
      public int weight;
      public String note;


      /**
       * Every field except weight starts null, so build() fails the required-field check until
       * code and message are set.
       */
      public Builder() {}

      /**
       * Loads an existing message for edit-and-rebuild, passing it to the base builder first. A
       * null message returns early and leaves every field unset. Scalars, byte strings and nested
       * messages are shared by reference, while the four lists go through copyOf.
       */
      public Builder(OrderDetail2 message) {
         super(message);
         if(message == null) {
            return;
         }
         this.code = message.code;
         this.message = message.message;
         this.timestamp = message.timestamp;
         this.status = message.status;
         this.type = message.type;
         this.title = message.title;
         this.priority = message.priority;
         this.level = message.level;
         this.payload = message.payload;
         this.location = message.location;
         this.sequence = message.sequence;
         this.origin = message.origin;
         this.items = copyOf(message.items);
         this.count = message.count;
         this.entries = copyOf(message.entries);
         this.label = message.label;
         this.description = message.description;
         this.children = copyOf(message.children);
         this.version = message.version;
         this.flags = message.flags;
         this.token = message.token;
         this.config = message.config;
         this.updatedAt = message.updatedAt;
         this.signature = message.signature;
         this.records = copyOf(message.records);
         this.mode = message.mode;
         this.rank = message.rank;
         this.expiry = message.expiry;
         this.category = message.category;
         this.subtitle = message.subtitle;
         this.extra = message.extra;
         // Unboxes message.weight. The message constructor always filled that field from an int,
         // so this assignment does not meet a null.
         this.weight = message.weight;
         this.kind = message.kind;
         this.note = message.note;
      }

      @Override
      public OrderDetail2 build() {
         // Runs before construction so that a missing code or message stops the build here,
         // instead of producing a message without them.
         this.checkRequiredFields();
         return new OrderDetail2(this);
      }

      public OrderDetail2.Builder setCount(Integer value) {
         this.count = value;
         return this;
      }

      public OrderDetail2.Builder setEntries(List<ErrorStatus> value) {
         // checkForNulls is applied at set time, so a list that contains a null element is
         // rejected here rather than at build(). setRecords, setItems and setChildren do the same.
         this.entries = checkForNulls(value);
         return this;
      }

      public OrderDetail2.Builder setExpiry(Long value) {
         this.expiry = value;
         return this;
      }

      public OrderDetail2.Builder setFlags(Integer value) {
         this.flags = value;
         return this;
      }

      public OrderDetail2.Builder setKind(ToastKind value) {
         this.kind = value;
         return this;
      }

      public OrderDetail2.Builder setLabel(String value) {
         this.label = value;
         return this;
      }

      public OrderDetail2.Builder setLevel(Integer value) {
         this.level = value;
         return this;
      }

      public OrderDetail2.Builder setMode(Integer value) {
         this.mode = value;
         return this;
      }

      public OrderDetail2.Builder setOrigin(PackedIndexList value) {
         this.origin = value;
         return this;
      }

      public OrderDetail2.Builder setPayload(ByteString value) {
         this.payload = value;
         return this;
      }

      public OrderDetail2.Builder setPriority(Integer value) {
         this.priority = value;
         return this;
      }

      public OrderDetail2.Builder setRank(Integer value) {
         this.rank = value;
         return this;
      }

      public OrderDetail2.Builder setRecords(List<ErrorInfo> value) {
         this.records = checkForNulls(value);
         return this;
      }

      /**
       * Takes the signed Long form of the UINT64 value; see the note on the sequence field.
       */
      public OrderDetail2.Builder setSequence(Long value) {
         this.sequence = value;
         return this;
      }

      public OrderDetail2.Builder setSignature(ByteString value) {
         this.signature = value;
         return this;
      }

      public OrderDetail2.Builder setTimestamp(Long value) {
         this.timestamp = value;
         return this;
      }

      public OrderDetail2.Builder setToken(ByteString value) {
         this.token = value;
         return this;
      }

      public OrderDetail2.Builder setType(Integer value) {
         this.type = value;
         return this;
      }

      public OrderDetail2.Builder setUpdatedAt(Long value) {
         this.updatedAt = value;
         return this;
      }

      public OrderDetail2.Builder setVersion(Long value) {
         this.version = value;
         return this;
      }

      /**
       * Takes a primitive, so weight cannot be cleared back to null through the builder.
       */
      public OrderDetail2.Builder setWeight(int value) {
         this.weight = value;
         return this;
      }

      public OrderDetail2.Builder setNote(String value) {
         this.note = value;
         return this;
      }

      public OrderDetail2.Builder setItems(List<RoutePlan> value) {
         this.items = checkForNulls(value);
         return this;
      }

      public OrderDetail2.Builder setLocation(PackedIndexList value) {
         this.location = value;
         return this;
      }

      public OrderDetail2.Builder setExtra(String value) {
         this.extra = value;
         return this;
      }

      public OrderDetail2.Builder setSubtitle(String value) {
         this.subtitle = value;
         return this;
      }

      public OrderDetail2.Builder setDescription(String value) {
         this.description = value;
         return this;
      }

      /**
       * The nested ErrorStatus is kept by reference, and the built message shares that same
       * object; setLocation, setOrigin and setConfig behave likewise.
       */
      public OrderDetail2.Builder setStatus(ErrorStatus value) {
         this.status = value;
         return this;
      }

      public OrderDetail2.Builder setCategory(String value) {
         this.category = value;
         return this;
      }

      /**
       * One of the two required fields. Leaving it null makes build() fail in checkRequiredFields.
       */
      public OrderDetail2.Builder setMessage(String value) {
         this.message = value;
         return this;
      }

      public OrderDetail2.Builder setChildren(List<DetailedRecord> value) {
         this.children = checkForNulls(value);
         return this;
      }

      /**
       * The other required field, checked alongside message in build().
       */
      public OrderDetail2.Builder setCode(Integer value) {
         this.code = value;
         return this;
      }

      public OrderDetail2.Builder setConfig(RouteInfo2 value) {
         this.config = value;
         return this;
      }
   }
}
