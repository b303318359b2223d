/*
 * Immutable protocol buffer message with a REQUIRED unsigned count (tag 1) and name (tag 2), plus
 * optional description and tag strings (tags 3 and 4). Values pass through the nested Builder,
 * whose build() checks the required pair before the constructor copies all four into final fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SummaryRecord extends Message {

  /**
   * These defaults are not applied here; unset fields stay null.
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_TAG = "";
  public static final Integer DEFAULT_COUNT = 0;

  /**
   * UINT32 is held in a signed Integer, so counts above 2147483647 read back negative.
   */
  @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
  public final Integer count;

  @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
  public final String name;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String description;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String tag;

  public SummaryRecord(Builder builder) {
    this(builder.count, builder.name, builder.description, builder.tag);
    setBuilder(builder);
  }

  /**
   * No required-field check here, unlike Builder.build().
   */
  public SummaryRecord(Integer count, String name, String description, String tag) {
    this.count = count;
    this.name = name;
    this.description = description;
    this.tag = tag;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SummaryRecord)) return false;
    SummaryRecord other = (SummaryRecord) o;
    // Two nulls match under the inherited helper, so unset optional fields compare equal.
    return equals(count, other.count)
        && equals(name, other.name)
        && equals(description, other.description)
        && equals(tag, other.tag);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: count 2 with the other fields null gives 2 times 37 cubed, 101306; null fields
      // add 0.
      result = count != null ? count.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SummaryRecord> {

    public Integer count;
    public String name;
    public String description;
    public String tag;

    public Builder() {
    }

    /**
     * A null message leaves every field null.
     */
    public Builder(SummaryRecord message) {
      super(message);
      if (message == null) return;
      this.count = message.count;
      this.name = message.name;
      this.description = message.description;
      this.tag = message.tag;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    @Override
    public SummaryRecord build() {
      // Throws from checkRequiredFields when count or name is null.
      checkRequiredFields();
      return new SummaryRecord(this);
    }
  }
}
