/*
 * Static factory that hands out the pay gateway, the event adapter under three interface types,
 * the QQ provider and the WeChat bridges. Each call builds a new object from the given context.
 */
package app.pay.api;

import android.content.Context;

import app.pay.gateway.PayGatewayImpl;
import app.pay.listener.PayEventAdapter;
import app.pay.qqpay.QqPayProvider;
import app.pay.wxpay.WxPayProvider;

/**
 * 统一的工厂       <p/>
 *
 */
public class PayFactory {
    public static final String TAG = "ThirdPayFactory";

    /**
     * Throws on any instantiation, so the class works only through its static methods.
     */
    public PayFactory() {
        throw new RuntimeException(PayFactory.class.getSimpleName() + " should not be instantiated");
    }

    public static PayGateway createGateway(Context application) {
        return new PayGatewayImpl(application);
    }

    public static PayListener createPayCallback() {
        return new PayEventAdapter();
    }

    public static PayResultHandler createResultHandler() {
        return new PayEventAdapter();
    }

    public static PayProvider createProvider(Context context) {
        return new QqPayProvider(context);
    }

    public static PayBridge createWxPayBridge(Context context) {
        return new WxPayProvider(context);
    }

    /**
     * Builds the same WxPayProvider type as createWxPayBridge.
     */
    public static PayBridge createWxPayBridgeAlt(Context context) {
        return new WxPayProvider(context);
    }

    public static PayEventListener createEventListener() {
        return new PayEventAdapter();
    }
}
