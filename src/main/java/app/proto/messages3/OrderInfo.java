/*
 * Models an order as an immutable Wire message of eighteen fields, three of them nested messages,
 * with OrderInfoBuilder for assembling it. Setters on the builder store values and return the
 * builder for chaining. build() rejects a builder missing orderId, orderNo or quantity, and then
 * the positional constructor copies every field in declaration order. equals and hashCode walk all
 * eighteen fields and delegate to the nested messages' own methods; the hash is cached after its
 * first nonzero result. A builder made from an existing message starts as a field-by-field copy,
 * so one field can be changed and the message rebuilt.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class OrderInfo extends Message {

  public static final String DEFAULT_REMARK = "";
  public static final String DEFAULT_NOTE = "";
  public static final String DEFAULT_TAG = "";
  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_ORDER_NO = "";
  public static final Integer DEFAULT_ORDER_ID = 0;
  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_QUANTITY = 0;
  public static final Integer DEFAULT_WEIGHT = 0;
  public static final Integer DEFAULT_PRIORITY = 0;
  public static final Integer DEFAULT_CREATED_AT = 0;
  public static final Integer DEFAULT_UPDATED_AT = 0;
  public static final Integer DEFAULT_EXPIRE_AT = 0;
  public static final Integer DEFAULT_LEVEL = 0;
  public static final Boolean DEFAULT_ACTIVE = false;

  /**
   * orderId, orderNo (tag 2) and quantity (tag 6) are the REQUIRED fields that build() checks.
   */
  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer orderId;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String orderNo;

  @ProtoField(tag = 3, type = INT32)
  public final Integer status;

  /**
   * With no type given, the annotation's datatype defaults to a nested message whose class is the
   * field's declared type; shipping and customer work the same way.
   */
  @ProtoField(tag = 4)
  public final ExtendedRecord payment;

  @ProtoField(tag = 5)
  public final Metrics2 shipping;

  @ProtoField(tag = 6, type = INT32, label = REQUIRED)
  public final Integer quantity;

  @ProtoField(tag = 7, type = INT32)
  public final Integer weight;

  @ProtoField(tag = 8, type = INT32)
  public final Integer priority;

  @ProtoField(tag = 9)
  public final TextTriple customer;

  @ProtoField(tag = 10, type = INT32)
  public final Integer createdAt;

  @ProtoField(tag = 11, type = INT32)
  public final Integer updatedAt;

  @ProtoField(tag = 12, type = INT32)
  public final Integer expireAt;

  @ProtoField(tag = 13, type = STRING)
  public final String remark;

  @ProtoField(tag = 14, type = STRING)
  public final String note;

  @ProtoField(tag = 15, type = INT32)
  public final Integer level;

  @ProtoField(tag = 16, type = STRING)
  public final String tag;

  /**
   * The only BOOL field; as a Boolean it stays null when never set, and equals treats null as
   * different from false.
   */
  @ProtoField(tag = 17, type = BOOL)
  public final Boolean active;

  @ProtoField(tag = 18, type = STRING)
  public final String label;

  public OrderInfo(OrderInfoBuilder orderinfobuilder, Void marker) {
    this(orderinfobuilder);
  }

  /**
   * Parameters follow tag order 1 to 18. Many of them share the type Integer or String, so
   * swapping two still compiles and silently puts values in the wrong fields.
   */
  public OrderInfo(Integer integer, String s, Integer integer2, ExtendedRecord record, Metrics2 metrics2, Integer integer3, Integer integer4, Integer integer5, TextTriple texttriple, Integer integer6, Integer integer7, Integer integer8, String s2, String s3, Integer integer9, String s4, Boolean boolean1,
      String s5) {
    orderId = integer;
    orderNo = s;
    status = integer2;
    payment = record;
    shipping = metrics2;
    quantity = integer3;
    weight = integer4;
    priority = integer5;
    customer = texttriple;
    createdAt = integer6;
    updatedAt = integer7;
    expireAt = integer8;
    remark = s2;
    note = s3;
    level = integer9;
    tag = s4;
    active = boolean1;
    label = s5;
  }

  /**
   * Passes the builder's fields in the same tag order the positional constructor expects;
   * setBuilder then lets the Wire base copy unknown fields held by the builder.
   */
  public OrderInfo(OrderInfoBuilder b) {
    this(b.orderId, b.orderNo, b.status, b.payment, b.shipping, b.quantity, b.weight, b.priority, b.customer, b.createdAt, b.updatedAt, b.expireAt, b.remark, b.note, b.level, b.tag, b.active, b.label);
    setBuilder(b);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof OrderInfo))
      return false;
    OrderInfo o = (OrderInfo) obj;
    // Compares all eighteen fields with a null-safe helper; nested messages compare through their
    // own equals, and evaluation stops at the first mismatch.
    return equals(orderId, o.orderId) && equals(orderNo, o.orderNo) && equals(status, o.status) && equals(payment, o.payment) && equals(shipping, o.shipping) && equals(quantity, o.quantity) && equals(weight, o.weight) && equals(priority, o.priority) && equals(customer, o.customer) && equals(createdAt, o.createdAt) && equals(updatedAt, o.updatedAt) && equals(expireAt, o.expireAt) && equals(remark, o.remark) && equals(note, o.note) && equals(level, o.level) && equals(tag, o.tag) && equals(active, o.active) && equals(label, o.label);
  }



  @Override
  public int hashCode() {
    // A cached 0 means not computed yet; any nonzero result is stored in the inherited field and
    // reused.
    int i = hashCode;
    if (i == 0) {
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0: orderId 2
      // and orderNo null give 2, then 74. The Boolean active adds 1231 for true and 1237 for
      // false, and int overflow wraps.
      i = orderId == null ? 0 : orderId.hashCode();
      i = i * 37 + (orderNo == null ? 0 : orderNo.hashCode());
      i = i * 37 + (status == null ? 0 : status.hashCode());
      i = i * 37 + (payment == null ? 0 : payment.hashCode());
      i = i * 37 + (shipping == null ? 0 : shipping.hashCode());
      i = i * 37 + (quantity == null ? 0 : quantity.hashCode());
      i = i * 37 + (weight == null ? 0 : weight.hashCode());
      i = i * 37 + (priority == null ? 0 : priority.hashCode());
      i = i * 37 + (customer == null ? 0 : customer.hashCode());
      i = i * 37 + (createdAt == null ? 0 : createdAt.hashCode());
      i = i * 37 + (updatedAt == null ? 0 : updatedAt.hashCode());
      i = i * 37 + (expireAt == null ? 0 : expireAt.hashCode());
      i = i * 37 + (remark == null ? 0 : remark.hashCode());
      i = i * 37 + (note == null ? 0 : note.hashCode());
      i = i * 37 + (level == null ? 0 : level.hashCode());
      i = i * 37 + (tag == null ? 0 : tag.hashCode());
      i = i * 37 + (active == null ? 0 : active.hashCode());
      i = i * 37 + (label == null ? 0 : label.hashCode());
      hashCode = i;
    }
    return i;
  }

  /**
   * Mutable and unchecked until build(). Its public fields may be set directly or through the
   * setters, and build() does not clear them, so the same builder can produce further messages.
   */
  public static final class OrderInfoBuilder extends Message.Builder<OrderInfo> {

    public Integer orderId;
    public String orderNo;
    public Integer status;
    public ExtendedRecord payment;
    public Metrics2 shipping;
    public Integer quantity;
    public Integer weight;
    public Integer priority;
    public TextTriple customer;
    public Integer createdAt;
    public Integer updatedAt;
    public Integer expireAt;
    public String remark;
    public String note;
    public Integer level;
    public String tag;
    public Boolean active;
    public String label;

    public OrderInfoBuilder() {
    }

    /**
     * Copies references from the message, so nested messages are shared rather than cloned; a null
     * message leaves every field null.
     */
    public OrderInfoBuilder(OrderInfo message) {
      super(message);
      if (message == null)
        return;

      orderId = message.orderId;
      orderNo = message.orderNo;
      status = message.status;
      payment = message.payment;
      shipping = message.shipping;
      quantity = message.quantity;
      weight = message.weight;
      priority = message.priority;
      customer = message.customer;
      createdAt = message.createdAt;
      updatedAt = message.updatedAt;
      expireAt = message.expireAt;
      remark = message.remark;
      note = message.note;
      level = message.level;
      tag = message.tag;
      active = message.active;
      label = message.label;
    }

    /**
     * Like every setter here, it assigns without validation and returns this for chaining; passing
     * null clears the field.
     */
    public OrderInfoBuilder setOrderId(Integer integer) {
      orderId = integer;
      return this;
    }

    public OrderInfoBuilder setOrderNo(String s) {
      orderNo = s;
      return this;
    }

    public OrderInfoBuilder setStatus(Integer integer) {
      status = integer;
      return this;
    }

    public OrderInfoBuilder setPayment(ExtendedRecord messagesExtendedRecord) {
      payment = messagesExtendedRecord;
      return this;
    }

    public OrderInfoBuilder setShipping(Metrics2 messagesMetrics2) {
      shipping = messagesMetrics2;
      return this;
    }

    public OrderInfoBuilder setQuantity(Integer integer) {
      quantity = integer;
      return this;
    }

    public OrderInfoBuilder setWeight(Integer integer) {
      weight = integer;
      return this;
    }

    public OrderInfoBuilder setPriority(Integer integer) {
      priority = integer;
      return this;
    }

    public OrderInfoBuilder setCustomer(TextTriple messagesTextTriple) {
      customer = messagesTextTriple;
      return this;
    }

    public OrderInfoBuilder setCreatedAt(Integer integer) {
      createdAt = integer;
      return this;
    }

    public OrderInfoBuilder setUpdatedAt(Integer integer) {
      updatedAt = integer;
      return this;
    }

    public OrderInfoBuilder setExpireAt(Integer integer) {
      expireAt = integer;
      return this;
    }

    public OrderInfoBuilder setRemark(String s) {
      remark = s;
      return this;
    }

    public OrderInfoBuilder setNote(String s) {
      note = s;
      return this;
    }

    public OrderInfoBuilder setLevel(Integer integer) {
      level = integer;
      return this;
    }

    public OrderInfoBuilder setTag(String s) {
      tag = s;
      return this;
    }

    public OrderInfoBuilder setActive(Boolean flag) {
      active = flag;
      return this;
    }

    public OrderInfoBuilder setLabel(String s) {
      label = s;
      return this;
    }

    @Override
    public OrderInfo build() {
      // Throws before construction if orderId, orderNo or quantity is null.
      checkRequiredFields();
      return new OrderInfo(this, null);
    }

  }

}
