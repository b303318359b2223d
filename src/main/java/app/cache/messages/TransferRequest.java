/*
 * Immutable Wire protobuf request message with three required fields (a RouteLeg client, a
 * ClientInfo target and a string token) and four optional ones (two flags, a 64-bit duration and a
 * note). The nested Builder gathers values through chainable setters or from an existing request.
 * build() rejects a missing required field before the fields are stored through the positional
 * constructor. equals and the cached hashCode walk the seven fields in tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TransferRequest extends Message {

  public static final String DEFAULT_NOTE = "";

  public static final String DEFAULT_TOKEN = "";

  public static final Boolean DEFAULT_URGENT = Boolean.FALSE;

  /**
   * Reuses DEFAULT_URGENT, so both flags default to Boolean.FALSE; it must stay below the constant
   * it reads, or the qualified forward reference yields null.
   */
  public static final Boolean DEFAULT_DRY_RUN = TransferRequest.DEFAULT_URGENT;

  public static final Long DEFAULT_DURATION = Long.valueOf(0L);

  /**
   * client, target and token are REQUIRED, so build() fails until all three are set; the other
   * four may stay null.
   */
  @ProtoField(label = REQUIRED, tag = 1)
  public final RouteLeg client;

  @ProtoField(label = REQUIRED, tag = 2)
  public final ClientInfo target;

  @ProtoField(label = REQUIRED, tag = 3, type = STRING)
  public final String token;

  @ProtoField(tag = 4, type = BOOL)
  public final Boolean urgent;

  @ProtoField(tag = 5, type = BOOL)
  public final Boolean dryRun;

  /**
   * INT64 maps directly onto a signed Long, so negative durations pass through unchanged.
   */
  @ProtoField(tag = 6, type = INT64)
  public final Long duration;

  @ProtoField(tag = 7, type = STRING)
  public final String note;

  public TransferRequest(Builder builder) {
    this(builder.client, builder.target, builder.token, builder.urgent, builder.dryRun,
        builder.duration, builder.note);
    setBuilder(builder);
  }

  /**
   * There are no list fields, so every argument, nested messages included, is stored as given
   * without immutableCopyOf.
   */
  public TransferRequest(RouteLeg client, ClientInfo target, String token,
      Boolean urgent, Boolean dryRun, Long duration, String note) {
    this.client = client;
    this.target = target;
    this.token = token;
    this.urgent = urgent;
    this.dryRun = dryRun;
    this.duration = duration;
    this.note = note;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TransferRequest)) return false;
    TransferRequest o = (TransferRequest) other;
    return equals(client, o.client)
        && equals(target, o.target)
        && equals(token, o.token)
        && equals(urgent, o.urgent)
        && equals(dryRun, o.dryRun)
        && equals(duration, o.duration)
        && equals(note, o.note);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Booleans add 1231 for true and 1237 for false. Example: with only urgent set to true, the
      // running value is 0 until urgent adds 1231, then dryRun, duration and note each multiply by
      // 37, giving 1231*37*37*37=62353843.
      result = client != null ? client.hashCode() : 0;
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (urgent != null ? urgent.hashCode() : 0);
      result = result * 37 + (dryRun != null ? dryRun.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TransferRequest> {

    public RouteLeg client;

    public ClientInfo target;

    public String token;

    public Boolean urgent;

    public Boolean dryRun;

    public Long duration;

    public String note;

    public Builder() {
    }

    public Builder(TransferRequest message) {
      super(message);
      // A null source gives an empty builder; otherwise all seven fields are copied over as
      // references, so client and target are the same objects the source holds.
      if (message == null) return;
      this.client = message.client;
      this.target = message.target;
      this.token = message.token;
      this.urgent = message.urgent;
      this.dryRun = message.dryRun;
      this.duration = message.duration;
      this.note = message.note;
    }

    public Builder setClient(RouteLeg client) {
      this.client = client;
      return this;
    }

    public Builder setTarget(ClientInfo target) {
      this.target = target;
      return this;
    }

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public Builder setUrgent(Boolean urgent) {
      this.urgent = urgent;
      return this;
    }

    public Builder setDryRun(Boolean dryRun) {
      this.dryRun = dryRun;
      return this;
    }

    public Builder setDuration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder setNote(String note) {
      this.note = note;
      return this;
    }

    @Override
    public TransferRequest build() {
      // Rejects a missing client, target or token before the message exists; the positional
      // constructor makes no such check.
      checkRequiredFields();
      return new TransferRequest(this);
    }
  }
}
