/*
 * Defines an immutable Wire protobuf message of six fields: a required nested LocationInfo
 * position, a required signed 64-bit timestamp and a required 32-bit accuracy, plus optional
 * mocked, provider and heading values. The nested Builder collects values, and its build() checks
 * the required fields before handing itself to the private constructor. equals and hashCode cover
 * all six fields in the same order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationReport extends Message {

  public static final String DEFAULT_PROVIDER = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Integer DEFAULT_ACCURACY = 0;

  public static final Boolean DEFAULT_MOCKED = false;

  /**
   * The only non-zero default among these constants. Like the others, it is not applied by the
   * constructors, which store heading exactly as given.
   */
  public static final Integer DEFAULT_HEADING = -1;

  /**
   * Tags 1 to 3 are REQUIRED, which is what checkRequiredFields in build() enforces; the public
   * constructor performs no such check.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1)
  public final LocationInfo position;
  /**
   * 时间戳
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT64)
  public final Long timestamp;
  /**
   * 设别精度
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
  public final Integer accuracy;
  /**
   * 是否模拟
   */
  @ProtoField(tag = 4, type = Message.Datatype.BOOL)
  public final Boolean mocked;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String provider;

  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer heading;

  private LocationReport(Builder builder) {
    this(builder.position, builder.timestamp, builder.accuracy, builder.mocked, builder.provider, builder.heading);
    setBuilder(builder);
  }

  public LocationReport(LocationInfo position, Long timestamp, Integer accuracy, Boolean mocked, String provider, Integer heading) {
    this.position = position;
    this.timestamp = timestamp;
    this.accuracy = accuracy;
    this.mocked = mocked;
    this.provider = provider;
    this.heading = heading;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocationReport)) return false;
    LocationReport o = (LocationReport) other;
    return equals(position, o.position)
            && equals(timestamp, o.timestamp)
            && equals(accuracy, o.accuracy)
            && equals(mocked, o.mocked)
            && equals(provider, o.provider)
            && equals(heading, o.heading);
  }

  @Override
  public int hashCode() {
    // Uses the same cached 37-multiplier mix as the other messages, with a null field contributing
    // 0. For example, with only accuracy = 2 set, the result steps through 0, 0, 2, 74, 2738 and
    // 101306.
    int result = hashCode;
    if (result == 0) {
      result = position != null ? position.hashCode() : 0;
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
      result = result * 37 + (mocked != null ? mocked.hashCode() : 0);
      result = result * 37 + (provider != null ? provider.hashCode() : 0);
      result = result * 37 + (heading != null ? heading.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LocationReport> {

    public LocationInfo position;

    public Long timestamp;

    public Integer accuracy;

    public Boolean mocked;

    public String provider;

    public Integer heading;

    public Builder() {
    }

    /**
     * With a null message every field stays null; otherwise all six values, including the nested
     * position, are taken by reference.
     */
    public Builder(LocationReport message) {
      super(message);
      if (message == null) return;
      this.position = message.position;
      this.timestamp = message.timestamp;
      this.accuracy = message.accuracy;
      this.mocked = message.mocked;
      this.provider = message.provider;
      this.heading = message.heading;
    }

    public Builder setPosition(LocationInfo position) {
      this.position = position;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setAccuracy(Integer accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    public Builder setMocked(Boolean mocked) {
      this.mocked = mocked;
      return this;
    }

    public Builder setProvider(String provider) {
      this.provider = provider;
      return this;
    }

    public Builder setHeading(Integer heading) {
      this.heading = heading;
      return this;
    }

    @Override
    public LocationReport build() {
      // Must run before construction, so that a builder missing position, timestamp or accuracy
      // fails here instead of yielding a message without them.
      checkRequiredFields();
      return new LocationReport(this);
    }
  }
}
