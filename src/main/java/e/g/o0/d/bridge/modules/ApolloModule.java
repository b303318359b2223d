/*
 * Each b call creates a new UPApollo, and e handles only "getApolloValue", forwarding up to three
 * positional arguments as strings to the static lookup; any other method name returns null.
 */
package e.g.o0.d.bridge.modules;

import com.didi.payment.hummer.net.UPApollo;

import app.border.l_2;
import e.g.x.y.c.c_2;

public class ApolloModule extends l_2<UPApollo> {
    @Override
    public UPApollo b(c_2 bridgeContext, Object[] objects) {
        return new UPApollo();
    }

    @Override
    public Object e(UPApollo module, String method, Object[] args) {
        switch (method) {
            case "getApolloValue":
                // The explicit null checks keep a missing or null argument as null, because
                // String.valueOf on a null object would otherwise produce the text "null".
                String appId = args.length <= 0 || args[0] == null ? null : String.valueOf(args[0]);
                String key = args.length <= 1 || args[1] == null ? null : String.valueOf(args[1]);
                String defVal = args.length <= 2 || args[2] == null ? null : String.valueOf(args[2]);
                return UPApollo.getApolloValue(appId, key, defVal);
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPApollo";
    }
}
