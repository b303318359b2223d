/*
 * Immutable Wire message with five optional strings (title, author, url, summary, label), three
 * int32 values, an optional nested KeyValuePair location and a repeated list of NoticeMessage
 * sections. SiteInfoBuilder collects them, and build() hands it to the constructor without any
 * required-field check. The list is the one field handled specially: the builder copy constructor
 * takes a mutable copy, setSections screens for null elements, and the message constructor stores
 * an immutable copy, so neither builder nor message sees the other's later changes. equals and
 * hashCode cover all ten fields in declaration order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * <h4>Protocol Buffer Definitions</h4>
 * <p>
 * <pre>
 * message SiteInfo {
 *   optional   string                title     =  1;
 *   optional   string                author    =  2;
 *   optional   string                url       =  3;
 *   optional   string                summary   =  4;
 *   optional   string                label     =  5;
 *   optional   int32                 count     =  6   [default = 0];
 *   optional   int32                 offset    =  7   [default = 0];
 *   optional   int32                 limit     =  8   [default = 0];
 *   optional   KeyValuePair          location	=  9;
 *   repeated   NoticeMessage         sections  = 10;
 * }
 * </pre>
 * </p>
 */
public final class SiteInfo extends Message {
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_AUTHOR = "";
  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_SUMMARY = "";
  public static final String DEFAULT_LABEL = "";
  public static final Integer DEFAULT_COUNT = 0;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_LIMIT = 0;
  /**
   * Shared empty list that readers can fall back on; Collections.emptyList() is unmodifiable.
   */
  public static final List<NoticeMessage> DEFAULT_SECTIONS = Collections.emptyList();
  @ProtoField(tag = 1, type = STRING)
  public final String title;
  @ProtoField(tag = 2, type = STRING)
  public final String author;
  @ProtoField(tag = 3, type = STRING)
  public final String url;
  @ProtoField(tag = 4, type = STRING)
  public final String summary;
  @ProtoField(tag = 5, type = STRING)
  public final String label;
  /**
   * count, offset and limit stay null when unset; this class does not fill in the zero defaults
   * above.
   */
  @ProtoField(tag = 6, type = INT32)
  public final Integer count;
  @ProtoField(tag = 7, type = INT32)
  public final Integer offset;
  @ProtoField(tag = 8, type = INT32)
  public final Integer limit;
  @ProtoField(tag = 9)
  public final KeyValuePair location;
  /**
   * messageType tells Wire which element class to decode into, since the generic List type is
   * erased at run time.
   */
  @ProtoField(tag = 10, label = REPEATED, messageType = NoticeMessage.class)
  public final List<NoticeMessage> sections;

  public static final class SiteInfoBuilder extends Message.Builder<SiteInfo> {
    public String title;
    public String author;
    public String url;
    public String summary;
    public String label;
    public Integer count;
    public Integer offset;
    public Integer limit;
    public KeyValuePair location;
    public List<NoticeMessage> sections;

    public SiteInfoBuilder() {
    }

    public SiteInfoBuilder(SiteInfo site) {
      super(site);
      if (site == null) {
        return;
      }
      this.title = site.title;
      this.author = site.author;
      this.url = site.url;
      this.summary = site.summary;
      this.label = site.label;
      this.count = site.count;
      this.offset = site.offset;
      this.limit = site.limit;
      this.location = site.location;
      // copyOf gives the builder its own list, so adding to it does not alter the source message's
      // sections.
      this.sections = copyOf(site.sections);
    }

    public SiteInfoBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public SiteInfoBuilder setAuthor(String author) {
      this.author = author;
      return this;
    }

    public SiteInfoBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    public SiteInfoBuilder setSummary(String summary) {
      this.summary = summary;
      return this;
    }

    public SiteInfoBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    public SiteInfoBuilder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public SiteInfoBuilder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public SiteInfoBuilder setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public SiteInfoBuilder setLocation(KeyValuePair location) {
      this.location = location;
      return this;
    }

    public SiteInfoBuilder setSections(List<NoticeMessage> sections) {
      // checkForNulls throws NullPointerException if any element is null and returns the same
      // list, so the builder keeps the caller's list object until the message constructor copies
      // it.
      this.sections = checkForNulls(sections);
      return this;
    }

    @Override
    public SiteInfo build() {
      // There is no checkRequiredFields call because every field is optional or repeated, so any
      // builder, even an empty one, builds.
      return new SiteInfo(this);
    }
  }

  public SiteInfo(SiteInfoBuilder builder) {
    this(builder.title, builder.author, builder.url, builder.summary, builder.label, builder.count, builder.offset, builder.limit, builder.location, builder.sections);
    setBuilder(builder);
  }

  /**
   * Parameters run in declaration order; the builder constructor must pass them the same way,
   * since several adjacent ones share a type.
   */
  public SiteInfo(String title, String author, String url, String summary, String label, Integer count, Integer offset, Integer limit, KeyValuePair location, List<NoticeMessage> sections) {
    this.title = title;
    this.author = author;
    this.url = url;
    this.summary = summary;
    this.label = label;
    this.count = count;
    this.offset = offset;
    this.limit = limit;
    this.location = location;
    // immutableCopyOf freezes the list, so later edits to the builder's list cannot reach this
    // message.
    this.sections = immutableCopyOf(sections);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SiteInfo)) {
      return false;
    }
    SiteInfo other = (SiteInfo) o;
    // sections compares as a List, element by element and in order, so the same notices in a
    // different order make the messages unequal.
    return equals(title, other.title)
        && equals(author, other.author)
        && equals(url, other.url)
        && equals(summary, other.summary)
        && equals(label, other.label)
        && equals(count, other.count)
        && equals(offset, other.offset)
        && equals(limit, other.limit)
        && equals(location, other.location)
        && equals(sections, other.sections);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Ten fields are folded with multiplier 37; int overflow simply wraps, which does not matter
    // for hashing.
    if (result == 0) {
      result = title != null ? title.hashCode() : 0;
      result = result * 37 + (author != null ? author.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      // A null list contributes 1, the same value List.hashCode gives an empty list, so null and
      // empty sections hash alike.
      result = result * 37 + (sections != null ? sections.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }
}
