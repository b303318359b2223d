/*
 * Holds an immutable Wire protobuf message of twenty-five optional fields, along with the Builder
 * that assembles it. Most fields are Double, Float, Integer and Long scalars; there are also two
 * strings and two repeated fields, a list of floats and a list of NamedValue messages. Data flows
 * from Builder fields or setters through build() into the Builder-taking constructor and then the
 * all-fields constructor. That constructor stores scalars directly but passes both lists through
 * the base class's immutableCopyOf. equals and hashCode cover all twenty-five fields in tag order,
 * and the hash is cached in the inherited hashCode field.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Telemetry extends Message {
    /**
     * Strings default to empty and numeric defaults chain back to 0, 0.0 or 0.0f; for example,
     * DEFAULT_SEQUENCE names DEFAULT_UPTIME, which names DEFAULT_TIMESTAMP, which is 0L.
     * DEFAULT_PRIORITY is the only -1. Forward references between these initializers would not
     * compile, and the constructors do not apply these defaults.
     */
    public static final String DEFAULT_DEVICE_ID = "";
    public static final String DEFAULT_LABEL = "";
    public static final Double DEFAULT_SPEED = 0.0;
    public static final Double DEFAULT_HEADING = DEFAULT_SPEED;
    public static final Double DEFAULT_ALTITUDE = DEFAULT_HEADING;
    public static final Float DEFAULT_TRACK_ANGLE = 0.0f;
    public static final Float DEFAULT_ACCURACY = DEFAULT_TRACK_ANGLE;
    public static final Integer DEFAULT_SATELLITES = 0;
    public static final Integer DEFAULT_BATTERY_LEVEL = DEFAULT_SATELLITES;
    public static final Integer DEFAULT_SIGNAL = DEFAULT_BATTERY_LEVEL;
    public static final Integer DEFAULT_RETRIES = DEFAULT_SIGNAL;
    public static final Float DEFAULT_TEMPERATURE = DEFAULT_ACCURACY;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_UPTIME = DEFAULT_TIMESTAMP;
    public static final Float DEFAULT_HUMIDITY = DEFAULT_TEMPERATURE;
    public static final Float DEFAULT_PRESSURE = DEFAULT_HUMIDITY;
    public static final Float DEFAULT_LIGHT = DEFAULT_PRESSURE;
    /**
     * Collections.emptyList() is a shared immutable list, so callers cannot modify these two
     * defaults; under the List contract an empty list hashes to 1.
     */
    public static final List<Float> DEFAULT_SAMPLES = Collections.emptyList();
    public static final List<NamedValue> DEFAULT_EVENTS = Collections.emptyList();
    public static final Integer DEFAULT_STATUS = DEFAULT_RETRIES;
    public static final Float DEFAULT_LATENCY = DEFAULT_LIGHT;
    public static final Float DEFAULT_JITTER = DEFAULT_LATENCY;
    public static final Float DEFAULT_OFFSET = DEFAULT_JITTER;
    public static final Integer DEFAULT_PRIORITY = -1;
    public static final Long DEFAULT_SEQUENCE = DEFAULT_UPTIME;

    /**
     * The first three fields use DOUBLE with Double, while others such as trackAngle use FLOAT
     * with Float; each Java box type matches the wire type declared beside it.
     */
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double speed;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double heading;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double altitude;

    @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
    public final Float trackAngle;

    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float accuracy;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer satellites;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer batteryLevel;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer signal;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer retries;

    @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
    public final Float temperature;

    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long uptime;

    @ProtoField(tag = 13, type = Message.Datatype.FLOAT)
    public final Float humidity;

    @ProtoField(tag = 14, type = Message.Datatype.FLOAT)
    public final Float pressure;

    @ProtoField(tag = 15, type = Message.Datatype.FLOAT)
    public final Float light;

    /**
     * REPEATED makes samples a list of floats carried under tag 16; the stored value is whatever
     * immutableCopyOf returns for the list the constructor receives.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 16, type = Message.Datatype.FLOAT)
    public final List<Float> samples;

    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String deviceId;

    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public final String label;

    /**
     * events names its element type through messageType instead of a Datatype, so each element is
     * encoded as a nested NamedValue message.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = NamedValue.class, tag = 19)
    public final List<NamedValue> events;

    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 21, type = Message.Datatype.FLOAT)
    public final Float latency;

    @ProtoField(tag = 22, type = Message.Datatype.FLOAT)
    public final Float jitter;

    @ProtoField(tag = 23, type = Message.Datatype.FLOAT)
    public final Float offset;

    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer priority;

    @ProtoField(tag = 25, type = Message.Datatype.INT64)
    public final Long sequence;

    /**
     * Scalars and strings are stored as given, null included; only the two lists pass through a
     * helper, immutableCopyOf, rather than being assigned straight from the argument.
     */
    public Telemetry(Double speed, Double heading, Double altitude, Float trackAngle, Float accuracy, Integer satellites, Integer batteryLevel, Integer signal, Integer retries, Float temperature, Long timestamp, Long uptime, Float humidity, Float pressure, Float light, List<Float> samples, String deviceId, String label, List<NamedValue> events, Integer status, Float latency, Float jitter, Float offset, Integer priority, Long sequence) {
        this.speed = speed;
        this.heading = heading;
        this.altitude = altitude;
        this.trackAngle = trackAngle;
        this.accuracy = accuracy;
        this.satellites = satellites;
        this.batteryLevel = batteryLevel;
        this.signal = signal;
        this.retries = retries;
        this.temperature = temperature;
        this.timestamp = timestamp;
        this.uptime = uptime;
        this.humidity = humidity;
        this.pressure = pressure;
        this.light = light;
        this.samples = immutableCopyOf(samples);
        this.deviceId = deviceId;
        this.label = label;
        this.events = immutableCopyOf(events);
        this.status = status;
        this.latency = latency;
        this.jitter = jitter;
        this.offset = offset;
        this.priority = priority;
        this.sequence = sequence;
    }

    public Telemetry(Builder builder) {
        this(builder.speed, builder.heading, builder.altitude, builder.trackAngle, builder.accuracy, builder.satellites, builder.batteryLevel, builder.signal, builder.retries, builder.temperature, builder.timestamp, builder.uptime, builder.humidity, builder.pressure, builder.light, builder.samples, builder.deviceId, builder.label, builder.events, builder.status, builder.latency, builder.jitter, builder.offset, builder.priority, builder.sequence);
        // setBuilder follows the this(...) call, which Java requires first, so every field is set
        // before the builder reaches the base class.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Telemetry)) {
            return false;
        }
        Telemetry t = (Telemetry) o;
        // Short-circuits at the first mismatch in tag order. The lists compare element by element
        // and in order through List.equals, so [1.0f, 2.0f] and [2.0f, 1.0f] differ. Float.equals
        // counts NaN equal to NaN but 0.0f unequal to -0.0f.
        return equals(this.speed, t.speed) && equals(this.heading, t.heading) && equals(this.altitude, t.altitude) && equals(this.trackAngle, t.trackAngle) && equals(this.accuracy, t.accuracy) && equals(this.satellites, t.satellites) && equals(this.batteryLevel, t.batteryLevel) && equals(this.signal, t.signal) && equals(this.retries, t.retries) && equals(this.temperature, t.temperature) && equals(this.timestamp, t.timestamp) && equals(this.uptime, t.uptime) && equals(this.humidity, t.humidity) && equals(this.pressure, t.pressure) && equals(this.light, t.light) && equals(this.samples, t.samples) && equals(this.deviceId, t.deviceId) && equals(this.label, t.label) && equals(this.events, t.events) && equals(this.status, t.status) && equals(this.latency, t.latency) && equals(this.jitter, t.jitter) && equals(this.offset, t.offset) && equals(this.priority, t.priority) && equals(this.sequence, t.sequence);
    }

    @Override
    public int hashCode() {
        // A cached non-zero value is returned without recomputing; 0 means the hash has not been
        // computed yet.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int h = this.speed != null ? this.speed.hashCode() : 0;
        int h2 = (h * 37) + (this.heading != null ? this.heading.hashCode() : 0);
        int h3 = (h2 * 37) + (this.altitude != null ? this.altitude.hashCode() : 0);
        int h4 = (h3 * 37) + (this.trackAngle != null ? this.trackAngle.hashCode() : 0);
        int h5 = (h4 * 37) + (this.accuracy != null ? this.accuracy.hashCode() : 0);
        int h6 = (h5 * 37) + (this.satellites != null ? this.satellites.hashCode() : 0);
        int h7 = (h6 * 37) + (this.batteryLevel != null ? this.batteryLevel.hashCode() : 0);
        int h8 = (h7 * 37) + (this.signal != null ? this.signal.hashCode() : 0);
        int h9 = (h8 * 37) + (this.retries != null ? this.retries.hashCode() : 0);
        int h10 = (h9 * 37) + (this.temperature != null ? this.temperature.hashCode() : 0);
        int h11 = (h10 * 37) + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        int h12 = (h11 * 37) + (this.uptime != null ? this.uptime.hashCode() : 0);
        int h13 = (h12 * 37) + (this.humidity != null ? this.humidity.hashCode() : 0);
        int h14 = (h13 * 37) + (this.pressure != null ? this.pressure.hashCode() : 0);
        int h15 = (h14 * 37) + (this.light != null ? this.light.hashCode() : 0);
        // Absent repeated fields hash as 1.
        int h16 = (h15 * 37) + (this.samples != null ? this.samples.hashCode() : 1);
        int h17 = (h16 * 37) + (this.deviceId != null ? this.deviceId.hashCode() : 0);
        int h18 = (h17 * 37) + (this.label != null ? this.label.hashCode() : 0);
        // The 1 used for a null list also equals an empty list's hashCode, so absent and empty
        // lists mix in the same value. With every field null, h15 = 0, h16 = 1, h17 = 37, h18 =
        // 1369 and h19 = 1369*37+1 = 50654. Later steps only multiply by the odd 37 and add 0, so
        // the result stays non-zero modulo 2^32 and the cache holds.
        int h19 = (h18 * 37) + (this.events != null ? this.events.hashCode() : 1);
        int h20 = (h19 * 37) + (this.status != null ? this.status.hashCode() : 0);
        int h21 = (h20 * 37) + (this.latency != null ? this.latency.hashCode() : 0);
        int h22 = (h21 * 37) + (this.jitter != null ? this.jitter.hashCode() : 0);
        int h23 = (h22 * 37) + (this.offset != null ? this.offset.hashCode() : 0);
        int h24 = (h23 * 37) + (this.priority != null ? this.priority.hashCode() : 0);
        // All 25 fields feed the hash, matching the fields equals compares, so equal messages hash
        // alike.
        int h25 = (h24 * 37) + (this.sequence != null ? this.sequence.hashCode() : 0);
        this.hashCode = h25;
        return h25;
    }

    /**
     * Mutable and reusable: each build() creates a new Telemetry from the current field values.
     * The public fields can also be set directly, without going through the setters or
     * checkForNulls.
     */
    public static final class Builder extends Message.Builder<Telemetry> {
        public Double speed;
        public Double heading;
        public Double altitude;
        public Float trackAngle;
        public Float accuracy;
        public Integer satellites;
        public Integer batteryLevel;
        public Integer signal;
        public Integer retries;
        public Float temperature;
        public Long timestamp;
        public Long uptime;
        public Float humidity;
        public Float pressure;
        public Float light;
        public List<Float> samples;
        public String deviceId;
        public String label;
        public List<NamedValue> events;
        public Integer status;
        public Float latency;
        public Float jitter;
        public Float offset;
        public Integer priority;
        public Long sequence;

        public Builder() {
        }

        /**
         * super(message) runs first, and a null message then returns early, leaving a builder
         * whose fields are all null. Otherwise scalars and strings are shared by reference, which
         * immutable boxes and Strings permit.
         */
        public Builder(Telemetry message) {
            super(message);
            if (message == null) {
                return;
            }
            this.speed = message.speed;
            this.heading = message.heading;
            this.altitude = message.altitude;
            this.trackAngle = message.trackAngle;
            this.accuracy = message.accuracy;
            this.satellites = message.satellites;
            this.batteryLevel = message.batteryLevel;
            this.signal = message.signal;
            this.retries = message.retries;
            this.temperature = message.temperature;
            this.timestamp = message.timestamp;
            this.uptime = message.uptime;
            this.humidity = message.humidity;
            this.pressure = message.pressure;
            this.light = message.light;
            // Lists go through Telemetry.copyOf rather than being assigned directly, unlike every
            // other field loaded here.
            this.samples = Telemetry.copyOf(message.samples);
            this.deviceId = message.deviceId;
            this.label = message.label;
            this.events = Telemetry.copyOf(message.events);
            this.status = message.status;
            this.latency = message.latency;
            this.jitter = message.jitter;
            this.offset = message.offset;
            this.priority = message.priority;
            this.sequence = message.sequence;
        }

        @Override
        public Telemetry build() {
            // Each call creates a new message, so one builder can produce several messages from
            // successive states.
            return new Telemetry(this);
        }

        /**
         * Setters assign without range checks and return this for chaining; passing null makes the
         * field absent again, as in a fresh Builder.
         */
        public Builder setPressure(Float p) {
            this.pressure = p;
            return this;
        }

        public Builder setTrackAngle(Float t) {
            this.trackAngle = t;
            return this;
        }

        public Builder setAltitude(Double a) {
            this.altitude = a;
            return this;
        }

        public Builder setTemperature(Float t) {
            this.temperature = t;
            return this;
        }

        public Builder setJitter(Float j) {
            this.jitter = j;
            return this;
        }

        public Builder setSequence(Long s) {
            this.sequence = s;
            return this;
        }

        public Builder setStatus(Integer s) {
            this.status = s;
            return this;
        }

        /**
         * satellites, heading and label lack the set prefix but, like the set-named methods,
         * assign the field and return this.
         */
        public Builder satellites(Integer s) {
            this.satellites = s;
            return this;
        }

        public Builder setRetries(Integer r) {
            this.retries = r;
            return this;
        }

        public Builder setSpeed(Double v) {
            this.speed = v;
            return this;
        }

        public Builder setUptime(Long u) {
            this.uptime = u;
            return this;
        }

        public Builder heading(Double h) {
            this.heading = h;
            return this;
        }

        /**
         * Unlike the scalar setters, this one passes the list through checkForNulls before storing
         * it, and setSamples does the same. Assigning the public events field directly skips that
         * step.
         */
        public Builder setEvents(List<NamedValue> e) {
            this.events = checkForNulls(e);
            return this;
        }

        public Builder label(String l) {
            this.label = l;
            return this;
        }

        public Builder setPriority(Integer p) {
            this.priority = p;
            return this;
        }

        public Builder setDeviceId(String d) {
            this.deviceId = d;
            return this;
        }

        public Builder setBatteryLevel(Integer b) {
            this.batteryLevel = b;
            return this;
        }

        public Builder setAccuracy(Float a) {
            this.accuracy = a;
            return this;
        }

        public Builder setOffset(Float o) {
            this.offset = o;
            return this;
        }

        /**
         * timestamp, uptime and sequence are plain Long values, with no unit conversion or
         * ordering check here.
         */
        public Builder setTimestamp(Long t) {
            this.timestamp = t;
            return this;
        }

        public Builder setSignal(Integer s) {
            this.signal = s;
            return this;
        }

        public Builder setLatency(Float l) {
            this.latency = l;
            return this;
        }

        public Builder setHumidity(Float h) {
            this.humidity = h;
            return this;
        }

        /**
         * Runs the list through checkForNulls, as setEvents does, before storing it.
         */
        public Builder setSamples(List<Float> s) {
            this.samples = checkForNulls(s);
            return this;
        }

        public Builder setLight(Float l) {
            this.light = l;
            return this;
        }
    }
}
