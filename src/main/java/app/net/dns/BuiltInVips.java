/*
 * Turns a fixed list of literal IP strings into InetAddress objects and publishes them in a static
 * volatile set for other code to read. A load that yields no address leaves the set null, so a
 * later call tries again.
 */
package app.net.dns;

import app.net.config.log.SdkLogger;

import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArraySet;

public class BuiltInVips {
    public static final String[] builtInVipIps = {
            "203.0.113.1",
            "203.0.113.2",
            "203.0.113.3",
            "203.0.113.4"
    };

    public static volatile CopyOnWriteArraySet<InetAddress> vipAddresses = null;

    // Resolves the built-in addresses once; unresolvable entries are skipped.
    public static void loadBuiltInVips() {
        if(builtInVipIps==null||vipAddresses != null){
            return;
        }
        // The set is filled locally and assigned only after the loop, so a reader of the volatile
        // field never sees it half built.
        CopyOnWriteArraySet<InetAddress> loaded = new CopyOnWriteArraySet<>();
        for (String ip: builtInVipIps) {
            try {
                InetAddress inetAddress = InetAddress.getByName(ip);
                loaded.add(inetAddress);
            }catch (Throwable ignored){}
        }
        if(loaded.size() == 0) {
            // An empty result leaves null, so callers need only a null check.
            vipAddresses = null;
            SdkLogger.log("HttpSender", "内置VIP列表："+"为null");
        } else {
            vipAddresses = loaded;
            SdkLogger.log("HttpSender", "内置VIP列表："+ loaded.toString());
        }
    }
}
