/*
 * Defines an immutable protobuf message, built on the Wire Message base, that groups location
 * points, route plans, marker icons and style ranges with scalar display settings such as title,
 * size, visibility and drawing type. Instances come from the public all-fields constructor or from
 * DrawingLayersBuilder, whose build passes the builder to a private constructor that forwards
 * every field and then registers the builder with the base. Equality and the cached hash cover all
 * thirteen fields in the same order, so equal messages hash alike. No field is marked REQUIRED, so
 * build performs no validation.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.DrawingType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DrawingLayers extends Message {

  /**
   * The DEFAULT_ constants are not applied by either constructor or by the builder. A field that
   * is never set stays null, so a reader that wants the protobuf default must substitute the
   * constant itself.
   */
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final List<LocationInfo> DEFAULT_POINTS = Collections.emptyList();
  public static final List<RoutePlan> DEFAULT_LINES = Collections.emptyList();
  public static final List<MarkerIcon> DEFAULT_LABELS = Collections.emptyList();
  public static final Long DEFAULT_TIMESTAMP = 0L;
  public static final Boolean DEFAULT_VISIBLE = false;
  public static final Integer DEFAULT_WIDTH = 0;
  public static final Integer DEFAULT_HEIGHT = 0;
  public static final List<Range4> DEFAULT_STYLES = Collections.emptyList();
  public static final Boolean DEFAULT_CLICKABLE = false;
  public static final DrawingType DEFAULT_DRAWING_TYPE = DrawingType.Normal;
  /**
   * Decoding matches fields by these tag numbers, not by Java declaration order. Renumbering a tag
   * would make bytes encoded before the change land in a different field or be skipped.
   */
  @ProtoField(tag = 1, messageType = LocationInfo.class, label = Message.Label.REPEATED)
  public final List<LocationInfo> points;
  @ProtoField(tag = 2, messageType = RoutePlan.class, label = Message.Label.REPEATED)
  public final List<RoutePlan> lines;
  @ProtoField(tag = 3, messageType = MarkerIcon.class, label = Message.Label.REPEATED)
  public final List<MarkerIcon> labels;
  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String title;
  @ProtoField(tag = 5, type = Message.Datatype.INT64)
  public final Long timestamp;
  @ProtoField(tag = 6, type = Message.Datatype.BOOL)
  public final Boolean visible;
  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String color;
  @ProtoField(tag = 8, type = Message.Datatype.INT32)
  public final Integer width;
  @ProtoField(tag = 9, type = Message.Datatype.INT32)
  public final Integer height;
  @ProtoField(tag = 10, messageType = Range4.class, label = Message.Label.REPEATED)
  public final List<Range4> styles;
  @ProtoField(tag = 11, type = Message.Datatype.BOOL)
  public final Boolean clickable;
  @ProtoField(tag = 12, type = Message.Datatype.ENUM)
  public final DrawingType drawingType;
  @ProtoField(tag = 13, type = Message.Datatype.STRING)
  public final String description;
  
  /**
   * The four repeated fields go through Message.immutableCopyOf. Scalar, string and enum arguments
   * are stored as given, null included.
   */
  public DrawingLayers(List<LocationInfo> points, List<RoutePlan> lines, List<MarkerIcon> labels, String title, Long timestamp, Boolean visible, String color, Integer width, Integer height, List<Range4> styles, Boolean clickable, DrawingType drawingType, String description) {
    this.points = Message.immutableCopyOf(points);
    this.lines = Message.immutableCopyOf(lines);
    this.labels = Message.immutableCopyOf(labels);
    this.title = title;
    this.timestamp = timestamp;
    this.visible = visible;
    this.color = color;
    this.width = width;
    this.height = height;
    this.styles = Message.immutableCopyOf(styles);
    this.clickable = clickable;
    this.drawingType = drawingType;
    this.description = description;
  }
  
  /**
   * Private, so the builder path runs only through build. setBuilder runs after every field has
   * been assigned, handing the builder to the Message base.
   */
  private DrawingLayers(DrawingLayersBuilder builder) {
    this(builder.points, builder.lines, builder.labels, builder.title, builder.timestamp, builder.visible, builder.color, builder.width, builder.height, builder.styles, builder.clickable, builder.drawingType, builder.description);
    setBuilder(builder);
  }
  
  /**
   * Checks identity, then type, then each field pairwise through the base's equals helper,
   * stopping at the first mismatch. The class is final, so the instanceof test cannot admit a
   * subclass.
   */
  public boolean equals(Object other) {
    if(other == this) return true;
      if(!(other instanceof DrawingLayers)) return false;
        DrawingLayers o = (DrawingLayers)other;
          return (equals(points, o.points) &&
          equals(lines, o.lines) &&
          equals(labels, o.labels) &&
          equals(title, o.title) &&
          equals(timestamp, o.timestamp) &&
          equals(visible, o.visible) &&
          equals(color, o.color) &&
          equals(width, o.width) &&
          equals(height, o.height) &&
          equals(styles, o.styles) &&
          equals(clickable, o.clickable) &&
          equals(drawingType, o.drawingType) &&
          equals(description, o.description));
  }
  
  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose hash really is 0 recomputes it on every call. A null list adds 1 while other
   * null fields add 0, which makes a null list hash like an empty one, since the List contract
   * gives 1 for an empty list. For example, with points, lines and labels all null, the running
   * value goes 1, 38, 1407 before title is mixed in.
   */
  public int hashCode() {
    int result = hashCode;
    if(result == 0) {
      result = points != null ? points.hashCode() : 1;
      result = 37 * result + (lines != null ? lines.hashCode() : 1);
      result = 37 * result + (labels != null ? labels.hashCode() : 1);
      result = 37 * result + (title != null ? title.hashCode() : 0);
      result = 37 * result + (timestamp != null ? timestamp.hashCode() : 0);
      result = 37 * result + (visible != null ? visible.hashCode() : 0);
      result = 37 * result + (color != null ? color.hashCode() : 0);
      result = 37 * result + (width != null ? width.hashCode() : 0);
      result = 37 * result + (height != null ? height.hashCode() : 0);
      result = 37 * result + (styles != null ? styles.hashCode() : 1);
      result = 37 * result + (clickable != null ? clickable.hashCode() : 0);
      result = 37 * result + (drawingType != null ? drawingType.hashCode() : 0);
      result = 37 * result + (description != null ? description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  /**
   * Mutable counterpart of the message: fields are public and can be assigned directly or through
   * setters that each return this for chaining. Nothing is required, so any combination of set and
   * unset fields builds.
   */
  public static final class DrawingLayersBuilder extends Message.Builder<DrawingLayers> {
    public List<LocationInfo> points;
    public List<RoutePlan> lines;
    public List<MarkerIcon> labels;
    public String title;
    public Long timestamp;
    public Boolean visible;
    public String color;
    public Integer width;
    public Integer height;
    public List<Range4> styles;
    public Boolean clickable;
    public DrawingType drawingType;
    public String description;
    
    public DrawingLayersBuilder() {}
    
    /**
     * A null message yields a builder with every field null. List fields are copied with copyOf,
     * while strings, numbers, booleans and the enum are assigned directly.
     */
    public DrawingLayersBuilder(DrawingLayers message) {
      super(message);
      if(message == null) return;
        this.points = copyOf(message.points);
        this.lines = copyOf(message.lines);
        this.labels = copyOf(message.labels);
        this.title = message.title;
        this.timestamp = message.timestamp;
        this.visible = message.visible;
        this.color = message.color;
        this.width = message.width;
        this.height = message.height;
        this.styles = copyOf(message.styles);
        this.clickable = message.clickable;
        this.drawingType = message.drawingType;
        this.description = message.description;
    }
    
    /**
     * The list setters, unlike the scalar ones, pass the list through checkForNulls before storing
     * it. Scalar setters accept null, which clears that field.
     */
    public DrawingLayers.DrawingLayersBuilder setPoints(List<LocationInfo> stats) {
      this.points = checkForNulls(stats);
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setLines(List<RoutePlan> stats) {
      this.lines = checkForNulls(stats);
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setLabels(List<MarkerIcon> stats) {
      this.labels = checkForNulls(stats);
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setTitle(String stats) {
      this.title = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setTimestamp(Long stats) {
      this.timestamp = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setVisible(Boolean stats) {
      this.visible = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setColor(String stats) {
      this.color = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setWidth(Integer stats) {
      this.width = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setHeight(Integer stats) {
      this.height = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setStyles(List<Range4> stats) {
      this.styles = checkForNulls(stats);
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setClickable(Boolean stats) {
      this.clickable = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setDrawingType(DrawingType stats) {
      this.drawingType = stats;
      return this;
    }
    
    public DrawingLayers.DrawingLayersBuilder setDescription(String stats) {
      this.description = stats;
      return this;
    }
    
    /**
     * Each call creates a new message from the builder's current values, so one builder can be
     * changed and built again.
     */
    public DrawingLayers build() {
      return new DrawingLayers(this);
    }
  }
}
