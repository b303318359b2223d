package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable six-field message in which any field may be null. In hashCode a null field adds the
 * same 0 as a zero value, so the hash cannot tell an unset field from a zero one.
 */
public final class Reading extends Message {

  public static final Long DEFAULT_ID = 0L;
  public static final Integer DEFAULT_SENSOR = 0;
  public static final Float DEFAULT_TEMPERATURE = 0.0F;
  /**
   * Status and mode take DEFAULT_SENSOR's value, and humidity takes DEFAULT_TEMPERATURE's. Each
   * alias must stay declared after the constant it reads, and changing the source changes the
   * aliases.
   */
  public static final Integer DEFAULT_STATUS = DEFAULT_SENSOR;
  public static final Float DEFAULT_HUMIDITY = DEFAULT_TEMPERATURE;
  public static final Integer DEFAULT_MODE = DEFAULT_STATUS;

  
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer sensor;

  
  @ProtoField(tag = 3, type = Datatype.FLOAT)
  public final Float temperature;

  
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer status;

  
  @ProtoField(tag = 5, type = Datatype.FLOAT)
  public final Float humidity;

  
  @ProtoField(tag = 6, type = Datatype.INT32)
  public final Integer mode;

  private Reading(ReadingBuilder builder) {
    this(builder.id, builder.sensor, builder.temperature,
      builder.status, builder.humidity, builder.mode);
    setBuilder(builder);
  }

  public Reading(Long id, Integer sensor, Float temperature,
      Integer status, Float humidity, Integer mode) {
    super();
    this.id = id;
    this.sensor = sensor;
    this.temperature = temperature;
    this.status = status;
    this.humidity = humidity;
    this.mode = mode;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Reading)) return false;
    Reading o = (Reading) obj;
    return equals(id, o.id)
        && equals(sensor, o.sensor)
        && equals(temperature, o.temperature)
        && equals(status, o.status)
        && equals(humidity, o.humidity)
        && equals(mode, o.mode);
  }

  @Override
  public int hashCode() {
    // Fields are mixed in tag order by multiplying by 37. Id 1 with every other field null gives
    // 37^5 = 69343957. Reordering these lines changes hash values but not equality.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (sensor != null ? sensor.hashCode() : 0);
      result = result * 37 + (temperature != null ? temperature.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (humidity != null ? humidity.hashCode() : 0);
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class ReadingBuilder extends Message.Builder<Reading> {

    public Long id;
    public Integer sensor;
    public Float temperature;
    public Integer status;
    public Float humidity;
    public Integer mode;

    public ReadingBuilder() {
      super();
    }

    /**
     * A null message leaves all six fields null.
     */
    public ReadingBuilder(Reading message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.sensor = message.sensor;
      this.temperature = message.temperature;
      this.status = message.status;
      this.humidity = message.humidity;
      this.mode = message.mode;
    }

    public ReadingBuilder setId(Long id) {
      this.id = id;
      return this;
    }

    public ReadingBuilder setSensor(Integer sensor) {
      this.sensor = sensor;
      return this;
    }

    public ReadingBuilder setTemperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }

    public ReadingBuilder setStatus(Integer status) {
      this.status = status;
      return this;
    }

    public ReadingBuilder setHumidity(Float humidity) {
      this.humidity = humidity;
      return this;
    }

    public ReadingBuilder setMode(Integer mode) {
      this.mode = mode;
      return this;
    }

    @Override
    public Reading build() {
      return new Reading(this);
    }
  }
}
