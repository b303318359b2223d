// Stand-in for the DoKit debug panel library (not served by a registry): keeps the app's debug kits and its web-door
// callback, and opens a kit or a URL on request. No floating panel is drawn.
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoKit {

    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }

    private static Application application;
    private static String productId;
    private static List<AbstractKit> kits = Collections.emptyList();
    private static WebDoorCallback webDoorCallback;

    public static boolean isInstalled() {
        return application != null;
    }

    public static String getProductId() {
        return productId;
    }

    public static List<AbstractKit> getCustomKits() {
        return kits;
    }

    /** Runs the kit whose name (a string resource) is given, as a tap on it in the panel does; false if none. */
    public static boolean launchKit(Context context, int name) {
        for (AbstractKit kit : kits) {
            if (kit.getName() == name) {
                kit.onClick(context);
                return true;
            }
        }
        return false;
    }

    /** Opens a URL typed into the web door, through the app's callback. */
    public static void openWebDoor(Context context, String url) {
        if (webDoorCallback != null) {
            webDoorCallback.overrideUrlLoading(context, url);
        }
    }

    public static class Builder {
        private final Application app;
        private String productId;
        private List<AbstractKit> kits = new ArrayList<>();
        private WebDoorCallback callback;

        public Builder(Application app) {
            this.app = app;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public Builder customKits(List kits) {
            this.kits = new ArrayList<AbstractKit>(kits);
            return this;
        }

        public Builder webDoorCallback(WebDoorCallback callback) {
            this.callback = callback;
            return this;
        }

        public void build() {
            application = app;
            DoKit.productId = productId;
            DoKit.kits = Collections.unmodifiableList(kits);
            webDoorCallback = callback;
            for (AbstractKit kit : kits) {
                kit.onAppInit(app);
            }
        }
    }
}
