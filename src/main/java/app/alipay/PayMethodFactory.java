/*
 * Chooses the PayMethod2 subclass for a numeric pay type and passes it the context and, for some
 * classes, the params map. Each listed type returns a new instance except 121, which reuses the
 * single EnterprisePayMethod. Any type not listed gets a GenericPayMethod, whose handlers are the
 * base defaults.
 */
package app.alipay;

import android.content.Context;

import com.didi.pay.method.DCEPPayMethod;
import com.didi.pay.method.DDPayMethod;
import com.didi.pay.method.VisaPayMethod;

import java.util.Map;

public class PayMethodFactory {

    public static PayMethod2 create(int type, int bindType, Context context, Map<String, Object> params) {

        switch (type) {
            case 127:
            case 133:
            case 171:
            case 173:
            case 320:
                return new WxPayMethod(type, context);
            case 162:
                return new WxSignMethod(type, context);
            case 166:
            case 169:
            case 185:
            case 186:
                // Only DDPayMethod, PosPayMethod, DCEPPayMethod and ActivityResultMethod receive
                // the params map at construction.
                return new DDPayMethod(type, context, params);
            case 182:
                return new SimplePayMethod(type, context);
            case 128:
            case 134:
            case 170:
            case 172:
            case 321:
                return new AliPayMethod(type, context);
            case 161:
                return new CouponPayMethod(type, context);
            case 152:
            case 183:
                return new BindCardPayMethod(type, context);
            case 121:
                // Returns the shared instance, so the context and type from the first call stay in
                // effect for later calls.
                return EnterprisePayMethod.getInstance(type, context);
            case 126:
            case 180:
                return new VerifyPwdPayMethod(type, context);
            case 108:
            case 115:
            case 118:
            case 123:
            case 9100:
                return new GenericPayMethod(type, context);
            case 132:
            case 144:
                return new QqPayMethod(type, context);
            case 194:
            case 2004:
                return new WCouponPayMethod(type, context);
            case 2005:
                return new AliPayPreauthMethod(type, context);
            case 2006:
                return new AliPayNoSignMethod(type, context);
            case 309:
                return new PosPayMethod(type, context, params);
            case 302:
                return new DCEPPayMethod(type, context, params);
            case 135:
            case 136:
                // Both types share CmbPayMethod, which stores this context in its static weak
                // reference.
                return new CmbPayMethod(type, context);
            case 209:
                return new ActivityResultMethod(type, context, params);
            case 150:
            case 192:
                return new VisaPayMethod(type, context);
        }

        // Every unlisted type falls back to the base default handlers.
        return new GenericPayMethod(type, context);
    }
}
