/*
 * Holds one protobuf message with 107 optional fields for the Wire runtime, each bound to a tag
 * from 1 to 107 by its ProtoField annotation: numbers, booleans, strings, bytes and one nested
 * NestedConfig message. A message is built either positionally through the public constructor or
 * field by field on the nested Builder. Builder.build() hands the builder's current values to a
 * private constructor, which also passes the builder to the Message base class. Instances keep
 * every value in a final field, compare all 107 values in tag order, and cache their hash in the
 * inherited hashCode field. The DEFAULT_VALUE constants sit beside the fields, but no code here
 * applies them, so a field that was never set stays null.
 */
package app.wire.config;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Instances cannot change once built, because every declared field is final and only the
 * positional constructor assigns it. Each protobuf field appears in several places that must stay
 * in step: its default constant where one exists, the annotated field, the constructor parameter
 * and assignment, the Builder-based constructor argument, equals, hashCode, and the Builder's
 * field, copy line and setter. Leaving a field out of equals, hashCode or the Builder copy still
 * compiles, but silently drops it from comparison, hashing or copying.
 */
public final class ServerConfig extends Message {

    // Default values, numbered by the tag of the field they belong to.

    public static final Long DEFAULT_VALUE_1 = 0L;

    /**
     * A DOUBLE field is written as a fixed 64-bit value, so an explicitly set -1.0 takes eight
     * bytes after the tag, the same as any other double.
     */
    public static final Double DEFAULT_VALUE_2 = -1.0D;

    public static final Double DEFAULT_VALUE_3 = -1.0D;

    public static final Double DEFAULT_VALUE_4 = -1.0D;

    /**
     * A FLOAT field is written as a fixed 32-bit value, four bytes after the tag. Mind the box
     * type when comparing: Float.valueOf(-1.0F).equals(Double.valueOf(-1.0)) is false. A Float
     * field must therefore be checked against a Float constant such as this one, not against one
     * of the Double defaults.
     */
    public static final Float DEFAULT_VALUE_5 = -1.0F;

    public static final Float DEFAULT_VALUE_6 = -1.0F;

    public static final Float DEFAULT_VALUE_7 = -1.0F;

    /**
     * BOOL is encoded as a one-byte varint, 0 or 1. The equals used by this class compares
     * Booleans by value, so any Boolean holding false matches this constant, not just the shared
     * Boolean.FALSE instance.
     */
    public static final Boolean DEFAULT_VALUE_8 = Boolean.FALSE;

    /**
     * INT32 values are varints, and protobuf sign-extends a negative int32 to 64 bits before
     * encoding. An explicitly set -1 therefore costs ten bytes on the wire, while 0 or 1 costs
     * one.
     */
    public static final Integer DEFAULT_VALUE_9 = -1;

    public static final Float DEFAULT_VALUE_10 = -1.0F;

    public static final Float DEFAULT_VALUE_11 = -1.0F;

    public static final Boolean DEFAULT_VALUE_12 = Boolean.FALSE;

    /**
     * Float.equals compares bit patterns, so a field set to -0.0F is not equal to this 0.0F
     * default, even though the two primitives compare equal with ==. In the other direction, a
     * boxed NaN equals another boxed NaN, although NaN == NaN is false for primitives.
     */
    public static final Float DEFAULT_VALUE_13 = 0.0F;

    public static final Float DEFAULT_VALUE_14 = 0.0F;

    public static final Integer DEFAULT_VALUE_15 = -1;

    public static final Integer DEFAULT_VALUE_16 = -1;

    public static final Float DEFAULT_VALUE_17 = -1.0F;

    public static final Float DEFAULT_VALUE_18 = -1.0F;

    /**
     * Tag 19 has no constant because it holds the nested NestedConfig message. Tag 20 has the only
     * Integer default in the class that is 1; every other Integer default is 0 or -1. A blanket
     * fallback of 0 or -1 for null integer fields would therefore disagree with this constant.
     */
    public static final Integer DEFAULT_VALUE_20 = 1;

    /**
     * Tags 21 to 25 default to 0, which a varint encodes as a single byte. Integer.valueOf caches
     * small values, so autoboxing the literal 0 reuses one shared Integer object.
     */
    public static final Integer DEFAULT_VALUE_21 = 0;

    public static final Integer DEFAULT_VALUE_22 = 0;

    public static final Integer DEFAULT_VALUE_23 = 0;

    public static final Integer DEFAULT_VALUE_24 = 0;

    public static final Integer DEFAULT_VALUE_25 = 0;

    public static final Double DEFAULT_VALUE_26 = -1.0D;

    public static final Double DEFAULT_VALUE_27 = -1.0D;

    public static final Float DEFAULT_VALUE_28 = -1.0F;

    public static final Float DEFAULT_VALUE_29 = -1.0F;

    public static final Float DEFAULT_VALUE_30 = -1.0F;

    public static final Integer DEFAULT_VALUE_31 = -1;

    /**
     * INT64 is a varint over the full signed 64-bit range, and 0L takes one byte. Tags 1, 32 and
     * 71 default to 0L, while the other INT64 tags, 62, 66, 78 and 95, default to -1L.
     */
    public static final Long DEFAULT_VALUE_32 = 0L;

    public static final Double DEFAULT_VALUE_33 = -1.0D;

    public static final Double DEFAULT_VALUE_34 = -1.0D;

    public static final Float DEFAULT_VALUE_35 = -1.0F;

    public static final Float DEFAULT_VALUE_36 = -1.0F;

    public static final Integer DEFAULT_VALUE_37 = -1;

    public static final Float DEFAULT_VALUE_38 = -1.0F;

    public static final Integer DEFAULT_VALUE_39 = -1;

    public static final Integer DEFAULT_VALUE_40 = -1;

    public static final Float DEFAULT_VALUE_41 = -1.0F;

    public static final Float DEFAULT_VALUE_42 = -1.0F;

    public static final Integer DEFAULT_VALUE_43 = -1;

    public static final Float DEFAULT_VALUE_44 = -1.0F;

    public static final Float DEFAULT_VALUE_45 = -1.0F;

    public static final Float DEFAULT_VALUE_46 = -1.0F;

    public static final Float DEFAULT_VALUE_47 = -1.0F;

    public static final Float DEFAULT_VALUE_48 = -1.0F;

    public static final Float DEFAULT_VALUE_49 = -1.0F;

    public static final Float DEFAULT_VALUE_50 = -1.0F;

    public static final Float DEFAULT_VALUE_51 = -1.0F;

    public static final Integer DEFAULT_VALUE_52 = -1;

    public static final Integer DEFAULT_VALUE_53 = -1;

    public static final Float DEFAULT_VALUE_54 = -1.0F;

    public static final Float DEFAULT_VALUE_55 = -1.0F;

    public static final Float DEFAULT_VALUE_56 = -1.0F;

    /**
     * A STRING field is written as length-prefixed UTF-8. The String defaults for tags 57, 67, 69,
     * 99, 105 and 106 are compile-time literals, so the JVM interns them: the same literal
     * anywhere yields the same instance.
     */
    public static final String DEFAULT_VALUE_57 = "";

    /**
     * Built once during class initialisation by decoding a Base64 literal with okio. ByteString is
     * immutable, so this single instance can be handed to any number of callers without copying.
     */
    public static final ByteString DEFAULT_VALUE_58 = ByteString.decodeBase64("");

    public static final Integer DEFAULT_VALUE_59 = -1;

    public static final Integer DEFAULT_VALUE_60 = -1;

    public static final Double DEFAULT_VALUE_61 = -1.0D;

    /**
     * A negative INT64 such as -1L also becomes a ten-byte varint, because its two's-complement
     * form uses all 64 bits.
     */
    public static final Long DEFAULT_VALUE_62 = -1L;

    public static final Integer DEFAULT_VALUE_63 = -1;

    public static final Integer DEFAULT_VALUE_64 = -1;

    public static final Integer DEFAULT_VALUE_65 = -1;

    public static final Long DEFAULT_VALUE_66 = -1L;

    public static final String DEFAULT_VALUE_67 = "";

    public static final Integer DEFAULT_VALUE_68 = -1;

    public static final String DEFAULT_VALUE_69 = "";

    public static final Integer DEFAULT_VALUE_70 = -1;

    public static final Long DEFAULT_VALUE_71 = 0L;

    public static final Double DEFAULT_VALUE_72 = -1.0D;

    public static final Double DEFAULT_VALUE_73 = -1.0D;

    public static final Double DEFAULT_VALUE_74 = -1.0D;

    public static final Double DEFAULT_VALUE_75 = -1.0D;

    public static final Double DEFAULT_VALUE_76 = -1.0D;

    public static final Double DEFAULT_VALUE_77 = -1.0D;

    public static final Long DEFAULT_VALUE_78 = -1L;

    public static final Double DEFAULT_VALUE_79 = -1.0D;

    public static final Double DEFAULT_VALUE_80 = -1.0D;

    public static final Double DEFAULT_VALUE_81 = -1.0D;

    public static final Float DEFAULT_VALUE_82 = -1.0F;

    public static final Integer DEFAULT_VALUE_83 = -1;

    public static final Double DEFAULT_VALUE_84 = -1.0D;

    public static final Double DEFAULT_VALUE_85 = -1.0D;

    public static final Float DEFAULT_VALUE_86 = -1.0F;

    public static final Integer DEFAULT_VALUE_87 = -1;

    public static final Integer DEFAULT_VALUE_88 = -1;

    public static final Double DEFAULT_VALUE_89 = -1.0D;

    public static final Double DEFAULT_VALUE_90 = -1.0D;

    public static final Integer DEFAULT_VALUE_91 = -1;

    public static final Integer DEFAULT_VALUE_92 = -1;

    public static final Integer DEFAULT_VALUE_93 = -1;

    public static final Integer DEFAULT_VALUE_94 = -1;

    public static final Long DEFAULT_VALUE_95 = -1L;

    public static final Double DEFAULT_VALUE_96 = -1.0D;

    public static final Double DEFAULT_VALUE_97 = -1.0D;

    public static final Double DEFAULT_VALUE_98 = -1.0D;

    public static final String DEFAULT_VALUE_99 = "";

    /**
     * Tags 100 to 107 use zero-valued numeric defaults (0 or 0.0D) and string literals for 105 and
     * 106. Most earlier numeric tags use -1 instead.
     */
    public static final Integer DEFAULT_VALUE_100 = 0;

    public static final Integer DEFAULT_VALUE_101 = 0;

    /**
     * As with the Float zeros, Double.equals tells 0.0D apart from -0.0D. A field102 set to -0.0
     * therefore does not equal this constant under the equals used below.
     */
    public static final Double DEFAULT_VALUE_102 = 0.0D;

    public static final Integer DEFAULT_VALUE_103 = 0;

    public static final Integer DEFAULT_VALUE_104 = 0;

    public static final String DEFAULT_VALUE_105 = "";

    public static final String DEFAULT_VALUE_106 = "";

    public static final Integer DEFAULT_VALUE_107 = 0;

    /**
     * Each field is a boxed, nullable value, and null means it was not set. The annotation's tag
     * is the number used on the wire and its type picks the encoding, so the Java type must match
     * it: INT64 with Long, DOUBLE with Double, FLOAT with Float, BOOL with Boolean, INT32 with
     * Integer, STRING with String, BYTES with ByteString. Changing a tag stops already-encoded
     * data under the old number from being read into this field.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long field1;

    /**
     * No label is given, so the annotation's default optional label applies. The constructor
     * accepts null here, as it does for every other field.
     */
    @ProtoField(tag = 2, type = Datatype.DOUBLE)
    public final Double field2;

    @ProtoField(tag = 3, type = Datatype.DOUBLE)
    public final Double field3;

    @ProtoField(tag = 4, type = Datatype.DOUBLE)
    public final Double field4;

    @ProtoField(tag = 5, type = Datatype.FLOAT)
    public final Float field5;

    @ProtoField(tag = 6, type = Datatype.FLOAT)
    public final Float field6;

    @ProtoField(tag = 7, type = Datatype.FLOAT)
    public final Float field7;

    /**
     * A Boolean field has three states: null, TRUE and FALSE. Check for null before unboxing it
     * into a boolean, because unboxing null throws NullPointerException. The same holds for every
     * other numeric field here.
     */
    @ProtoField(tag = 8, type = Datatype.BOOL)
    public final Boolean field8;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer field9;

    @ProtoField(tag = 10, type = Datatype.FLOAT)
    public final Float field10;

    @ProtoField(tag = 11, type = Datatype.FLOAT)
    public final Float field11;

    @ProtoField(tag = 12, type = Datatype.BOOL)
    public final Boolean field12;

    @ProtoField(tag = 13, type = Datatype.FLOAT)
    public final Float field13;

    @ProtoField(tag = 14, type = Datatype.FLOAT)
    public final Float field14;

    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer field15;

    @ProtoField(tag = 16, type = Datatype.INT32)
    public final Integer field16;

    @ProtoField(tag = 17, type = Datatype.FLOAT)
    public final Float field17;

    @ProtoField(tag = 18, type = Datatype.FLOAT)
    public final Float field18;

    /**
     * The annotation gives no type, so ProtoField's default, the message kind, applies and the
     * value is encoded as a length-prefixed NestedConfig. It is the only field that refers to
     * another message. The constructor and the Builder copy store the reference without copying
     * it, and equals and hashCode delegate to NestedConfig's own methods.
     */
    @ProtoField(tag = 19)
    public final NestedConfig field19;

    @ProtoField(tag = 20, type = Datatype.INT32)
    public final Integer field20;

    @ProtoField(tag = 21, type = Datatype.INT32)
    public final Integer field21;

    @ProtoField(tag = 22, type = Datatype.INT32)
    public final Integer field22;

    @ProtoField(tag = 23, type = Datatype.INT32)
    public final Integer field23;

    @ProtoField(tag = 24, type = Datatype.INT32)
    public final Integer field24;

    @ProtoField(tag = 25, type = Datatype.INT32)
    public final Integer field25;

    @ProtoField(tag = 26, type = Datatype.DOUBLE)
    public final Double field26;

    @ProtoField(tag = 27, type = Datatype.DOUBLE)
    public final Double field27;

    @ProtoField(tag = 28, type = Datatype.FLOAT)
    public final Float field28;

    @ProtoField(tag = 29, type = Datatype.FLOAT)
    public final Float field29;

    @ProtoField(tag = 30, type = Datatype.FLOAT)
    public final Float field30;

    @ProtoField(tag = 31, type = Datatype.INT32)
    public final Integer field31;

    /**
     * field32 and the other INT64 fields hold Long values across the full signed 64-bit range. The
     * INT32 fields are limited to Integer's range.
     */
    @ProtoField(tag = 32, type = Datatype.INT64)
    public final Long field32;

    @ProtoField(tag = 33, type = Datatype.DOUBLE)
    public final Double field33;

    @ProtoField(tag = 34, type = Datatype.DOUBLE)
    public final Double field34;

    @ProtoField(tag = 35, type = Datatype.FLOAT)
    public final Float field35;

    @ProtoField(tag = 36, type = Datatype.FLOAT)
    public final Float field36;

    @ProtoField(tag = 37, type = Datatype.INT32)
    public final Integer field37;

    @ProtoField(tag = 38, type = Datatype.FLOAT)
    public final Float field38;

    @ProtoField(tag = 39, type = Datatype.INT32)
    public final Integer field39;

    @ProtoField(tag = 40, type = Datatype.INT32)
    public final Integer field40;

    @ProtoField(tag = 41, type = Datatype.FLOAT)
    public final Float field41;

    @ProtoField(tag = 42, type = Datatype.FLOAT)
    public final Float field42;

    @ProtoField(tag = 43, type = Datatype.INT32)
    public final Integer field43;

    @ProtoField(tag = 44, type = Datatype.FLOAT)
    public final Float field44;

    @ProtoField(tag = 45, type = Datatype.FLOAT)
    public final Float field45;

    @ProtoField(tag = 46, type = Datatype.FLOAT)
    public final Float field46;

    @ProtoField(tag = 47, type = Datatype.FLOAT)
    public final Float field47;

    @ProtoField(tag = 48, type = Datatype.FLOAT)
    public final Float field48;

    @ProtoField(tag = 49, type = Datatype.FLOAT)
    public final Float field49;

    @ProtoField(tag = 50, type = Datatype.FLOAT)
    public final Float field50;

    @ProtoField(tag = 51, type = Datatype.FLOAT)
    public final Float field51;

    @ProtoField(tag = 52, type = Datatype.INT32)
    public final Integer field52;

    @ProtoField(tag = 53, type = Datatype.INT32)
    public final Integer field53;

    @ProtoField(tag = 54, type = Datatype.FLOAT)
    public final Float field54;

    @ProtoField(tag = 55, type = Datatype.FLOAT)
    public final Float field55;

    @ProtoField(tag = 56, type = Datatype.FLOAT)
    public final Float field56;

    /**
     * The value is an immutable Java String, so sharing one instance between messages and builders
     * has no side effects.
     */
    @ProtoField(tag = 57, type = Datatype.STRING)
    public final String field57;

    /**
     * BYTES arrive as an okio ByteString. The equals and hashCode below go through ByteString's
     * own methods, which work on the byte content, so two distinct ByteString objects holding the
     * same bytes make the messages equal.
     */
    @ProtoField(tag = 58, type = Datatype.BYTES)
    public final ByteString field58;

    @ProtoField(tag = 59, type = Datatype.INT32)
    public final Integer field59;

    @ProtoField(tag = 60, type = Datatype.INT32)
    public final Integer field60;

    @ProtoField(tag = 61, type = Datatype.DOUBLE)
    public final Double field61;

    @ProtoField(tag = 62, type = Datatype.INT64)
    public final Long field62;

    @ProtoField(tag = 63, type = Datatype.INT32)
    public final Integer field63;

    @ProtoField(tag = 64, type = Datatype.INT32)
    public final Integer field64;

    @ProtoField(tag = 65, type = Datatype.INT32)
    public final Integer field65;

    @ProtoField(tag = 66, type = Datatype.INT64)
    public final Long field66;

    @ProtoField(tag = 67, type = Datatype.STRING)
    public final String field67;

    @ProtoField(tag = 68, type = Datatype.INT32)
    public final Integer field68;

    @ProtoField(tag = 69, type = Datatype.STRING)
    public final String field69;

    @ProtoField(tag = 70, type = Datatype.INT32)
    public final Integer field70;

    @ProtoField(tag = 71, type = Datatype.INT64)
    public final Long field71;

    /**
     * Tags 72 to 77 form a run of six DOUBLE fields, all with -1.0D as their default. They sit
     * side by side in the positional constructor, so their order is easy to mix up there.
     */
    @ProtoField(tag = 72, type = Datatype.DOUBLE)
    public final Double field72;

    @ProtoField(tag = 73, type = Datatype.DOUBLE)
    public final Double field73;

    @ProtoField(tag = 74, type = Datatype.DOUBLE)
    public final Double field74;

    @ProtoField(tag = 75, type = Datatype.DOUBLE)
    public final Double field75;

    @ProtoField(tag = 76, type = Datatype.DOUBLE)
    public final Double field76;

    @ProtoField(tag = 77, type = Datatype.DOUBLE)
    public final Double field77;

    @ProtoField(tag = 78, type = Datatype.INT64)
    public final Long field78;

    @ProtoField(tag = 79, type = Datatype.DOUBLE)
    public final Double field79;

    @ProtoField(tag = 80, type = Datatype.DOUBLE)
    public final Double field80;

    @ProtoField(tag = 81, type = Datatype.DOUBLE)
    public final Double field81;

    @ProtoField(tag = 82, type = Datatype.FLOAT)
    public final Float field82;

    @ProtoField(tag = 83, type = Datatype.INT32)
    public final Integer field83;

    @ProtoField(tag = 84, type = Datatype.DOUBLE)
    public final Double field84;

    @ProtoField(tag = 85, type = Datatype.DOUBLE)
    public final Double field85;

    @ProtoField(tag = 86, type = Datatype.FLOAT)
    public final Float field86;

    @ProtoField(tag = 87, type = Datatype.INT32)
    public final Integer field87;

    @ProtoField(tag = 88, type = Datatype.INT32)
    public final Integer field88;

    @ProtoField(tag = 89, type = Datatype.DOUBLE)
    public final Double field89;

    @ProtoField(tag = 90, type = Datatype.DOUBLE)
    public final Double field90;

    @ProtoField(tag = 91, type = Datatype.INT32)
    public final Integer field91;

    @ProtoField(tag = 92, type = Datatype.INT32)
    public final Integer field92;

    @ProtoField(tag = 93, type = Datatype.INT32)
    public final Integer field93;

    @ProtoField(tag = 94, type = Datatype.INT32)
    public final Integer field94;

    @ProtoField(tag = 95, type = Datatype.INT64)
    public final Long field95;

    @ProtoField(tag = 96, type = Datatype.DOUBLE)
    public final Double field96;

    @ProtoField(tag = 97, type = Datatype.DOUBLE)
    public final Double field97;

    @ProtoField(tag = 98, type = Datatype.DOUBLE)
    public final Double field98;

    @ProtoField(tag = 99, type = Datatype.STRING)
    public final String field99;

    @ProtoField(tag = 100, type = Datatype.INT32)
    public final Integer field100;

    @ProtoField(tag = 101, type = Datatype.INT32)
    public final Integer field101;

    @ProtoField(tag = 102, type = Datatype.DOUBLE)
    public final Double field102;

    @ProtoField(tag = 103, type = Datatype.INT32)
    public final Integer field103;

    @ProtoField(tag = 104, type = Datatype.INT32)
    public final Integer field104;

    @ProtoField(tag = 105, type = Datatype.STRING)
    public final String field105;

    @ProtoField(tag = 106, type = Datatype.STRING)
    public final String field106;

    /**
     * Tags run from 1 to 107 with no gap, each used once. Protobuf requires tag numbers to be
     * unique within a message, so any added field needs a number none of these uses.
     */
    @ProtoField(tag = 107, type = Datatype.INT32)
    public final Integer field107;

    /**
     * Stores the arguments as given, in tag order, with no null checks, no validation and no
     * substitution of defaults. Arguments match by position only, and many neighbours share a
     * type: field2, field3 and field4 are all Double. Passing two of them in swapped order
     * compiles and silently stores each value under the other tag. The Builder avoids this because
     * every field is set by name.
     */
    public ServerConfig(Long field1, Double field2, Double field3, Double field4, Float field5, Float field6, Float field7, Boolean field8, Integer field9, Float field10, Float field11, Boolean field12, Float field13, Float field14, Integer field15, Integer field16, Float field17, Float field18, NestedConfig field19, Integer field20, Integer field21, Integer field22, Integer field23, Integer field24, Integer field25, Double field26, Double field27, Float field28, Float field29, Float field30, Integer field31, Long field32, Double field33, Double field34, Float field35, Float field36, Integer field37, Float field38, Integer field39, Integer field40, Float field41, Float field42, Integer field43, Float field44, Float field45, Float field46, Float field47, Float field48, Float field49, Float field50, Float field51, Integer field52, Integer field53, Float field54, Float field55, Float field56, String field57, ByteString field58, Integer field59, Integer field60, Double field61, Long field62, Integer field63, Integer field64, Integer field65, Long field66, String field67, Integer field68, String field69, Integer field70, Long field71, Double field72, Double field73, Double field74, Double field75, Double field76, Double field77, Long field78, Double field79, Double field80, Double field81, Float field82, Integer field83, Double field84, Double field85, Float field86, Integer field87, Integer field88, Double field89, Double field90, Integer field91, Integer field92, Integer field93, Integer field94, Long field95, Double field96, Double field97, Double field98, String field99, Integer field100, Integer field101, Double field102, Integer field103, Integer field104, String field105, String field106, Integer field107) {
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
            this.field4 = field4;
            this.field5 = field5;
            this.field6 = field6;
            this.field7 = field7;
            this.field8 = field8;
            this.field9 = field9;
            this.field10 = field10;
            this.field11 = field11;
            this.field12 = field12;
            this.field13 = field13;
            this.field14 = field14;
            this.field15 = field15;
            this.field16 = field16;
            this.field17 = field17;
            this.field18 = field18;
            this.field19 = field19;
            this.field20 = field20;
            this.field21 = field21;
            this.field22 = field22;
            this.field23 = field23;
            this.field24 = field24;
            this.field25 = field25;
            this.field26 = field26;
            this.field27 = field27;
            this.field28 = field28;
            this.field29 = field29;
            this.field30 = field30;
            this.field31 = field31;
            this.field32 = field32;
            this.field33 = field33;
            this.field34 = field34;
            this.field35 = field35;
            this.field36 = field36;
            this.field37 = field37;
            this.field38 = field38;
            this.field39 = field39;
            this.field40 = field40;
            this.field41 = field41;
            this.field42 = field42;
            this.field43 = field43;
            this.field44 = field44;
            this.field45 = field45;
            this.field46 = field46;
            this.field47 = field47;
            this.field48 = field48;
            this.field49 = field49;
            this.field50 = field50;
            this.field51 = field51;
            this.field52 = field52;
            this.field53 = field53;
            this.field54 = field54;
            this.field55 = field55;
            this.field56 = field56;
            this.field57 = field57;
            this.field58 = field58;
            this.field59 = field59;
            this.field60 = field60;
            this.field61 = field61;
            this.field62 = field62;
            this.field63 = field63;
            this.field64 = field64;
            this.field65 = field65;
            this.field66 = field66;
            this.field67 = field67;
            this.field68 = field68;
            this.field69 = field69;
            this.field70 = field70;
            this.field71 = field71;
            this.field72 = field72;
            this.field73 = field73;
            this.field74 = field74;
            this.field75 = field75;
            this.field76 = field76;
            this.field77 = field77;
            this.field78 = field78;
            this.field79 = field79;
            this.field80 = field80;
            this.field81 = field81;
            this.field82 = field82;
            this.field83 = field83;
            this.field84 = field84;
            this.field85 = field85;
            this.field86 = field86;
            this.field87 = field87;
            this.field88 = field88;
            this.field89 = field89;
            this.field90 = field90;
            this.field91 = field91;
            this.field92 = field92;
            this.field93 = field93;
            this.field94 = field94;
            this.field95 = field95;
            this.field96 = field96;
            this.field97 = field97;
            this.field98 = field98;
            this.field99 = field99;
            this.field100 = field100;
            this.field101 = field101;
            this.field102 = field102;
            this.field103 = field103;
            this.field104 = field104;
            this.field105 = field105;
            this.field106 = field106;
            // Only these assignments write the final fields, so the values never change once the
            // constructor returns. That is what lets hashCode compute its result once and cache
            // it.
            this.field107 = field107;
    }

    /**
     * Called only from Builder.build(); it turns the builder's public fields into a message.
     */
    private ServerConfig(Builder builder) {
        // The builder's fields are read at this moment, so later changes to the builder do not
        // reach this message. Calling build() again without changes gives a separate instance that
        // is equal to this one.
        this(builder.field1, builder.field2, builder.field3, builder.field4, builder.field5, builder.field6, builder.field7, builder.field8, builder.field9, builder.field10, builder.field11, builder.field12, builder.field13, builder.field14, builder.field15, builder.field16, builder.field17, builder.field18, builder.field19, builder.field20, builder.field21, builder.field22, builder.field23, builder.field24, builder.field25, builder.field26, builder.field27, builder.field28, builder.field29, builder.field30, builder.field31, builder.field32, builder.field33, builder.field34, builder.field35, builder.field36, builder.field37, builder.field38, builder.field39, builder.field40, builder.field41, builder.field42, builder.field43, builder.field44, builder.field45, builder.field46, builder.field47, builder.field48, builder.field49, builder.field50, builder.field51, builder.field52, builder.field53, builder.field54, builder.field55, builder.field56, builder.field57, builder.field58, builder.field59, builder.field60, builder.field61, builder.field62, builder.field63, builder.field64, builder.field65, builder.field66, builder.field67, builder.field68, builder.field69, builder.field70, builder.field71, builder.field72, builder.field73, builder.field74, builder.field75, builder.field76, builder.field77, builder.field78, builder.field79, builder.field80, builder.field81, builder.field82, builder.field83, builder.field84, builder.field85, builder.field86, builder.field87, builder.field88, builder.field89, builder.field90, builder.field91, builder.field92, builder.field93, builder.field94, builder.field95, builder.field96, builder.field97, builder.field98, builder.field99, builder.field100, builder.field101, builder.field102, builder.field103, builder.field104, builder.field105, builder.field106, builder.field107);
        // Java requires this(...) to be the first statement, so handing the builder to the Message
        // base has to follow the delegation. setBuilder lets the base class take over what the
        // builder holds beyond the 107 fields, such as unknown fields read from the wire.
        setBuilder(builder);
    }

    /**
     * Two messages are equal when all 107 field values are pairwise equal. Nothing else the
     * Message base holds, such as unknown fields, takes part in this comparison.
     */
    @Override
    public boolean equals(Object other) {
        // A message compared with itself skips the 107 field checks.
        if (other == this) return true;
        // instanceof is false for null, so equals(null) returns false. Because the class is final,
        // no subclass can add fields and make the comparison one-sided.
        if (!(other instanceof ServerConfig)) return false;
        ServerConfig o = (ServerConfig) other;
        // Message's two-argument equals treats two nulls as equal and otherwise calls the first
        // value's equals, so the boxed types decide the details. Double and Float compare bit
        // patterns: NaN equals NaN, but 0.0 differs from -0.0. The && chain stops at the first
        // mismatch in tag order.
        return equals(field1, o.field1)
                && equals(field2, o.field2)
                && equals(field3, o.field3)
                && equals(field4, o.field4)
                && equals(field5, o.field5)
                && equals(field6, o.field6)
                && equals(field7, o.field7)
                && equals(field8, o.field8)
                && equals(field9, o.field9)
                && equals(field10, o.field10)
                && equals(field11, o.field11)
                && equals(field12, o.field12)
                && equals(field13, o.field13)
                && equals(field14, o.field14)
                && equals(field15, o.field15)
                && equals(field16, o.field16)
                && equals(field17, o.field17)
                && equals(field18, o.field18)
                && equals(field19, o.field19)
                && equals(field20, o.field20)
                && equals(field21, o.field21)
                && equals(field22, o.field22)
                && equals(field23, o.field23)
                && equals(field24, o.field24)
                && equals(field25, o.field25)
                && equals(field26, o.field26)
                && equals(field27, o.field27)
                && equals(field28, o.field28)
                && equals(field29, o.field29)
                && equals(field30, o.field30)
                && equals(field31, o.field31)
                && equals(field32, o.field32)
                && equals(field33, o.field33)
                && equals(field34, o.field34)
                && equals(field35, o.field35)
                && equals(field36, o.field36)
                && equals(field37, o.field37)
                && equals(field38, o.field38)
                && equals(field39, o.field39)
                && equals(field40, o.field40)
                && equals(field41, o.field41)
                && equals(field42, o.field42)
                && equals(field43, o.field43)
                && equals(field44, o.field44)
                && equals(field45, o.field45)
                && equals(field46, o.field46)
                && equals(field47, o.field47)
                && equals(field48, o.field48)
                && equals(field49, o.field49)
                && equals(field50, o.field50)
                && equals(field51, o.field51)
                && equals(field52, o.field52)
                && equals(field53, o.field53)
                && equals(field54, o.field54)
                && equals(field55, o.field55)
                && equals(field56, o.field56)
                && equals(field57, o.field57)
                && equals(field58, o.field58)
                && equals(field59, o.field59)
                && equals(field60, o.field60)
                && equals(field61, o.field61)
                && equals(field62, o.field62)
                && equals(field63, o.field63)
                && equals(field64, o.field64)
                && equals(field65, o.field65)
                && equals(field66, o.field66)
                && equals(field67, o.field67)
                && equals(field68, o.field68)
                && equals(field69, o.field69)
                && equals(field70, o.field70)
                && equals(field71, o.field71)
                && equals(field72, o.field72)
                && equals(field73, o.field73)
                && equals(field74, o.field74)
                && equals(field75, o.field75)
                && equals(field76, o.field76)
                && equals(field77, o.field77)
                && equals(field78, o.field78)
                && equals(field79, o.field79)
                && equals(field80, o.field80)
                && equals(field81, o.field81)
                && equals(field82, o.field82)
                && equals(field83, o.field83)
                && equals(field84, o.field84)
                && equals(field85, o.field85)
                && equals(field86, o.field86)
                && equals(field87, o.field87)
                && equals(field88, o.field88)
                && equals(field89, o.field89)
                && equals(field90, o.field90)
                && equals(field91, o.field91)
                && equals(field92, o.field92)
                && equals(field93, o.field93)
                && equals(field94, o.field94)
                && equals(field95, o.field95)
                && equals(field96, o.field96)
                && equals(field97, o.field97)
                && equals(field98, o.field98)
                && equals(field99, o.field99)
                && equals(field100, o.field100)
                && equals(field101, o.field101)
                && equals(field102, o.field102)
                && equals(field103, o.field103)
                && equals(field104, o.field104)
                && equals(field105, o.field105)
                && equals(field106, o.field106)
                && equals(field107, o.field107);
    }

    // The result is cached in Message's hashCode field; 0 means not yet computed.
    @Override
    public int hashCode() {
        // The cached value is read into a local once, and only that local is returned. The
        // inherited field is therefore read a single time per call.
        int result = hashCode;
        // A message whose computed hash is 0, such as one with all 107 fields null, cannot be told
        // apart from an uncached one. It is rehashed on every call.
        if (result == 0) {
            // A null field contributes 0. Long.hashCode XORs the high and low 32 bits, so field1 =
            // 5L gives 5.
            result = field1 != null ? field1.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, so field order changes
            // the result. With field1 = 5L and field2 and field3 null: 5, then 5 * 37 = 185, then
            // 185 * 37 = 6845. Later int overflow simply wraps around.
            result = result * 37 + (field2 != null ? field2.hashCode() : 0);
            result = result * 37 + (field3 != null ? field3.hashCode() : 0);
            result = result * 37 + (field4 != null ? field4.hashCode() : 0);
            // Float.hashCode is the value's bit pattern read as an int, so -1.0F contributes
            // -1082130432. A Double of -1.0 folds its 64 bits to -1074790400.
            result = result * 37 + (field5 != null ? field5.hashCode() : 0);
            result = result * 37 + (field6 != null ? field6.hashCode() : 0);
            result = result * 37 + (field7 != null ? field7.hashCode() : 0);
            // Boolean contributes 1231 for true and 1237 for false, while null contributes 0. A
            // null field8 and a FALSE field8 therefore add different amounts, just as equals tells
            // them apart.
            result = result * 37 + (field8 != null ? field8.hashCode() : 0);
            result = result * 37 + (field9 != null ? field9.hashCode() : 0);
            result = result * 37 + (field10 != null ? field10.hashCode() : 0);
            result = result * 37 + (field11 != null ? field11.hashCode() : 0);
            result = result * 37 + (field12 != null ? field12.hashCode() : 0);
            result = result * 37 + (field13 != null ? field13.hashCode() : 0);
            result = result * 37 + (field14 != null ? field14.hashCode() : 0);
            result = result * 37 + (field15 != null ? field15.hashCode() : 0);
            result = result * 37 + (field16 != null ? field16.hashCode() : 0);
            result = result * 37 + (field17 != null ? field17.hashCode() : 0);
            result = result * 37 + (field18 != null ? field18.hashCode() : 0);
            // The nested message adds its own hashCode, so the outer hash depends on
            // NestedConfig's hashing of its contents.
            result = result * 37 + (field19 != null ? field19.hashCode() : 0);
            result = result * 37 + (field20 != null ? field20.hashCode() : 0);
            result = result * 37 + (field21 != null ? field21.hashCode() : 0);
            result = result * 37 + (field22 != null ? field22.hashCode() : 0);
            result = result * 37 + (field23 != null ? field23.hashCode() : 0);
            result = result * 37 + (field24 != null ? field24.hashCode() : 0);
            result = result * 37 + (field25 != null ? field25.hashCode() : 0);
            result = result * 37 + (field26 != null ? field26.hashCode() : 0);
            result = result * 37 + (field27 != null ? field27.hashCode() : 0);
            result = result * 37 + (field28 != null ? field28.hashCode() : 0);
            result = result * 37 + (field29 != null ? field29.hashCode() : 0);
            result = result * 37 + (field30 != null ? field30.hashCode() : 0);
            result = result * 37 + (field31 != null ? field31.hashCode() : 0);
            result = result * 37 + (field32 != null ? field32.hashCode() : 0);
            result = result * 37 + (field33 != null ? field33.hashCode() : 0);
            result = result * 37 + (field34 != null ? field34.hashCode() : 0);
            result = result * 37 + (field35 != null ? field35.hashCode() : 0);
            result = result * 37 + (field36 != null ? field36.hashCode() : 0);
            result = result * 37 + (field37 != null ? field37.hashCode() : 0);
            result = result * 37 + (field38 != null ? field38.hashCode() : 0);
            result = result * 37 + (field39 != null ? field39.hashCode() : 0);
            result = result * 37 + (field40 != null ? field40.hashCode() : 0);
            result = result * 37 + (field41 != null ? field41.hashCode() : 0);
            result = result * 37 + (field42 != null ? field42.hashCode() : 0);
            result = result * 37 + (field43 != null ? field43.hashCode() : 0);
            result = result * 37 + (field44 != null ? field44.hashCode() : 0);
            result = result * 37 + (field45 != null ? field45.hashCode() : 0);
            result = result * 37 + (field46 != null ? field46.hashCode() : 0);
            result = result * 37 + (field47 != null ? field47.hashCode() : 0);
            result = result * 37 + (field48 != null ? field48.hashCode() : 0);
            result = result * 37 + (field49 != null ? field49.hashCode() : 0);
            result = result * 37 + (field50 != null ? field50.hashCode() : 0);
            result = result * 37 + (field51 != null ? field51.hashCode() : 0);
            result = result * 37 + (field52 != null ? field52.hashCode() : 0);
            result = result * 37 + (field53 != null ? field53.hashCode() : 0);
            result = result * 37 + (field54 != null ? field54.hashCode() : 0);
            result = result * 37 + (field55 != null ? field55.hashCode() : 0);
            result = result * 37 + (field56 != null ? field56.hashCode() : 0);
            // String's hash is based on its characters, in line with the String.equals used in the
            // comparison above.
            result = result * 37 + (field57 != null ? field57.hashCode() : 0);
            // ByteString hashes its byte content, in line with its content-based equals.
            result = result * 37 + (field58 != null ? field58.hashCode() : 0);
            result = result * 37 + (field59 != null ? field59.hashCode() : 0);
            result = result * 37 + (field60 != null ? field60.hashCode() : 0);
            result = result * 37 + (field61 != null ? field61.hashCode() : 0);
            result = result * 37 + (field62 != null ? field62.hashCode() : 0);
            result = result * 37 + (field63 != null ? field63.hashCode() : 0);
            result = result * 37 + (field64 != null ? field64.hashCode() : 0);
            result = result * 37 + (field65 != null ? field65.hashCode() : 0);
            result = result * 37 + (field66 != null ? field66.hashCode() : 0);
            result = result * 37 + (field67 != null ? field67.hashCode() : 0);
            result = result * 37 + (field68 != null ? field68.hashCode() : 0);
            result = result * 37 + (field69 != null ? field69.hashCode() : 0);
            result = result * 37 + (field70 != null ? field70.hashCode() : 0);
            result = result * 37 + (field71 != null ? field71.hashCode() : 0);
            result = result * 37 + (field72 != null ? field72.hashCode() : 0);
            result = result * 37 + (field73 != null ? field73.hashCode() : 0);
            result = result * 37 + (field74 != null ? field74.hashCode() : 0);
            result = result * 37 + (field75 != null ? field75.hashCode() : 0);
            result = result * 37 + (field76 != null ? field76.hashCode() : 0);
            result = result * 37 + (field77 != null ? field77.hashCode() : 0);
            result = result * 37 + (field78 != null ? field78.hashCode() : 0);
            result = result * 37 + (field79 != null ? field79.hashCode() : 0);
            result = result * 37 + (field80 != null ? field80.hashCode() : 0);
            result = result * 37 + (field81 != null ? field81.hashCode() : 0);
            result = result * 37 + (field82 != null ? field82.hashCode() : 0);
            result = result * 37 + (field83 != null ? field83.hashCode() : 0);
            result = result * 37 + (field84 != null ? field84.hashCode() : 0);
            result = result * 37 + (field85 != null ? field85.hashCode() : 0);
            result = result * 37 + (field86 != null ? field86.hashCode() : 0);
            result = result * 37 + (field87 != null ? field87.hashCode() : 0);
            result = result * 37 + (field88 != null ? field88.hashCode() : 0);
            result = result * 37 + (field89 != null ? field89.hashCode() : 0);
            result = result * 37 + (field90 != null ? field90.hashCode() : 0);
            result = result * 37 + (field91 != null ? field91.hashCode() : 0);
            result = result * 37 + (field92 != null ? field92.hashCode() : 0);
            result = result * 37 + (field93 != null ? field93.hashCode() : 0);
            result = result * 37 + (field94 != null ? field94.hashCode() : 0);
            result = result * 37 + (field95 != null ? field95.hashCode() : 0);
            result = result * 37 + (field96 != null ? field96.hashCode() : 0);
            result = result * 37 + (field97 != null ? field97.hashCode() : 0);
            result = result * 37 + (field98 != null ? field98.hashCode() : 0);
            result = result * 37 + (field99 != null ? field99.hashCode() : 0);
            result = result * 37 + (field100 != null ? field100.hashCode() : 0);
            result = result * 37 + (field101 != null ? field101.hashCode() : 0);
            result = result * 37 + (field102 != null ? field102.hashCode() : 0);
            result = result * 37 + (field103 != null ? field103.hashCode() : 0);
            result = result * 37 + (field104 != null ? field104.hashCode() : 0);
            result = result * 37 + (field105 != null ? field105.hashCode() : 0);
            result = result * 37 + (field106 != null ? field106.hashCode() : 0);
            result = result * 37 + (field107 != null ? field107.hashCode() : 0);
            // Stores the result so later calls skip all 107 steps. Every input is a final field,
            // so two threads racing here compute the same number.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart used to assemble a ServerConfig one field at a time. Fields start null
     * and can be set directly or through the chaining setters; build() turns the current values
     * into an immutable message. The builder is not tied to the messages it produces and can be
     * changed or reused afterwards.
     */
    public static final class Builder extends Message.Builder<ServerConfig> {

        /**
         * The fields are public, so assigning builder.field1 directly has the same effect as
         * calling field1(...). Either way, null means unset.
         */
        public Long field1;

        public Double field2;

        public Double field3;

        public Double field4;

        public Float field5;

        public Float field6;

        public Float field7;

        public Boolean field8;

        public Integer field9;

        public Float field10;

        public Float field11;

        public Boolean field12;

        public Float field13;

        public Float field14;

        public Integer field15;

        public Integer field16;

        public Float field17;

        public Float field18;

        /**
         * Holds the nested message by reference; neither the setter nor build() copies it.
         */
        public NestedConfig field19;

        public Integer field20;

        public Integer field21;

        public Integer field22;

        public Integer field23;

        public Integer field24;

        public Integer field25;

        public Double field26;

        public Double field27;

        public Float field28;

        public Float field29;

        public Float field30;

        public Integer field31;

        public Long field32;

        public Double field33;

        public Double field34;

        public Float field35;

        public Float field36;

        public Integer field37;

        public Float field38;

        public Integer field39;

        public Integer field40;

        public Float field41;

        public Float field42;

        public Integer field43;

        public Float field44;

        public Float field45;

        public Float field46;

        public Float field47;

        public Float field48;

        public Float field49;

        public Float field50;

        public Float field51;

        public Integer field52;

        public Integer field53;

        public Float field54;

        public Float field55;

        public Float field56;

        public String field57;

        public ByteString field58;

        public Integer field59;

        public Integer field60;

        public Double field61;

        public Long field62;

        public Integer field63;

        public Integer field64;

        public Integer field65;

        public Long field66;

        public String field67;

        public Integer field68;

        public String field69;

        public Integer field70;

        public Long field71;

        public Double field72;

        public Double field73;

        public Double field74;

        public Double field75;

        public Double field76;

        public Double field77;

        public Long field78;

        public Double field79;

        public Double field80;

        public Double field81;

        public Float field82;

        public Integer field83;

        public Double field84;

        public Double field85;

        public Float field86;

        public Integer field87;

        public Integer field88;

        public Double field89;

        public Double field90;

        public Integer field91;

        public Integer field92;

        public Integer field93;

        public Integer field94;

        public Long field95;

        public Double field96;

        public Double field97;

        public Double field98;

        public String field99;

        public Integer field100;

        public Integer field101;

        public Double field102;

        public Integer field103;

        public Integer field104;

        public String field105;

        public String field106;

        /**
         * Last builder field. There is one public builder field per message field, with the same
         * name and type.
         */
        public Integer field107;

        /**
         * Starts with all 107 fields null.
         */
        public Builder() {
        }

        // Starts from a copy of an existing message; a null message leaves all fields unset.
        public Builder(ServerConfig message) {
            // Passing the message to Message.Builder lets the base take over what it keeps beyond
            // these fields. Java requires this call first, so it runs before the null check below.
            super(message);
            if (message == null) {
                return;
            }
            // Copies references field by field, which makes a shallow copy: the builder and the
            // source share the same boxed values, strings, ByteString and NestedConfig. Later
            // setter calls reassign only the builder's own fields, so the source message is never
            // affected.
            this.field1 = message.field1;
            this.field2 = message.field2;
            this.field3 = message.field3;
            this.field4 = message.field4;
            this.field5 = message.field5;
            this.field6 = message.field6;
            this.field7 = message.field7;
            this.field8 = message.field8;
            this.field9 = message.field9;
            this.field10 = message.field10;
            this.field11 = message.field11;
            this.field12 = message.field12;
            this.field13 = message.field13;
            this.field14 = message.field14;
            this.field15 = message.field15;
            this.field16 = message.field16;
            this.field17 = message.field17;
            this.field18 = message.field18;
            this.field19 = message.field19;
            this.field20 = message.field20;
            this.field21 = message.field21;
            this.field22 = message.field22;
            this.field23 = message.field23;
            this.field24 = message.field24;
            this.field25 = message.field25;
            this.field26 = message.field26;
            this.field27 = message.field27;
            this.field28 = message.field28;
            this.field29 = message.field29;
            this.field30 = message.field30;
            this.field31 = message.field31;
            this.field32 = message.field32;
            this.field33 = message.field33;
            this.field34 = message.field34;
            this.field35 = message.field35;
            this.field36 = message.field36;
            this.field37 = message.field37;
            this.field38 = message.field38;
            this.field39 = message.field39;
            this.field40 = message.field40;
            this.field41 = message.field41;
            this.field42 = message.field42;
            this.field43 = message.field43;
            this.field44 = message.field44;
            this.field45 = message.field45;
            this.field46 = message.field46;
            this.field47 = message.field47;
            this.field48 = message.field48;
            this.field49 = message.field49;
            this.field50 = message.field50;
            this.field51 = message.field51;
            this.field52 = message.field52;
            this.field53 = message.field53;
            this.field54 = message.field54;
            this.field55 = message.field55;
            this.field56 = message.field56;
            this.field57 = message.field57;
            this.field58 = message.field58;
            this.field59 = message.field59;
            this.field60 = message.field60;
            this.field61 = message.field61;
            this.field62 = message.field62;
            this.field63 = message.field63;
            this.field64 = message.field64;
            this.field65 = message.field65;
            this.field66 = message.field66;
            this.field67 = message.field67;
            this.field68 = message.field68;
            this.field69 = message.field69;
            this.field70 = message.field70;
            this.field71 = message.field71;
            this.field72 = message.field72;
            this.field73 = message.field73;
            this.field74 = message.field74;
            this.field75 = message.field75;
            this.field76 = message.field76;
            this.field77 = message.field77;
            this.field78 = message.field78;
            this.field79 = message.field79;
            this.field80 = message.field80;
            this.field81 = message.field81;
            this.field82 = message.field82;
            this.field83 = message.field83;
            this.field84 = message.field84;
            this.field85 = message.field85;
            this.field86 = message.field86;
            this.field87 = message.field87;
            this.field88 = message.field88;
            this.field89 = message.field89;
            this.field90 = message.field90;
            this.field91 = message.field91;
            this.field92 = message.field92;
            this.field93 = message.field93;
            this.field94 = message.field94;
            this.field95 = message.field95;
            this.field96 = message.field96;
            this.field97 = message.field97;
            this.field98 = message.field98;
            this.field99 = message.field99;
            this.field100 = message.field100;
            this.field101 = message.field101;
            this.field102 = message.field102;
            this.field103 = message.field103;
            this.field104 = message.field104;
            this.field105 = message.field105;
            this.field106 = message.field106;
            // After the last copy, calling build() with no changes gives a message equal to the
            // source.
            this.field107 = message.field107;
        }

        /**
         * Each setter only assigns and returns this, so calls chain, for example new
         * Builder().field1(5L).field9(3).build(). Passing null clears a value set earlier, and no
         * range check happens. The parameter is a Long, so field1(5) does not compile: Java will
         * not widen an int and then box it, so write 5L.
         */
        public Builder field1(Long field1) {
            this.field1 = field1;
            return this;
        }

        public Builder field2(Double field2) {
            this.field2 = field2;
            return this;
        }

        public Builder field3(Double field3) {
            this.field3 = field3;
            return this;
        }

        public Builder field4(Double field4) {
            this.field4 = field4;
            return this;
        }

        /**
         * The parameter is a Float, so neither a double literal nor an int literal boxes into it:
         * field5(1.5) and field5(1) fail to compile and need 1.5F or 1F.
         */
        public Builder field5(Float field5) {
            this.field5 = field5;
            return this;
        }

        public Builder field6(Float field6) {
            this.field6 = field6;
            return this;
        }

        public Builder field7(Float field7) {
            this.field7 = field7;
            return this;
        }

        /**
         * field8(false) autoboxes to Boolean.FALSE, and field8(null) returns the field to unset.
         */
        public Builder field8(Boolean field8) {
            this.field8 = field8;
            return this;
        }

        public Builder field9(Integer field9) {
            this.field9 = field9;
            return this;
        }

        public Builder field10(Float field10) {
            this.field10 = field10;
            return this;
        }

        public Builder field11(Float field11) {
            this.field11 = field11;
            return this;
        }

        public Builder field12(Boolean field12) {
            this.field12 = field12;
            return this;
        }

        public Builder field13(Float field13) {
            this.field13 = field13;
            return this;
        }

        public Builder field14(Float field14) {
            this.field14 = field14;
            return this;
        }

        public Builder field15(Integer field15) {
            this.field15 = field15;
            return this;
        }

        public Builder field16(Integer field16) {
            this.field16 = field16;
            return this;
        }

        public Builder field17(Float field17) {
            this.field17 = field17;
            return this;
        }

        public Builder field18(Float field18) {
            this.field18 = field18;
            return this;
        }

        /**
         * Stores the given NestedConfig as is. The nested message is shared with the caller and
         * with every message built from this builder.
         */
        public Builder field19(NestedConfig field19) {
            this.field19 = field19;
            return this;
        }

        public Builder field20(Integer field20) {
            this.field20 = field20;
            return this;
        }

        public Builder field21(Integer field21) {
            this.field21 = field21;
            return this;
        }

        public Builder field22(Integer field22) {
            this.field22 = field22;
            return this;
        }

        public Builder field23(Integer field23) {
            this.field23 = field23;
            return this;
        }

        public Builder field24(Integer field24) {
            this.field24 = field24;
            return this;
        }

        public Builder field25(Integer field25) {
            this.field25 = field25;
            return this;
        }

        public Builder field26(Double field26) {
            this.field26 = field26;
            return this;
        }

        public Builder field27(Double field27) {
            this.field27 = field27;
            return this;
        }

        public Builder field28(Float field28) {
            this.field28 = field28;
            return this;
        }

        public Builder field29(Float field29) {
            this.field29 = field29;
            return this;
        }

        public Builder field30(Float field30) {
            this.field30 = field30;
            return this;
        }

        public Builder field31(Integer field31) {
            this.field31 = field31;
            return this;
        }

        public Builder field32(Long field32) {
            this.field32 = field32;
            return this;
        }

        public Builder field33(Double field33) {
            this.field33 = field33;
            return this;
        }

        public Builder field34(Double field34) {
            this.field34 = field34;
            return this;
        }

        public Builder field35(Float field35) {
            this.field35 = field35;
            return this;
        }

        public Builder field36(Float field36) {
            this.field36 = field36;
            return this;
        }

        public Builder field37(Integer field37) {
            this.field37 = field37;
            return this;
        }

        public Builder field38(Float field38) {
            this.field38 = field38;
            return this;
        }

        public Builder field39(Integer field39) {
            this.field39 = field39;
            return this;
        }

        public Builder field40(Integer field40) {
            this.field40 = field40;
            return this;
        }

        public Builder field41(Float field41) {
            this.field41 = field41;
            return this;
        }

        public Builder field42(Float field42) {
            this.field42 = field42;
            return this;
        }

        public Builder field43(Integer field43) {
            this.field43 = field43;
            return this;
        }

        public Builder field44(Float field44) {
            this.field44 = field44;
            return this;
        }

        public Builder field45(Float field45) {
            this.field45 = field45;
            return this;
        }

        public Builder field46(Float field46) {
            this.field46 = field46;
            return this;
        }

        public Builder field47(Float field47) {
            this.field47 = field47;
            return this;
        }

        public Builder field48(Float field48) {
            this.field48 = field48;
            return this;
        }

        public Builder field49(Float field49) {
            this.field49 = field49;
            return this;
        }

        public Builder field50(Float field50) {
            this.field50 = field50;
            return this;
        }

        public Builder field51(Float field51) {
            this.field51 = field51;
            return this;
        }

        public Builder field52(Integer field52) {
            this.field52 = field52;
            return this;
        }

        public Builder field53(Integer field53) {
            this.field53 = field53;
            return this;
        }

        public Builder field54(Float field54) {
            this.field54 = field54;
            return this;
        }

        public Builder field55(Float field55) {
            this.field55 = field55;
            return this;
        }

        public Builder field56(Float field56) {
            this.field56 = field56;
            return this;
        }

        /**
         * Neither this setter nor the build path checks the string's length or content.
         */
        public Builder field57(String field57) {
            this.field57 = field57;
            return this;
        }

        /**
         * ByteString is immutable, so storing the reference without a copy does not let the caller
         * change the bytes later.
         */
        public Builder field58(ByteString field58) {
            this.field58 = field58;
            return this;
        }

        public Builder field59(Integer field59) {
            this.field59 = field59;
            return this;
        }

        public Builder field60(Integer field60) {
            this.field60 = field60;
            return this;
        }

        public Builder field61(Double field61) {
            this.field61 = field61;
            return this;
        }

        public Builder field62(Long field62) {
            this.field62 = field62;
            return this;
        }

        public Builder field63(Integer field63) {
            this.field63 = field63;
            return this;
        }

        public Builder field64(Integer field64) {
            this.field64 = field64;
            return this;
        }

        public Builder field65(Integer field65) {
            this.field65 = field65;
            return this;
        }

        public Builder field66(Long field66) {
            this.field66 = field66;
            return this;
        }

        public Builder field67(String field67) {
            this.field67 = field67;
            return this;
        }

        public Builder field68(Integer field68) {
            this.field68 = field68;
            return this;
        }

        public Builder field69(String field69) {
            this.field69 = field69;
            return this;
        }

        public Builder field70(Integer field70) {
            this.field70 = field70;
            return this;
        }

        public Builder field71(Long field71) {
            this.field71 = field71;
            return this;
        }

        public Builder field72(Double field72) {
            this.field72 = field72;
            return this;
        }

        public Builder field73(Double field73) {
            this.field73 = field73;
            return this;
        }

        public Builder field74(Double field74) {
            this.field74 = field74;
            return this;
        }

        public Builder field75(Double field75) {
            this.field75 = field75;
            return this;
        }

        public Builder field76(Double field76) {
            this.field76 = field76;
            return this;
        }

        public Builder field77(Double field77) {
            this.field77 = field77;
            return this;
        }

        public Builder field78(Long field78) {
            this.field78 = field78;
            return this;
        }

        public Builder field79(Double field79) {
            this.field79 = field79;
            return this;
        }

        public Builder field80(Double field80) {
            this.field80 = field80;
            return this;
        }

        public Builder field81(Double field81) {
            this.field81 = field81;
            return this;
        }

        public Builder field82(Float field82) {
            this.field82 = field82;
            return this;
        }

        public Builder field83(Integer field83) {
            this.field83 = field83;
            return this;
        }

        public Builder field84(Double field84) {
            this.field84 = field84;
            return this;
        }

        public Builder field85(Double field85) {
            this.field85 = field85;
            return this;
        }

        public Builder field86(Float field86) {
            this.field86 = field86;
            return this;
        }

        public Builder field87(Integer field87) {
            this.field87 = field87;
            return this;
        }

        public Builder field88(Integer field88) {
            this.field88 = field88;
            return this;
        }

        public Builder field89(Double field89) {
            this.field89 = field89;
            return this;
        }

        public Builder field90(Double field90) {
            this.field90 = field90;
            return this;
        }

        public Builder field91(Integer field91) {
            this.field91 = field91;
            return this;
        }

        public Builder field92(Integer field92) {
            this.field92 = field92;
            return this;
        }

        public Builder field93(Integer field93) {
            this.field93 = field93;
            return this;
        }

        public Builder field94(Integer field94) {
            this.field94 = field94;
            return this;
        }

        public Builder field95(Long field95) {
            this.field95 = field95;
            return this;
        }

        public Builder field96(Double field96) {
            this.field96 = field96;
            return this;
        }

        public Builder field97(Double field97) {
            this.field97 = field97;
            return this;
        }

        public Builder field98(Double field98) {
            this.field98 = field98;
            return this;
        }

        public Builder field99(String field99) {
            this.field99 = field99;
            return this;
        }

        public Builder field100(Integer field100) {
            this.field100 = field100;
            return this;
        }

        public Builder field101(Integer field101) {
            this.field101 = field101;
            return this;
        }

        public Builder field102(Double field102) {
            this.field102 = field102;
            return this;
        }

        public Builder field103(Integer field103) {
            this.field103 = field103;
            return this;
        }

        public Builder field104(Integer field104) {
            this.field104 = field104;
            return this;
        }

        public Builder field105(String field105) {
            this.field105 = field105;
            return this;
        }

        public Builder field106(String field106) {
            this.field106 = field106;
            return this;
        }

        /**
         * Last setter. Tag 107 is also the last link in the equals chain and the hashCode fold,
         * and an added field needs its own setter and links in both.
         */
        public Builder field107(Integer field107) {
            this.field107 = field107;
            return this;
        }

        /**
         * Creates a new message from the builder's current fields on every call. The builder keeps
         * its values, so it can be adjusted and built again.
         */
        @Override
        public ServerConfig build() {
            // No field is checked for presence, so any mix of set and null fields produces a
            // message.
            return new ServerConfig(this);
        }
    }
}
