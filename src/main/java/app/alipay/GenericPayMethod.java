/*
 * Uses every default PayMethod2 behavior and adds no request handling of its own.
 */
package app.alipay;

import android.content.Context;

public class GenericPayMethod extends PayMethod2 {

    public GenericPayMethod(int type, Context context) {
        super(type, context);
    }
}
