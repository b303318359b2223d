/*
 * Immutable protobuf message of ten fields: two required int32 page bounds, pageStart and pageEnd,
 * and eight optional ints and strings for pageCount, pageStep, title, cacheLimit, cacheTtl, key,
 * width and height. Values arrive either through the public ten-argument constructor, which does
 * no checking, or through Builder, whose chained setters fill public fields and whose build()
 * verifies the two required ones first. equals compares all ten fields, and hashCode folds them in
 * tag order into a cached value.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageConfig extends Message {

  /**
   * Declared defaults for absent fields; the constructor keeps nulls as passed, so a caller
   * reading an unset field gets null rather than these values.
   */
  public static final String  DEFAULT_TITLE       = "";
  public static final String  DEFAULT_KEY         = "";

  public static final Integer DEFAULT_PAGE_START  = 0;
  public static final Integer DEFAULT_PAGE_END    = 0;
  public static final Integer DEFAULT_PAGE_COUNT  = 0;
  public static final Integer DEFAULT_PAGE_STEP   = 0;
  public static final Integer DEFAULT_CACHE_LIMIT = 0;
  public static final Integer DEFAULT_CACHE_TTL   = 0;
  public static final Integer DEFAULT_WIDTH       = 0;
  public static final Integer DEFAULT_HEIGHT      = 0;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
  public final Integer pageStart;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
  public final Integer pageEnd;

  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer pageCount;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer pageStep;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String title;

  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer cacheLimit;

  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer cacheTtl;

  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String key;

  @ProtoField(tag = 9, type = Message.Datatype.INT32)
  public final Integer width;

  @ProtoField(tag = 10, type = Message.Datatype.INT32)
  public final Integer height;

  /**
   * Arguments are stored in declaration order matching tags 1 to 10; swapping two same-typed
   * arguments such as width and height compiles silently, which the named Builder setters avoid.
   */
  public PageConfig(Integer pageStart, Integer pageEnd, Integer pageCount, Integer pageStep,
      String title, Integer cacheLimit, Integer cacheTtl, String key, Integer width,
      Integer height) {
    this.pageStart  = pageStart;
    this.pageEnd    = pageEnd;
    this.pageCount  = pageCount;
    this.pageStep   = pageStep;
    this.title      = title;
    this.cacheLimit = cacheLimit;
    this.cacheTtl   = cacheTtl;
    this.key        = key;
    this.width      = width;
    this.height     = height;
  }

  private PageConfig(Builder builder) {
    this(builder.pageStart, builder.pageEnd, builder.pageCount, builder.pageStep, builder.title,
        builder.cacheLimit, builder.cacheTtl, builder.key, builder.width, builder.height);
    // Copies the builder's unknown fields onto the message after the declared fields are set.
    setBuilder(builder);
  }

  /**
   * Field-by-field comparison in tag order that stops at the first mismatch; the null-safe helper
   * treats two null fields as equal, and unknown fields take no part.
   */
  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageConfig)) return false;
    PageConfig o = (PageConfig) other;
    return equals(pageStart, o.pageStart)
        && equals(pageEnd, o.pageEnd)
        && equals(pageCount, o.pageCount)
        && equals(pageStep, o.pageStep)
        && equals(title, o.title)
        && equals(cacheLimit, o.cacheLimit)
        && equals(cacheTtl, o.cacheTtl)
        && equals(key, o.key)
        && equals(width, o.width)
        && equals(height, o.height);
  }

  /**
   * Null fields add 0 but still shift earlier terms by 37, so field position matters: pageStart 1
   * and pageEnd 2 with all else null starts as 1, then 1*37+2 = 39, and each of the eight
   * remaining fields multiplies by 37 again, wrapping on int overflow.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = pageStart != null ? pageStart.hashCode() : 0;
      result = result * 37 + (pageEnd != null ? pageEnd.hashCode() : 0);
      result = result * 37 + (pageCount != null ? pageCount.hashCode() : 0);
      result = result * 37 + (pageStep != null ? pageStep.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cacheLimit != null ? cacheLimit.hashCode() : 0);
      result = result * 37 + (cacheTtl != null ? cacheTtl.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PageConfig> {

    public Integer pageStart;

    public Integer pageEnd;

    public Integer pageCount;

    public Integer pageStep;

    public String  title;

    public Integer cacheLimit;

    public Integer cacheTtl;

    public String  key;

    public Integer width;

    public Integer height;

    public Builder() {
    }

    /**
     * Copies all ten fields from an existing config, so one setter call and build() produce a
     * variant; a null message gives an empty builder whose build() fails until pageStart and
     * pageEnd are set.
     */
    public Builder(PageConfig message) {
      super(message);
      if (message == null) return;
      this.pageStart  = message.pageStart;
      this.pageEnd    = message.pageEnd;
      this.pageCount  = message.pageCount;
      this.pageStep   = message.pageStep;
      this.title      = message.title;
      this.cacheLimit = message.cacheLimit;
      this.cacheTtl   = message.cacheTtl;
      this.key        = message.key;
      this.width      = message.width;
      this.height     = message.height;
    }

    public Builder setPageStart(Integer pageStart) {
      this.pageStart = pageStart;
      return this;
    }

    public Builder setPageEnd(Integer pageEnd) {
      this.pageEnd = pageEnd;
      return this;
    }

    public Builder setPageCount(Integer pageCount) {
      this.pageCount = pageCount;
      return this;
    }

    public Builder setPageStep(Integer pageStep) {
      this.pageStep = pageStep;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setCacheLimit(Integer cacheLimit) {
      this.cacheLimit = cacheLimit;
      return this;
    }

    public Builder setCacheTtl(Integer cacheTtl) {
      this.cacheTtl = cacheTtl;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Builder setWidth(Integer width) {
      this.width = width;
      return this;
    }

    public Builder setHeight(Integer height) {
      this.height = height;
      return this;
    }

    @Override
    public PageConfig build() {
      // Throws when pageStart or pageEnd is null; the eight optional fields may stay null.
      checkRequiredFields();
      return new PageConfig(this);
    }
  }
}
