/*
 * Keeps every PayMethod2 default and adds nothing beyond the constructor.
 */
package app.alipay;

import android.content.Context;

public class SimplePayMethod extends PayMethod2 {

    public SimplePayMethod(int type, Context context) {
        super(type, context);
    }
}
