/*
 * Immutable Wire protobuf message that groups nine repeated message fields, tags 1 to 9, each a
 * list of another message type such as Trace, Event2, Marker or Reading. The public constructor
 * stores every list as an unmodifiable copy. A Builder made from a message copies the lists out
 * again so they can be edited before the next build(). Equality and the cached hash cover all nine
 * lists in declaration order.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Session extends Message {

  /**
   * Shared empty lists standing for each repeated field's value when nothing was set;
   * Collections.emptyList cannot be added to.
   */
  public static final List<Telemetry> DEFAULT_HEADERS = Collections.emptyList();
  public static final List<Trace> DEFAULT_TRACES = Collections.emptyList();
  public static final List<Event2> DEFAULT_EVENTS = Collections.emptyList();
  public static final List<Marker> DEFAULT_MARKERS = Collections.emptyList();
  public static final List<Note> DEFAULT_NOTES = Collections.emptyList();
  public static final List<Reading> DEFAULT_READINGS = Collections.emptyList();
  public static final List<SampleBatch> DEFAULT_EXTRAS = Collections.emptyList();
  public static final List<ChunkInfo> DEFAULT_TAGS = Collections.emptyList();
  public static final List<SummaryStats> DEFAULT_LOGS = Collections.emptyList();

  
  @ProtoField(tag = 1, label = Label.REPEATED, messageType = Telemetry.class)
  public final List<Telemetry> headers;

  
  @ProtoField(tag = 2, label = Label.REPEATED, messageType = Trace.class)
  public final List<Trace> traces;

  
  @ProtoField(tag = 3, label = Label.REPEATED, messageType = Event2.class)
  public final List<Event2> events;

  
  @ProtoField(tag = 4, label = Label.REPEATED, messageType = Marker.class)
  public final List<Marker> markers;

  
  @ProtoField(tag = 5, label = Label.REPEATED, messageType = Note.class)
  public final List<Note> notes;

  
  @ProtoField(tag = 6, label = Label.REPEATED, messageType = Reading.class)
  public final List<Reading> readings;

  
  @ProtoField(tag = 7, label = Label.REPEATED, messageType = SampleBatch.class)
  public final List<SampleBatch> extras;

  
  @ProtoField(tag = 8, label = Label.REPEATED, messageType = ChunkInfo.class)
  public final List<ChunkInfo> tags;

  
  @ProtoField(tag = 9, label = Label.REPEATED, messageType = SummaryStats.class)
  public final List<SummaryStats> logs;

  /**
   * All nine parameter types differ, so a misordered argument fails to compile. Unknown fields are
   * attached only after the lists are in place.
   */
  private Session(Builder builder) {
    this(builder.headers, builder.traces, builder.events,
      builder.markers, builder.notes, builder.readings,
      builder.extras, builder.tags, builder.logs);
    setBuilder(builder);
  }

  public Session(List<Telemetry> headers, List<Trace> traces, List<Event2> events,
      List<Marker> markers, List<Note> notes, List<Reading> readings,
      List<SampleBatch> extras, List<ChunkInfo> tags, List<SummaryStats> logs) {
    super();
    // immutableCopyOf turns a null list into an empty one and otherwise freezes a copy, so later
    // changes to the caller's list do not reach this message.
    this.headers = immutableCopyOf(headers);
    this.traces = immutableCopyOf(traces);
    this.events = immutableCopyOf(events);
    this.markers = immutableCopyOf(markers);
    this.notes = immutableCopyOf(notes);
    this.readings = immutableCopyOf(readings);
    this.extras = immutableCopyOf(extras);
    this.tags = immutableCopyOf(tags);
    this.logs = immutableCopyOf(logs);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Session)) return false;
    Session o = (Session) obj;
    // Lists compare element by element, so order matters: the same traces in a different order
    // make two sessions unequal.
    return equals(headers, o.headers)
        && equals(traces, o.traces)
        && equals(events, o.events)
        && equals(markers, o.markers)
        && equals(notes, o.notes)
        && equals(readings, o.readings)
        && equals(extras, o.extras)
        && equals(tags, o.tags)
        && equals(logs, o.logs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 in int arithmetic, which wraps on overflow. With all nine lists
      // empty, each term is 1, and the running value goes 1, 38, 1407, 52060 and turns negative at
      // the seventh field. Only a final value of exactly 0 escapes caching.
      result = headers != null ? headers.hashCode() : 1;
      result = result * 37 + (traces != null ? traces.hashCode() : 1);
      result = result * 37 + (events != null ? events.hashCode() : 1);
      result = result * 37 + (markers != null ? markers.hashCode() : 1);
      result = result * 37 + (notes != null ? notes.hashCode() : 1);
      result = result * 37 + (readings != null ? readings.hashCode() : 1);
      result = result * 37 + (extras != null ? extras.hashCode() : 1);
      result = result * 37 + (tags != null ? tags.hashCode() : 1);
      result = result * 37 + (logs != null ? logs.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Session> {

    public List<Telemetry> headers;
    public List<Trace> traces;
    public List<Event2> events;
    public List<Marker> markers;
    public List<Note> notes;
    public List<Reading> readings;
    public List<SampleBatch> extras;
    public List<ChunkInfo> tags;
    public List<SummaryStats> logs;

    public Builder() {
      super();
    }

    public Builder(Session message) {
      super(message);
      // A null message leaves every list null. build() then still yields empty lists, through
      // immutableCopyOf.
      if (message == null) return;
      // copyOf gives the builder a mutable list of its own, so adding to it does not touch the
      // source message.
      this.headers = copyOf(message.headers);
      this.traces = copyOf(message.traces);
      this.events = copyOf(message.events);
      this.markers = copyOf(message.markers);
      this.notes = copyOf(message.notes);
      this.readings = copyOf(message.readings);
      this.extras = copyOf(message.extras);
      this.tags = copyOf(message.tags);
      this.logs = copyOf(message.logs);
    }

    public Builder setHeaders(List<Telemetry> headers) {
      // checkForNulls accepts a null list but throws NullPointerException if any element is null,
      // keeping null entries out of the repeated field.
      this.headers = checkForNulls(headers);
      return this;
    }

    public Builder setTraces(List<Trace> traces) {
      this.traces = checkForNulls(traces);
      return this;
    }

    public Builder setEvents(List<Event2> events) {
      this.events = checkForNulls(events);
      return this;
    }

    public Builder setMarkers(List<Marker> markers) {
      this.markers = checkForNulls(markers);
      return this;
    }

    public Builder setNotes(List<Note> notes) {
      this.notes = checkForNulls(notes);
      return this;
    }

    public Builder setReadings(List<Reading> readings) {
      this.readings = checkForNulls(readings);
      return this;
    }

    public Builder setExtras(List<SampleBatch> extras) {
      this.extras = checkForNulls(extras);
      return this;
    }

    public Builder setTags(List<ChunkInfo> tags) {
      this.tags = checkForNulls(tags);
      return this;
    }

    public Builder setLogs(List<SummaryStats> logs) {
      this.logs = checkForNulls(logs);
      return this;
    }

    /**
     * Each call makes a new Session from the builder's current lists, so one builder can produce
     * several messages.
     */
    @Override
    public Session build() {
      return new Session(this);
    }
  }
}
