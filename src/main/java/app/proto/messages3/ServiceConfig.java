/*
 * Packs a title, a code, several int fields and two repeated lists of key/value Item messages into
 * an immutable Wire message. ServiceConfigBuilder gathers the values and checks list elements for
 * null when a list is set. build() requires title and code, and then the constructor stores
 * unmodifiable copies of both lists. The nested Item is its own small message with an optional
 * string key, an optional int value and a builder that needs nothing set. Equality and the cached
 * hash cover every field, and list order matters through List.equals and List.hashCode.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ServiceConfig extends Message {

  public static final String DEFAULT_TITLE = "";
  public static final Integer DEFAULT_CODE = 0;
  public static final Integer DEFAULT_FLAGS = 0;
  public static final List<Item> DEFAULT_ITEMS = Collections.emptyList();
  public static final Integer DEFAULT_COUNT = 0;
  public static final List<Item> DEFAULT_RECORDS = Collections.emptyList();
  public static final Integer DEFAULT_LIMIT = 0;
  public static final Integer DEFAULT_OFFSET = 0;

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String title;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer code;

  @ProtoField(tag = 3, type = INT32)
  public final Integer flags;

  /**
   * Because the field is REPEATED with messageType Item.class, each element is encoded as its own
   * Item entry under tag 4; records under tag 6 works the same way.
   */
  @ProtoField(tag = 4, messageType = Item.class, label = REPEATED)
  public final List<Item> items;

  @ProtoField(tag = 5, type = INT32)
  public final Integer count;

  @ProtoField(tag = 6, messageType = Item.class, label = REPEATED)
  public final List<Item> records;

  @ProtoField(tag = 7, type = INT32)
  public final Integer limit;

  @ProtoField(tag = 8, type = INT32)
  public final Integer offset;

  public ServiceConfig(ServiceConfigBuilder serviceconfigbuilder, Void servicemarker) {
    this(serviceconfigbuilder);
  }

  public ServiceConfig(String s, Integer integer, Integer integer2, List<Item> list, Integer integer3, List<Item> list2, Integer integer4, Integer integer5) {
    title = s;
    code = integer;
    flags = integer2;
    // immutableCopyOf stores an unmodifiable copy, so later edits to the builder's list do not
    // reach this message.
    items = immutableCopyOf(list);
    count = integer3;
    records = immutableCopyOf(list2);
    limit = integer4;
    offset = integer5;
  }

  public ServiceConfig(ServiceConfigBuilder b) {
    this(b.title, b.code, b.flags, b.items, b.count, b.records, b.limit, b.offset);
    setBuilder(b);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof ServiceConfig))
      return false;
    ServiceConfig o = (ServiceConfig) obj;
    // List fields compare with List.equals, so both messages must hold equal Items in the same
    // order.
    return equals(title, o.title) && equals(code, o.code) && equals(flags, o.flags) && equals(items, o.items) && equals(count, o.count) && equals(records, o.records) && equals(limit, o.limit) && equals(offset, o.offset);
  }



  @Override
  public int hashCode() {
    int i = hashCode;
    if (i == 0) {
      i = title == null ? 0 : title.hashCode();
      i = i * 37 + (code == null ? 0 : code.hashCode());
      i = i * 37 + (flags == null ? 0 : flags.hashCode());
      // A null list adds 1 here, the same value List.hashCode gives an empty list. One Item with
      // hash 3591 gives a list hash of 31*1+3591 = 3622.
      i = i * 37 + (items == null ? 1 : items.hashCode());
      i = i * 37 + (count == null ? 0 : count.hashCode());
      i = i * 37 + (records == null ? 1 : records.hashCode());
      i = i * 37 + (limit == null ? 0 : limit.hashCode());
      i = i * 37 + (offset == null ? 0 : offset.hashCode());
      hashCode = i;
    }
    return i;
  }

  /**
   * A key/value entry used by both repeated lists; neither of its fields is required, so an empty
   * Item is valid.
   */
  public static final class Item extends Message {

    public static final String DEFAULT_KEY = "";
    public static final Integer DEFAULT_VALUE = 0;

    @ProtoField(tag = 1, type = STRING)
    public final String key;

    @ProtoField(tag = 2, type = INT32)
    public final Integer value;

    public Item(ItemBuilder itembuilder, Void itemmarker) {
      this(itembuilder);
    }

    public Item(String s, Integer integer) {
      key = s;
      value = integer;
    }

    public Item(ItemBuilder b) {
      this(b.key, b.value);
      setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this)
        return true;
      if (!(obj instanceof Item))
        return false;
      Item o = (Item) obj;
      return equals(key, o.key) && equals(value, o.value);
    }



    @Override
    public int hashCode() {
      int i = hashCode;
      if (i == 0) {
        // Example: key "a" (hash 97) with value 2 gives 97*37+2 = 3591; a null key or value counts
        // as 0.
        i = (key == null ? 0 : key.hashCode()) * 37 + (value == null ? 0 : value.hashCode());
        hashCode = i;
      }
      return i;
    }

    public static final class ItemBuilder extends Message.Builder<Item> {

      public String key;
      public Integer value;

      public ItemBuilder() {
      }

      public ItemBuilder(Item message) {
        super(message);
        if (message == null)
          return;

        key = message.key;
        value = message.value;
      }

      public ItemBuilder setKey(String s) {
        key = s;
        return this;
      }

      public ItemBuilder setValue(Integer integer) {
        value = integer;
        return this;
      }

      @Override
      public Item build() {
        // Item has no required fields, so no check runs before construction.
        return new Item(this, null);
      }

    }

  }

  public static final class ServiceConfigBuilder extends Message.Builder<ServiceConfig> {

    public String title;
    public Integer code;
    public Integer flags;
    public List<Item> items;
    public Integer count;
    public List<Item> records;
    public Integer limit;
    public Integer offset;

    public ServiceConfigBuilder() {
    }

    public ServiceConfigBuilder(ServiceConfig message) {
      super(message);
      if (message == null)
        return;

      title = message.title;
      code = message.code;
      flags = message.flags;
      // copyOf gives the builder its own list, so adding to it leaves the source message's list
      // untouched.
      items = copyOf(message.items);
      count = message.count;
      records = copyOf(message.records);
      limit = message.limit;
      offset = message.offset;
    }

    public ServiceConfigBuilder setTitle(String s) {
      title = s;
      return this;
    }

    public ServiceConfigBuilder setCode(Integer integer) {
      code = integer;
      return this;
    }

    public ServiceConfigBuilder setFlags(Integer integer) {
      flags = integer;
      return this;
    }

    public ServiceConfigBuilder setItems(List<Item> list) {
      // checkForNulls rejects a list that holds a null element; the list is copied only when
      // build() runs the constructor.
      items = checkForNulls(list);
      return this;
    }

    public ServiceConfigBuilder setCount(Integer integer) {
      count = integer;
      return this;
    }

    public ServiceConfigBuilder setRecords(List<Item> list) {
      records = checkForNulls(list);
      return this;
    }

    public ServiceConfigBuilder setLimit(Integer integer) {
      limit = integer;
      return this;
    }

    public ServiceConfigBuilder setOffset(Integer integer) {
      offset = integer;
      return this;
    }

    @Override
    public ServiceConfig build() {
      // Fails if title or code is null; the lists and the other fields may be left unset.
      checkRequiredFields();
      return new ServiceConfig(this, null);
    }

  }

}
