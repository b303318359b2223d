/*
 * Copies a PrivacyProvider's version, app key, caller and ticket into static fields for global
 * reads, hands the provider to the PrivacyManager instance and registers a bridge adapter class.
 * The getters return null or 0 until init runs.
 */
package privacy.consent;

import android.content.Context;

import com.didi.energy.privacy.PrivacyBridgeAdapter;

import app.fusion.FusionBridgeInitializer;

public class PrivacyBridge {
    public static String ticket;
    public static String caller;
    public static String appKey;
    public static int version;

    public static String getAppKey() {
        return appKey;
    }

    public static String getCaller() {
        return caller;
    }

    public static int getVersion() {
        return version;
    }

    public static String getTicket() {
        return ticket;
    }

    public static void init(Context context, PrivacyProvider provider) {
        if (provider == null)
            throw new IllegalArgumentException("provider不能为空");

        // This must happen before any PrivacyManager method that reads the provider, since those
        // dereference it without a null check.
        PrivacyManager.getInstance().setBridgeProvider(provider);
        version = provider.getVersion();
        appKey = provider.getAppKey();
        caller = provider.getCaller();
        ticket = provider.getTicket();

        // 注册桥接模块
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", PrivacyBridgeAdapter.class);
    }
}
