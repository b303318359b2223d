/*
 * Immutable protobuf message of twenty-seven optional fields: names and ids, a nested header and
 * options message, a repeated list of Item messages, numeric sizing values, a time span, raw bytes
 * and a flag. Data enters through the Builder's public fields or setters. build() hands the
 * builder to the constructor, which copies every field, freezes the item list and passes the
 * builder to setBuilder. No field is required, so build() does no required-field check. equals and
 * hashCode cover all twenty-seven fields in declaration order, and the hash is cached after the
 * first computation.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Layout extends Message {

  /**
   * The constructors do not apply these defaults. A field left unset in the builder stays null in
   * the message, and readers substitute these values.
   */
  public static final String                              DEFAULT_NAME         = "";
  public static final Integer                             DEFAULT_ID           = 0;
  public static final String                              DEFAULT_LABEL        = "";

  /**
   * Collections.emptyList returns an unmodifiable list, so this single instance can be shared, and
   * adding to it throws UnsupportedOperationException.
   */
  public static final List<Item> DEFAULT_ITEMS = Collections.emptyList();

  public static final Integer                             DEFAULT_COUNT        = 0;
  public static final Integer                             DEFAULT_SIZE         = 0;
  public static final Integer                             DEFAULT_PRIORITY     = 0;
  /**
   * Double defaults are boxed 0.0. Double.equals treats 0.0 and -0.0 as different and NaN as equal
   * to itself, and equals below inherits that when comparing ratio and weight.
   */
  public static final Double                              DEFAULT_RATIO        = 0.0;
  public static final Double                              DEFAULT_WEIGHT       = 0.0;
  public static final Long                                DEFAULT_START_TIME   = 0L;
  public static final Long                                DEFAULT_END_TIME     = 0L;
  public static final Integer                             DEFAULT_LEVEL        = 0;
  public static final ByteString                          DEFAULT_DATA         = ByteString.EMPTY;
  public static final Boolean                             DEFAULT_ENABLED      = false;
  public static final Integer                             DEFAULT_WIDTH        = 0;
  public static final Integer                             DEFAULT_HEIGHT       = 0;
  public static final String                              DEFAULT_DESCRIPTION  = "";
  public static final Integer                             DEFAULT_DEPTH        = 0;
  public static final Integer                             DEFAULT_OFFSET       = 0;
  public static final Integer                             DEFAULT_SCALE        = 0;
  public static final Integer                             DEFAULT_MARGIN       = 0;
  public static final Integer                             DEFAULT_PADDING      = 0;
  public static final Integer                             DEFAULT_BORDER       = 0;
  public static final Integer                             DEFAULT_SPACING      = 0;
  public static final Integer                             DEFAULT_GAP          = 0;

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String      name;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer     id;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String      label;

  /**
   * Tag 4 has no type attribute, so it is encoded as an embedded message of the declared field
   * type, Header2.
   */
  @ProtoField(tag = 4)
  public final Header2     header;

  /**
   * Repeated field, so each Item is written as its own tag-5 entry. The list held here is the
   * unmodifiable copy made in the constructor.
   */
  @ProtoField(tag = 5, label = Label.REPEATED, messageType = Item.class)
  public final List<Item>  items;

  @ProtoField(tag = 6)
  public final Options     options;

  /**
   * INT32 fields use plain varints, so a negative value such as -1 takes ten bytes on the wire.
   * The same holds for every INT32 field below.
   */
  @ProtoField(tag = 7, type = Datatype.INT32)
  public final Integer     count;

  @ProtoField(tag = 8, type = Datatype.INT32)
  public final Integer     size;

  @ProtoField(tag = 9, type = Datatype.INT32)
  public final Integer     priority;

  @ProtoField(tag = 10, type = Datatype.DOUBLE)
  public final Double      ratio;

  @ProtoField(tag = 11, type = Datatype.DOUBLE)
  public final Double      weight;

  /**
   * INT64 times are stored as signed Longs, and nothing here makes startTime come before endTime.
   */
  @ProtoField(tag = 12, type = Datatype.INT64)
  public final Long        startTime;

  @ProtoField(tag = 13, type = Datatype.INT64)
  public final Long        endTime;

  @ProtoField(tag = 14, type = Datatype.INT32)
  public final Integer     level;

  /**
   * Raw bytes held as an okio ByteString, which is immutable, so the builder and message can share
   * the same instance.
   */
  @ProtoField(tag = 15, type = Datatype.BYTES)
  public final ByteString  data;

  /**
   * A boxed Boolean, where null means the field was never set. That is not the same as false, even
   * though DEFAULT_ENABLED is false.
   */
  @ProtoField(tag = 16, type = Datatype.BOOL)
  public final Boolean     enabled;

  @ProtoField(tag = 17, type = Datatype.INT32)
  public final Integer     width;

  @ProtoField(tag = 18, type = Datatype.INT32)
  public final Integer     height;

  @ProtoField(tag = 19, type = Datatype.STRING)
  public final String      description;

  @ProtoField(tag = 20, type = Datatype.INT32)
  public final Integer     depth;

  @ProtoField(tag = 21, type = Datatype.INT32)
  public final Integer     offset;

  @ProtoField(tag = 22, type = Datatype.INT32)
  public final Integer     scale;

  @ProtoField(tag = 23, type = Datatype.INT32)
  public final Integer     margin;

  @ProtoField(tag = 24, type = Datatype.INT32)
  public final Integer     padding;

  @ProtoField(tag = 25, type = Datatype.INT32)
  public final Integer     border;

  @ProtoField(tag = 26, type = Datatype.INT32)
  public final Integer     spacing;

  @ProtoField(tag = 27, type = Datatype.INT32)
  public final Integer     gap;

  
  /**
   * Field-by-field constructor that takes each value as given, with no checks. Only items is
   * copied.
   */
  public Layout(
      String name,
      Integer id,
      String label,
      Header2 header,
      List<Item> items,
      Options options,
      Integer count,
      Integer size,
      Integer priority,
      Double ratio,
      Double weight,
      Long startTime,
      Long endTime,
      Integer level,
      ByteString data,
      Boolean enabled,
      Integer width,
      Integer height,
      String description,
      Integer depth,
      Integer offset,
      Integer scale,
      Integer margin,
      Integer padding,
      Integer border,
      Integer spacing,
      Integer gap) {

    this.name         = name;
    this.id           = id;
    this.label        = label;
    this.header       = header;
    // immutableCopyOf gives the message an unmodifiable list, so later changes to the caller's or
    // builder's list do not reach this message.
    this.items        = immutableCopyOf(items);
    this.options      = options;
    this.count        = count;
    this.size         = size;
    this.priority     = priority;
    this.ratio        = ratio;
    this.weight       = weight;
    this.startTime    = startTime;
    this.endTime      = endTime;
    this.level        = level;
    this.data         = data;
    this.enabled      = enabled;
    this.width        = width;
    this.height       = height;
    this.description  = description;
    this.depth        = depth;
    this.offset       = offset;
    this.scale        = scale;
    this.margin       = margin;
    this.padding      = padding;
    this.border       = border;
    this.spacing      = spacing;
    this.gap          = gap;
  }

  /**
   * Constructor.
   * 
   * @param builder The builder instance.
   */
  public Layout(Builder builder) {

    // Delegates to the field constructor so the list copy also happens on this path. setBuilder
    // then runs last, after every field is assigned.
    this(
        builder.name,
        builder.id,
        builder.label,
        builder.header,
        builder.items,
        builder.options,
        builder.count,
        builder.size,
        builder.priority,
        builder.ratio,
        builder.weight,
        builder.startTime,
        builder.endTime,
        builder.level,
        builder.data,
        builder.enabled,
        builder.width,
        builder.height,
        builder.description,
        builder.depth,
        builder.offset,
        builder.scale,
        builder.margin,
        builder.padding,
        builder.border,
        builder.spacing,
        builder.gap);
    
    // setBuilder copies the unknown fields the builder collected, such as tags read from the wire
    // that this class does not declare.
    setBuilder(builder);
  }
  
  /**
   * 
   * @see Object#equals(Object)
   */
  @Override
  public boolean equals(
        final Object object) {
    // The identity check comes first. instanceof also rejects null, so equals(null) returns false
    // without touching any field.
    if (object == this) {
      return true;
    }
    if (!(object instanceof Layout)) {
      return false;
    }
    Layout other = (Layout) object;
    // Each comparison uses the inherited helper, which counts two nulls as equal. The chain stops
    // at the first differing field, and items compares as lists, element by element in order.
    return equals(name, other.name)
        && equals(id, other.id)
        && equals(label, other.label)
        && equals(header, other.header)
        && equals(items, other.items)
        && equals(options, other.options)
        && equals(count, other.count)
        && equals(size, other.size)
        && equals(priority, other.priority)
        && equals(ratio, other.ratio)
        && equals(weight, other.weight)
        && equals(startTime, other.startTime)
        && equals(endTime, other.endTime)
        && equals(level, other.level)
        && equals(data, other.data)
        && equals(enabled, other.enabled)
        && equals(width, other.width)
        && equals(height, other.height)
        && equals(description, other.description)
        && equals(depth, other.depth)
        && equals(offset, other.offset)
        && equals(scale, other.scale)
        && equals(margin, other.margin)
        && equals(padding, other.padding)
        && equals(border, other.border)
        && equals(spacing, other.spacing)
        && equals(gap, other.gap);
  }

  /**
   *
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result. Because 0 also means not computed, a message
    // whose hash really is 0 is rehashed on each call.
    int result = hashCode;
    if (result == 0) {
      // Horner-style fold with multiplier 37 over all fields in declaration order. With name "a"
      // (hash 97) and id 2, the first two steps give 97 * 37 + 2 = 3591, and each later null field
      // multiplies by 37 and adds 0. Int overflow wraps silently.
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // A null items list adds 1 rather than 0, unlike every other field. An empty list also
      // hashes to 1 under List.hashCode, so the two cases give the same hash.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      result = result * 37 + (options != null ? options.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (depth != null ? depth.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (scale != null ? scale.hashCode() : 0);
      result = result * 37 + (margin != null ? margin.hashCode() : 0);
      result = result * 37 + (padding != null ? padding.hashCode() : 0);
      result = result * 37 + (border != null ? border.hashCode() : 0);
      result = result * 37 + (spacing != null ? spacing.hashCode() : 0);
      result = result * 37 + (gap != null ? gap.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable, unsynchronized holder of the same twenty-seven fields. Setters return the builder for
   * chaining, and each build() call makes a new message from the current field values.
   */
  public static final class Builder extends Message.Builder<Layout> {

    public String      name;
    public Integer     id;
    public String      label;
    public Header2     header;
    public List<Item>  items;
    public Options     options;
    public Integer     count;
    public Integer     size;
    public Integer     priority;
    public Double      ratio;
    public Double      weight;
    public Long        startTime;
    public Long        endTime;
    public Integer     level;
    public ByteString  data;
    public Boolean     enabled;
    public Integer     width;
    public Integer     height;
    public String      description;
    public Integer     depth;
    public Integer     offset;
    public Integer     scale;
    public Integer     margin;
    public Integer     padding;
    public Integer     border;
    public Integer     spacing;
    public Integer     gap;

    public Builder() {
    }

    /**
     * Constructor.
     * 
     * @param message Message to use contents of for builder.
     */
    public Builder(Layout message) {

      // The base constructor runs before the null check, so it receives the message even when that
      // is null. A null message leaves every field null, as the no-argument constructor does.
      super(message);

      if (message == null) {
        return;
      }

      this.name         = message.name;
      this.id           = message.id;
      this.label        = message.label;
      this.header       = message.header;
      // copyOf gives the builder its own list, so edits made through the builder do not reach the
      // message's unmodifiable list. Every other field is shared by reference.
      this.items        = copyOf(message.items);
      this.options      = message.options;
      this.count        = message.count;
      this.size         = message.size;
      this.priority     = message.priority;
      this.ratio        = message.ratio;
      this.weight       = message.weight;
      this.startTime    = message.startTime;
      this.endTime      = message.endTime;
      this.level        = message.level;
      this.data         = message.data;
      this.enabled      = message.enabled;
      this.width        = message.width;
      this.height       = message.height;
      this.description  = message.description;
      this.depth        = message.depth;
      this.offset       = message.offset;
      this.scale        = message.scale;
      this.margin       = message.margin;
      this.padding      = message.padding;
      this.border       = message.border;
      this.spacing      = message.spacing;
      this.gap          = message.gap;
    }

    /**
     *
     * @param name
     * @return This builder.
     * @see Layout#name
     */
    public Builder setName(final String name) {
      // Setters store the value as given, and passing null clears the field. Only setItems checks
      // its argument.
      this.name = name;
      return this;
    }

    /**
     *
     * @param id
     * @return This builder.
     * @see Layout#id
     */
    public Builder setId(final Integer id) {
      this.id = id;
      return this;
    }

    /**
     *
     * @param label
     * @return This builder.
     * @see Layout#label
     */
    public Builder setLabel(final String label) {
      this.label = label;
      return this;
    }

    /**
     *
     * @param header
     * @return This builder.
     * @see Layout#header
     */
    public Builder setHeader(final Header2 header) {
      this.header = header;
      return this;
    }

    /**
     *
     * @param items
     * @return This builder.
     * @see Layout#items
     */
    public Builder setItems(final List<Item> items) {
      // checkForNulls rejects a list that contains a null element. Assigning the public items
      // field directly skips this check.
      this.items = checkForNulls(items);
      return this;
    }

    /**
     *
     * @param options
     * @return This builder.
     * @see Layout#options
     */
    public Builder setOptions(final Options options) {
      this.options = options;
      return this;
    }

    /**
     *
     * @param count
     * @return This builder.
     * @see Layout#count
     */
    public Builder setCount(final Integer count) {
      this.count = count;
      return this;
    }

    /**
     *
     * @param size
     * @return This builder.
     * @see Layout#size
     */
    public Builder setSize(final Integer size) {
      this.size = size;
      return this;
    }

    /**
     *
     * @param priority
     * @return This builder.
     * @see Layout#priority
     */
    public Builder setPriority(final Integer priority) {
      this.priority = priority;
      return this;
    }

    /**
     *
     * @param ratio
     * @return This builder.
     * @see Layout#ratio
     */
    public Builder setRatio(final Double ratio) {
      this.ratio = ratio;
      return this;
    }

    /**
     *
     * @param weight
     * @return This builder.
     * @see Layout#weight
     */
    public Builder setWeight(final Double weight) {
      this.weight = weight;
      return this;
    }

    /**
     *
     * @param startTime
     * @return This builder.
     * @see Layout#startTime
     */
    public Builder setStartTime(final Long startTime) {
      // Nothing checks this against endTime, so a start after the end is accepted.
      this.startTime = startTime;
      return this;
    }

    /**
     *
     * @param endTime
     * @return This builder.
     * @see Layout#endTime
     */
    public Builder setEndTime(final Long endTime) {
      this.endTime = endTime;
      return this;
    }

    /**
     *
     * @param level
     * @return This builder.
     * @see Layout#level
     */
    public Builder setLevel(final Integer level) {
      this.level = level;
      return this;
    }

    /**
     *
     * @param data
     * @return This builder.
     * @see Layout#data
     */
    public Builder setData(final ByteString data) {
      this.data = data;
      return this;
    }

    /**
     *
     * @param enabled
     * @return This builder.
     * @see Layout#enabled
     */
    public Builder setEnabled(final Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     *
     * @param width
     * @return This builder.
     * @see Layout#width
     */
    public Builder setWidth(final Integer width) {
      this.width = width;
      return this;
    }

    /**
     *
     * @param height
     * @return This builder.
     * @see Layout#height
     */
    public Builder setHeight(final Integer height) {
      this.height = height;
      return this;
    }

    /**
     *
     * @param description
     * @return This builder.
     * @see Layout#description
     */
    public Builder setDescription(final String description) {
      this.description = description;
      return this;
    }

    /**
     *
     * @param depth
     * @return This builder.
     * @see Layout#depth
     */
    public Builder setDepth(final Integer depth) {
      this.depth = depth;
      return this;
    }

    /**
     *
     * @param offset
     * @return This builder.
     * @see Layout#offset
     */
    public Builder setOffset(final Integer offset) {
      this.offset = offset;
      return this;
    }

    /**
     *
     * @param scale
     * @return This builder.
     * @see Layout#scale
     */
    public Builder setScale(final Integer scale) {
      this.scale = scale;
      return this;
    }

    /**
     *
     * @param margin
     * @return This builder.
     * @see Layout#margin
     */
    public Builder setMargin(final Integer margin) {
      this.margin = margin;
      return this;
    }

    /**
     *
     * @param padding
     * @return This builder.
     * @see Layout#padding
     */
    public Builder setPadding(final Integer padding) {
      this.padding = padding;
      return this;
    }

    /**
     *
     * @param border
     * @return This builder.
     * @see Layout#border
     */
    public Builder setBorder(final Integer border) {
      this.border = border;
      return this;
    }

    /**
     *
     * @param spacing
     * @return This builder.
     * @see Layout#spacing
     */
    public Builder setSpacing(final Integer spacing) {
      this.spacing = spacing;
      return this;
    }

    /**
     *
     * @param gap
     * @return This builder.
     * @see Layout#gap
     */
    public Builder setGap(final Integer gap) {
      this.gap = gap;
      return this;
    }

    /**
    *
    * @see Message.Builder#build()
    */
    @Override
   public Layout build() {
     
     // There is no checkRequiredFields call, because no field here is declared required. An empty
     // builder yields a message whose scalar fields are all null.
     return new Layout(this);
   }
  }
}
