/*
 * Integer error codes held as named constants. The value of each constant is the number in its
 * name, so CODE_132 is 132.
 */
package com.didi.universal.pay.sdk.method.internal;

import androidx.annotation.Keep;

@Keep
public class PayConstant {

    /**
     * ErrorCode is a non-static inner class, but its fields are compile-time constants. They are
     * read as PayConstant.ErrorCode.CODE_x without creating any instance.
     */
    public class ErrorCode {

        /**
         * The groups are marked only by blank lines and the QQ and Paypal labels. CODE_132 and
         * CODE_152 equal the channel codes that QQPayMethod and PaypalMethod return.
         */
        public static final int CODE_9100 = 9100;
        public static final int CODE_166 = 166;
        public static final int CODE_115 = 115;
        public static final int CODE_170 = 170;
        public static final int CODE_171 = 171;
        public static final int CODE_172 = 172;
        public static final int CODE_173 = 173;
        public static final int CODE_180 = 180;
        public static final int CODE_302 = 302;
        public static final int CODE_3001 = 3001;

        public static final int CODE_108 = 108;

        public static final int CODE_121 = 121;
        public static final int CODE_126 = 126;

        public static final int CODE_123 = 123;
        public static final int CODE_197 = 197;
        public static final int CODE_118 = 118;


        public static final int CODE_2004 = 2004;
        public static final int CODE_2005 = 2005;
        public static final int CODE_2006 = 2006;

        public static final int CODE_127 = 127;


        public static final int CODE_128 = 128;

        // QQ
        public static final int CODE_132 = 132;


        public static final int CODE_133 = 133;
        public static final int CODE_134 = 134;
        public static final int CODE_194 = 194;
        public static final int CODE_135 = 135;
        public static final int CODE_136 = 136;
        public static final int CODE_144 = 144;
        public static final int CODE_150 = 150;
        public static final int CODE_192 = 192;

        // Paypal
        public static final int CODE_152 = 152;


        public static final int CODE_161 = 161;
        public static final int CODE_162 = 162;
    }


}
