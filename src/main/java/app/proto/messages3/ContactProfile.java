/*
 * Wire message for a contact record with eight fields on tags 1 to 8. Data enters either through
 * the eight-argument constructor, which stores each argument unchecked, or through the builder.
 * Each builder setter assigns one field and returns the builder for chaining, and build() runs the
 * base class's required-field check before calling the builder constructor. Every message field is
 * final, so a modified profile is derived by copying a message into a new builder, changing fields
 * and building again.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * displayName, rank, city, country and postalCode are REQUIRED. street, score and note are
 * optional and may be null after build(). rank and score are INT32.
 */
public final class ContactProfile extends Message {
  /**
   * None of these DEFAULT_ constants is read by the constructors or the builder, so unset fields
   * remain null rather than taking these values.
   */
  public static final String DEFAULT_DISPLAY_NAME = "";
  public static final String DEFAULT_CITY = "";
  public static final String DEFAULT_COUNTRY = "";
  public static final String DEFAULT_POSTAL_CODE = "";
  public static final String DEFAULT_STREET = "";
  public static final String DEFAULT_NOTE = "";

  public static final Integer DEFAULT_RANK = 0;
  public static final Integer DEFAULT_GRADE = DEFAULT_RANK;

  /** Display name of the contact */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String displayName;

  /** Rank */
  @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer rank;

  /** City */
  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String city;

  /** Country */
  @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String country;

  /** Postal code */
  @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String postalCode;

  /** Optional field */
  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String street;

  /** Optional field */
  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer score;

  /** Optional field */
  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String note;

  public ContactProfile(String displayName, Integer rank, String city, String country, String postalCode, String street, Integer score, String note) {
    this.displayName = displayName;
    this.rank = rank;
    this.city = city;
    this.country = country;
    this.postalCode = postalCode;
    this.street = street;
    this.score = score;
    this.note = note;
  }

  public ContactProfile(ContactProfileBuilder builder) {
    // Builder values are passed positionally in tag order to match the eight-argument constructor.
    // Swapping two String arguments here would still compile but would store values in the wrong
    // fields.
    this(builder.displayName, builder.rank, builder.city, builder.country, builder.postalCode, builder.street, builder.score, builder.note);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ContactProfile)) return false;
    ContactProfile o = (ContactProfile)other;
    // All eight fields take part, optional ones included, so a profile whose street is null
    // differs from one whose street is an empty string.
    return equals(displayName, o.displayName)
        && equals(rank, o.rank)
        && equals(city, o.city)
        && equals(country, o.country)
        && equals(postalCode, o.postalCode)
        && equals(street, o.street)
        && equals(score, o.score)
        && equals(note, o.note);
  }

  @Override
  public int hashCode() {
    // Hash is cached in the base class's hashCode field, with 0 meaning not yet computed. Each
    // step multiplies by 37 and adds the next field's hash, with null counting as 0, and int
    // overflow simply wraps. Example: displayName "A" (65) and rank 1, with the rest null, gives
    // 65*37+1=2406, and the six remaining null fields each multiply by 37 again.
    int result = hashCode;
    if (result == 0) {
      result = displayName != null ? displayName.hashCode() : 0;
      result = result * 37 + (rank != null ? rank.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (postalCode != null ? postalCode.hashCode() : 0);
      result = result * 37 + (street != null ? street.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class ContactProfileBuilder extends Message.Builder<ContactProfile> {
    public String displayName;

    public Integer rank;

    public String city;

    public String country;

    public String postalCode;

    public String street;

    public Integer score;

    public String note;

    public ContactProfileBuilder() {
    }

    public ContactProfileBuilder(ContactProfile message) {
      // The base constructor runs before the null check, so a null message still gives an empty
      // builder. Otherwise all eight field references are carried over.
      super(message);
      if (message == null) return;
      this.displayName = message.displayName;
      this.rank = message.rank;
      this.city = message.city;
      this.country = message.country;
      this.postalCode = message.postalCode;
      this.street = message.street;
      this.score = message.score;
      this.note = message.note;
    }

    /**
     * Display name of the contact
     */
    public ContactProfileBuilder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    /**
     * Rank
     */
    public ContactProfileBuilder setRank(Integer rank) {
      this.rank = rank;
      return this;
    }

    /**
     * City
     */
    public ContactProfileBuilder setCity(String city) {
      this.city = city;
      return this;
    }

    /**
     * Country
     */
    public ContactProfileBuilder setCountry(String country) {
      this.country = country;
      return this;
    }

    /**
     * Postal code
     */
    public ContactProfileBuilder setPostalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    /**
     * Optional field
     */
    public ContactProfileBuilder setStreet(String street) {
      this.street = street;
      return this;
    }

    /**
     * Optional field
     */
    public ContactProfileBuilder setScore(Integer score) {
      this.score = score;
      return this;
    }

    /**
     * Optional field
     */
    public ContactProfileBuilder setNote(String note) {
      this.note = note;
      return this;
    }

    @Override
    public ContactProfile build() {
      // The required-field check runs before the message is constructed, so no ContactProfile is
      // created from a builder missing a REQUIRED value.
      checkRequiredFields();
      return new ContactProfile(this);
    }
  }
}
