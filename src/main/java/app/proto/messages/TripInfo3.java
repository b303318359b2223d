/*
 * Defines an immutable Wire protobuf message for one entry: a route id and code, text labels,
 * display flags and sizes, a list of timestamps, a platform enum, an unsigned sequence number, and
 * nested LocationInfo, Measurement and Ref2 messages. Three fields, routeId, code and title, are
 * REQUIRED. TripInfoBuilder.build checks them before passing itself to the private constructor,
 * which forwards all twenty-six fields to the public one. The public constructor performs no such
 * check. Equality and the cached hash walk the fields in the same order.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.enumOSType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TripInfo3 extends Message {

  /**
   * None of these DEFAULT_ constants is read by the constructors or the builder. Optional fields
   * left unset stay null, and callers substitute defaults themselves.
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_CODE = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_SUBTITLE = "";
  public static final String DEFAULT_ADDRESS = "";
  public static final String DEFAULT_REMARK = "";
  public static final String DEFAULT_ICON = "";
  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_SOURCE = "";
  public static final String DEFAULT_COLOR = "";
  public static final Long DEFAULT_ROUTE_ID = 0L;
  public static final Integer DEFAULT_PRIORITY = 0;
  public static final Integer DEFAULT_COUNT = 0;
  public static final Boolean DEFAULT_ENABLED = false;
  public static final Boolean DEFAULT_VISIBLE = false;
  public static final Boolean DEFAULT_SELECTED = false;
  public static final Boolean DEFAULT_DELETED = false;
  public static final Integer DEFAULT_WIDTH = 0;
  public static final Integer DEFAULT_HEIGHT = 0;
  public static final Boolean DEFAULT_EDITABLE = false;
  public static final List<Long> DEFAULT_TIMESTAMPS = Collections.emptyList();
  public static final Integer DEFAULT_DEPTH = 0;
  public static final Long DEFAULT_SEQUENCE = 0L;
  /**
   * routeId, code (tag 3) and title (tag 4) carry label REQUIRED. Those labels are what
   * checkRequiredFields inspects when the builder builds.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
  public final Long routeId;
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String name;
  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String code;
  @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String title;
  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer priority;
  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String subtitle;
  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String address;
  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String remark;
  @ProtoField(tag = 9, type = Message.Datatype.INT32)
  public final Integer count;
  @ProtoField(tag = 10, type = Message.Datatype.STRING)
  public final String icon;
  /**
   * With no type attribute, the field is a nested message whose class is the declared Java type,
   * as with extra at tag 14 and detail at tag 24.
   */
  @ProtoField(tag = 11)
  public final LocationInfo origin;
  @ProtoField(tag = 12, type = Message.Datatype.STRING)
  public final String url;
  @ProtoField(tag = 13, type = Message.Datatype.BOOL)
  public final Boolean enabled;
  @ProtoField(tag = 14)
  public final Measurement extra;
  @ProtoField(tag = 15, type = Message.Datatype.STRING)
  public final String source;
  @ProtoField(tag = 16, type = Message.Datatype.BOOL)
  public final Boolean visible;
  @ProtoField(tag = 17, type = Message.Datatype.STRING)
  public final String color;
  @ProtoField(tag = 18, type = Message.Datatype.BOOL)
  public final Boolean selected;
  @ProtoField(tag = 19, type = Message.Datatype.BOOL)
  public final Boolean deleted;
  @ProtoField(tag = 20, type = Message.Datatype.INT32)
  public final Integer width;
  @ProtoField(tag = 21, type = Message.Datatype.INT32)
  public final Integer height;
  @ProtoField(tag = 22, type = Message.Datatype.BOOL)
  public final Boolean editable;
  /**
   * This is the only repeated field in the message. It is the only one wrapped by immutableCopyOf
   * in the constructor, copied with copyOf in the builder, screened by checkForNulls in its
   * setter, and hashed as 1 when null.
   */
  @ProtoField(tag = 23, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
  public final List<Long> timestamps;
  @ProtoField(tag = 24)
  public final Ref2 detail;
  /**
   * Tags jump from 24 to 29 and then 31. Decoding matches on these numbers, so changing one breaks
   * reading of bytes encoded earlier.
   */
  @ProtoField(tag = 29, type = Message.Datatype.ENUM)
  public final enumOSType osType;
  /**
   * An unsigned 64-bit value is held in a signed Long, so values above Long.MAX_VALUE read as
   * negative; for example, 2^63 arrives as Long.MIN_VALUE. Use Long.compareUnsigned and
   * Long.toUnsignedString to order or print it.
   */
  @ProtoField(tag = 31, type = Message.Datatype.UINT64)
  public final Long sequence;
  
  /**
   * Assigns every argument as given, nested messages by reference, except timestamps, which goes
   * through immutableCopyOf. Required fields are not checked here, so a null routeId, code or
   * title is accepted.
   */
  public TripInfo3(Long routeId, String name, String code, String title, Integer priority, String subtitle, String address, String remark, Integer count, String icon, LocationInfo origin, String url, Boolean enabled, Measurement extra, String source, Boolean visible, String color, Boolean selected, Boolean deleted, Integer width, Integer height, Boolean editable, List<Long> timestamps, Ref2 detail, enumOSType osType, Long sequence) {
    this.routeId = routeId;
    this.name = name;
    this.code = code;
    this.title = title;
    this.priority = priority;
    this.subtitle = subtitle;
    this.address = address;
    this.remark = remark;
    this.count = count;
    this.icon = icon;
    this.origin = origin;
    this.url = url;
    this.enabled = enabled;
    this.extra = extra;
    this.source = source;
    this.visible = visible;
    this.color = color;
    this.selected = selected;
    this.deleted = deleted;
    this.width = width;
    this.height = height;
    this.editable = editable;
    this.timestamps = Message.immutableCopyOf(timestamps);
    this.detail = detail;
    this.osType = osType;
    this.sequence = sequence;
  }
  
  /**
   * setBuilder runs only after all fields are assigned, and by then build has already checked the
   * required fields.
   */
  private TripInfo3(TripInfoBuilder builder) {
    this(builder.routeId, builder.name, builder.code, builder.title, builder.priority, builder.subtitle, builder.address, builder.remark, builder.count, builder.icon, builder.origin, builder.url, builder.enabled, builder.extra, builder.source, builder.visible, builder.color, builder.selected, builder.deleted, builder.width, builder.height, builder.editable, builder.timestamps, builder.detail, builder.osType, builder.sequence);
    setBuilder(builder);
  }
  
  /**
   * Fields are compared in declaration order and evaluation stops at the first difference. Nested
   * messages are compared through their own equals.
   */
  public boolean equals(Object other) {
    if(other == this) return true;
      if(!(other instanceof TripInfo3)) return false;
        TripInfo3 o = (TripInfo3)other;
          return (equals(routeId, o.routeId) &&
          equals(name, o.name) &&
          equals(code, o.code) &&
          equals(title, o.title) &&
          equals(priority, o.priority) &&
          equals(subtitle, o.subtitle) &&
          equals(address, o.address) &&
          equals(remark, o.remark) &&
          equals(count, o.count) &&
          equals(icon, o.icon) &&
          equals(origin, o.origin) &&
          equals(url, o.url) &&
          equals(enabled, o.enabled) &&
          equals(extra, o.extra) &&
          equals(source, o.source) &&
          equals(visible, o.visible) &&
          equals(color, o.color) &&
          equals(selected, o.selected) &&
          equals(deleted, o.deleted) &&
          equals(width, o.width) &&
          equals(height, o.height) &&
          equals(editable, o.editable) &&
          equals(timestamps, o.timestamps) &&
          equals(detail, o.detail) &&
          equals(osType, o.osType) &&
          equals(sequence, o.sequence));
  }
  
  /**
   * The hash is cached in the inherited field and recomputed while it reads 0. Null scalars,
   * strings, enums and nested messages add 0, but a null timestamps list adds 1, matching an empty
   * list. For example, routeId 5 starts the value at 5, and a null name then gives 37 * 5 + 0 =
   * 185.
   */
  public int hashCode() {
    int result = hashCode;
    if(result == 0) {
      result = routeId != null ? routeId.hashCode() : 0;
      result = 37 * result + (name != null ? name.hashCode() : 0);
      result = 37 * result + (code != null ? code.hashCode() : 0);
      result = 37 * result + (title != null ? title.hashCode() : 0);
      result = 37 * result + (priority != null ? priority.hashCode() : 0);
      result = 37 * result + (subtitle != null ? subtitle.hashCode() : 0);
      result = 37 * result + (address != null ? address.hashCode() : 0);
      result = 37 * result + (remark != null ? remark.hashCode() : 0);
      result = 37 * result + (count != null ? count.hashCode() : 0);
      result = 37 * result + (icon != null ? icon.hashCode() : 0);
      result = 37 * result + (origin != null ? origin.hashCode() : 0);
      result = 37 * result + (url != null ? url.hashCode() : 0);
      result = 37 * result + (enabled != null ? enabled.hashCode() : 0);
      result = 37 * result + (extra != null ? extra.hashCode() : 0);
      result = 37 * result + (source != null ? source.hashCode() : 0);
      result = 37 * result + (visible != null ? visible.hashCode() : 0);
      result = 37 * result + (color != null ? color.hashCode() : 0);
      result = 37 * result + (selected != null ? selected.hashCode() : 0);
      result = 37 * result + (deleted != null ? deleted.hashCode() : 0);
      result = 37 * result + (width != null ? width.hashCode() : 0);
      result = 37 * result + (height != null ? height.hashCode() : 0);
      result = 37 * result + (editable != null ? editable.hashCode() : 0);
      result = 37 * result + (timestamps != null ? timestamps.hashCode() : 1);
      result = 37 * result + (detail != null ? detail.hashCode() : 0);
      result = 37 * result + (osType != null ? osType.hashCode() : 0);
      result = 37 * result + (sequence != null ? sequence.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  /**
   * Required fields are enforced only in build, so a partly filled builder is fine while it is
   * being populated. Setters return this for chaining.
   */
  public static final class TripInfoBuilder extends Message.Builder<TripInfo3> {
    public Long routeId;
    public String name;
    public String code;
    public String title;
    public Integer priority;
    public String subtitle;
    public String address;
    public String remark;
    public Integer count;
    public String icon;
    public LocationInfo origin;
    public String url;
    public Boolean enabled;
    public Measurement extra;
    public String source;
    public Boolean visible;
    public String color;
    public Boolean selected;
    public Boolean deleted;
    public Integer width;
    public Integer height;
    public Boolean editable;
    public List<Long> timestamps;
    public Ref2 detail;
    public enumOSType osType;
    public Long sequence;
    
    public TripInfoBuilder() {}
    
    /**
     * A null message leaves every field null. timestamps is copied with copyOf, and the rest,
     * including the three nested messages, are assigned by reference.
     */
    public TripInfoBuilder(TripInfo3 message) {
      super(message);
      if(message == null) return;
        this.routeId = message.routeId;
        this.name = message.name;
        this.code = message.code;
        this.title = message.title;
        this.priority = message.priority;
        this.subtitle = message.subtitle;
        this.address = message.address;
        this.remark = message.remark;
        this.count = message.count;
        this.icon = message.icon;
        this.origin = message.origin;
        this.url = message.url;
        this.enabled = message.enabled;
        this.extra = message.extra;
        this.source = message.source;
        this.visible = message.visible;
        this.color = message.color;
        this.selected = message.selected;
        this.deleted = message.deleted;
        this.width = message.width;
        this.height = message.height;
        this.editable = message.editable;
        this.timestamps = copyOf(message.timestamps);
        this.detail = message.detail;
        this.osType = message.osType;
        this.sequence = message.sequence;
    }

    /**
     * Accepts null like every scalar setter; a missing routeId surfaces only when build runs
     * checkRequiredFields. The same holds for setCode and setTitle.
     */
    public TripInfo3.TripInfoBuilder setRouteId(Long states) {
      this.routeId = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setName(String states) {
      this.name = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setCode(String states) {
      this.code = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setTitle(String states) {
      this.title = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setPriority(Integer states) {
      this.priority = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setSubtitle(String states) {
      this.subtitle = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setAddress(String states) {
      this.address = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setRemark(String states) {
      this.remark = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setCount(Integer states) {
      this.count = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setIcon(String states) {
      this.icon = states;
      return this;
    }
    
    /**
     * The nested message is stored as passed, and build keeps that same reference.
     */
    public TripInfo3.TripInfoBuilder setOrigin(LocationInfo states) {
      this.origin = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setUrl(String states) {
      this.url = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setEnabled(Boolean states) {
      this.enabled = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setExtra(Measurement states) {
      this.extra = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setSource(String states) {
      this.source = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setVisible(Boolean states) {
      this.visible = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setColor(String states) {
      this.color = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setSelected(Boolean states) {
      this.selected = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setDeleted(Boolean states) {
      this.deleted = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setWidth(Integer states) {
      this.width = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setHeight(Integer states) {
      this.height = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setEditable(Boolean states) {
      this.editable = states;
      return this;
    }
    
    /**
     * This is the only setter that calls checkForNulls, because timestamps is the only list field.
     */
    public TripInfo3.TripInfoBuilder setTimestamps(List<Long> states) {
      this.timestamps = checkForNulls(states);
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setDetail(Ref2 states) {
      this.detail = states;
      return this;
    }
    
    public TripInfo3.TripInfoBuilder setOsType(enumOSType states) {
      this.osType = states;
      return this;
    }
    
    /**
     * The caller supplies the unsigned value's 64 bits as a signed Long; for example, 2^64 - 1 is
     * passed as -1L.
     */
    public TripInfo3.TripInfoBuilder setSequence(Long states) {
      this.sequence = states;
      return this;
    }
    
    /**
     * checkRequiredFields runs before construction, so a builder missing routeId, code or title
     * throws from build and no message is created. A builder with all three set builds even when
     * every other field is null.
     */
    public TripInfo3 build() {
      checkRequiredFields();
      return new TripInfo3(this);
    }
  }
}
