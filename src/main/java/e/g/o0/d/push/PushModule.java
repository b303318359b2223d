/*
 * Bridges UPPush under the name "UPPush". b passes a_4.j() to the UPPush constructor. Unlike the
 * other modules, e calls instance methods on the module object that b created rather than static
 * ones, so setTopic, startListen and stopListen all act on that same object. Every method name
 * returns null.
 */
package e.g.o0.d.push;

import com.didi.payment.hummer.push.UPPush;

import app.border.l_2;
import e.g.x.y.c.c_2;

public class PushModule extends l_2<UPPush> {
    @Override
    public UPPush b(c_2 bridgeContext, Object[] objects) {
        return new UPPush(a_4.j());
    }

    @Override
    public Object e(UPPush module, String method, Object[] args) {
        switch (method) {
            case "setTopic":
                String topic = args.length <= 0 || args[0] == null ? null : String.valueOf(args[0]);
                module.setTopic(topic);
                break;
            case "startListen":
                // The listener callback is taken from the first argument, because startListen
                // receives nothing else.
                e.g.x.y.c.a callback = args.length <= 0 || args[0] == null ? null : (e.g.x.y.c.a) args[0];
                module.startListen(callback);
                break;
            case "stopListen":
                module.stopListen();
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPPush";
    }
}
