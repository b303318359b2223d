/*
 * Holds nine optional protobuf fields of one record as an immutable Wire message, with
 * LocationInfo values at tags 3 and 8. Callers fill a DetailedRecordBuilder through its chaining
 * setters and call build(), which hands the builder to the first constructor. That constructor
 * copies each field across and then passes the builder to setBuilder. No required-field check
 * runs, so any field may stay null, and equals and hashCode treat null as a value of its own.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DetailedRecord extends Message {

  /**
   * None of the DEFAULT_ constants is applied by either constructor, so an unset field stays null
   * rather than taking these values.
   */
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_NOTE = "";
  public static final Long DEFAULT_ID = 0L;
  public static final Integer DEFAULT_SEQ = 0;
  /**
   * Aliases DEFAULT_SEQ, so the rank default is also 0, and changing DEFAULT_SEQ moves both.
   */
  public static final Integer DEFAULT_RANK = DetailedRecord.DEFAULT_SEQ;
  public static final Float DEFAULT_SCORE = 0f;
  /**
   * Unlike the other numeric defaults, status defaults to -1 rather than 0.
   */
  public static final Integer DEFAULT_STATUS = -1;

  @ProtoField(tag = 1, type = INT64)
  public final Long id;

  @ProtoField(tag = 2, type = INT32)
  public final Integer seq;

  @ProtoField(tag = 3)
  public final LocationInfo start;

  @ProtoField(tag = 4, type = STRING)
  public final String title;

  @ProtoField(tag = 5, type = INT32)
  public final Integer rank;

  @ProtoField(tag = 6, type = FLOAT)
  public final Float score;

  @ProtoField(tag = 7, type = INT32)
  public final Integer status;

  @ProtoField(tag = 8)
  public final LocationInfo location;

  @ProtoField(tag = 9, type = STRING)
  public final String note;

  /**
   * Delegates to the field constructor first, then setBuilder lets the base class take over data
   * kept on the builder, such as unknown fields read from the wire.
   */
  public DetailedRecord(final DetailedRecordBuilder builder) {
    this(builder.id, builder.seq, builder.start, builder.title, builder.rank, builder.score, builder.status,
        builder.location, builder.note);
    setBuilder(builder);
  }

  /**
   * Stores references as given, with no null checks or defaulting, so the LocationInfo arguments
   * are shared with the caller.
   */
  public DetailedRecord(final Long id, final Integer seq, final LocationInfo start, final String title,
       final Integer rank, final Float score, final Integer status, final LocationInfo location, final String note) {
    this.id = id;
    this.seq = seq;
    this.start = start;
    this.title = title;
    this.rank = rank;
    this.score = score;
    this.status = status;
    this.location = location;
    this.note = note;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailedRecord)) return false;
    final DetailedRecord o = (DetailedRecord) other;
    // Compares all nine fields with the base class's null-safe equals helper and stops at the
    // first mismatch, so two nulls match but null never matches a value.
    return equals(id, o.id) && equals(seq, o.seq) && equals(start, o.start) && equals(title, o.title) && equals(rank,
        o.rank) && equals(score, o.score) && equals(status, o.status) && equals(location, o.location) && equals(note,
        o.note);
  }

  @Override public int hashCode() {
    // The base class's hashCode field caches the result, and 0 means not yet computed, so a
    // message whose hash really is 0, such as one with every field null, recomputes it on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0: id=1L
      // and seq=2 give 1*37+2=39 before the seven remaining steps. The int product wraps silently
      // on overflow.
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (rank != null ? rank.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable, unsynchronized staging area whose public fields map one to one onto the message's
   * fields; build() does not reset it, so one builder can produce several messages.
   */
  public static final class DetailedRecordBuilder extends Builder<DetailedRecord> {

    public Long id;
    public Integer seq;
    public LocationInfo start;
    public String title;
    public Integer rank;
    public Float score;
    public Integer status;
    public LocationInfo location;
    public String note;

    public DetailedRecordBuilder() {
    }

    /**
     * Copies the given message's field references, and a null message leaves every field null.
     */
    public DetailedRecordBuilder(final DetailedRecord message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.seq = message.seq;
      this.start = message.start;
      this.title = message.title;
      this.rank = message.rank;
      this.score = message.score;
      this.status = message.status;
      this.location = message.location;
      this.note = message.note;
    }

    /**
     * Each setter overwrites one field, accepts null to clear it, and returns this so calls can be
     * chained.
     */
    public DetailedRecordBuilder setId(final Long id) {
      this.id = id;
      return this;
    }

    public DetailedRecordBuilder setSeq(final Integer seq) {
      this.seq = seq;
      return this;
    }

    public DetailedRecordBuilder setStart(final LocationInfo start) {
      this.start = start;
      return this;
    }

    public DetailedRecordBuilder setTitle(final String title) {
      this.title = title;
      return this;
    }

    public DetailedRecordBuilder setRank(final Integer rank) {
      this.rank = rank;
      return this;
    }

    public DetailedRecordBuilder setScore(final Float score) {
      this.score = score;
      return this;
    }

    public DetailedRecordBuilder setStatus(final Integer status) {
      this.status = status;
      return this;
    }

    public DetailedRecordBuilder setLocation(final LocationInfo location) {
      this.location = location;
      return this;
    }

    public DetailedRecordBuilder setNote(final String note) {
      this.note = note;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public DetailedRecord build() {
      // Builds without checking any field, since none is declared required.
      return new DetailedRecord(this);
    }
  }
}
