/*
 * Wraps one repeated field, a list of PageRequest messages under tag 1, and is built through
 * VolumeListBuilder. The constructor stores the list through immutableCopyOf. The builder copies
 * an existing message's list with copyOf and screens a newly set list with checkForNulls.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VolumeList extends Message {

  public static final List<PageRequest> DEFAULT_ENTRIES = Collections.emptyList();

  @ProtoField(
      label = Label.REPEATED,
      tag = 1,
      messageType = PageRequest.class
  )
  public final List<PageRequest> entries;

  private VolumeList(VolumeListBuilder builder) {
    this(builder.entries);
    setBuilder(builder);
  }

  public VolumeList(List<PageRequest> entries) {
    this.entries = immutableCopyOf(entries);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VolumeList)) return false;
    VolumeList o = (VolumeList) other;
    return equals(entries, o.entries);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1. Otherwise List's order-sensitive hash applies, so reordering
      // entries usually changes the result.
      result = entries != null ? entries.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class VolumeListBuilder extends Message.Builder<VolumeList> {

    public List<PageRequest> entries;

    public VolumeListBuilder() {
    }

    public VolumeListBuilder(VolumeList message) {
      super(message);
      // A null source returns early and leaves entries null.
      if (message == null) return;
      this.entries = copyOf(message.entries);
    }

    public VolumeListBuilder setEntries(List<PageRequest> entries) {
      this.entries = checkForNulls(entries);
      return this;
    }

    @Override
    public VolumeList build() {
      return new VolumeList(this);
    }
  }
}
