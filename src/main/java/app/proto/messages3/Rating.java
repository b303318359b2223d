/*
 * Immutable protobuf message with a required title, a required 32-bit float score and an optional
 * note. The Builder gathers the values, and build() refuses a builder missing title or score. The
 * constructor copies the three fields and passes the builder to setBuilder. equals and hashCode
 * use the same fields, with the hash cached after first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Rating extends Message {

  public static final String  DEFAULT_TITLE  = "";
  /**
   * The constructors do not apply the DEFAULT_ values, so unset fields stay null.
   */
  public static final Float   DEFAULT_SCORE  = 0.0F;
  public static final String  DEFAULT_NOTE   = "";

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
  public final String  title;

  /**
   * score is compared with Float.equals, so NaN equals NaN while 0.0F and -0.0F differ, and the
   * hash follows the same rule.
   */
  @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
  public final Float   score;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String  note;

  /**
   * Takes values as given. Unlike build(), it accepts a null title or score.
   */
  public Rating(
      String title,
      Float score,
      String note) {

    this.title  = title;
    this.score  = score;
    this.note   = note;
  }

  /**
   * Constructor.
   * 
   * @param builder The builder instance.
   */
  public Rating(Builder builder) {

    this(builder.title, builder.score, builder.note);
    
    setBuilder(builder);
  }
  
  /**
   * 
   * @see Object#equals(Object)
   */
  @Override
  public boolean equals(
        final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof Rating)) {
      return false;
    }
    Rating other = (Rating) object;
    return equals(title, other.title)
        && equals(score, other.score)
        && equals(note, other.note);
  }

  /**
   *
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = title != null ? title.hashCode() : 0;
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Rating> {

    public String  title;
    public Float   score;
    public String  note;

    public Builder() {
    }

    public Builder(Rating message) {

      super(message);

      if (message == null) {
        return;
      }

      this.title  = message.title;
      this.score  = message.score;
      this.note   = message.note;
    }

    /**
     *
     * @param title
     * @return This builder.
     * @see Rating#title
     */
    public Builder setTitle(final String title) {
      this.title = title;
      return this;
    }

    /**
     *
     * @param score
     * @return This builder.
     * @see Rating#score
     */
    public Builder setScore(final Float score) {
      this.score = score;
      return this;
    }

    /**
     *
     * @param note
     * @return This builder.
     * @see Rating#note
     */
    public Builder setNote(final String note) {
      this.note = note;
      return this;
    }

    /**
    *
    * @see Message.Builder#build()
    */
    @Override
   public Rating build() {
     
     // Throws if title or score is null. An empty title still passes, because only null counts as
     // missing.
     checkRequiredFields();

     return new Rating(this);
   }
  }
}
