package sdk.common.component.loader;

import android.app.Application;

import app.config4.FoundationHolder;
import app.core2.AppContextHolder;
import app.ui.util.UIUtils;

/**
 * Sets up the app's shared components at Application start: the application context that AppContextHolder, UIUtils
 * and the lookups (ComponentLocator, ServiceLoader2) hand to the code without a Context of its own, and the platform
 * foundation services (FoundationHolder, which starts them).
 */
public final class ComponentInitializer {

    private static final ComponentInitializer INSTANCE = new ComponentInitializer();

    private ComponentInitializer() {
    }

    public static ComponentInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (AppContextHolder.getApplication() != app) {
            AppContextHolder.init(app);
        }
        if (UIUtils.getApplication() != app) {
            UIUtils.init(app);
        }
        if (FoundationHolder.getApplication() != app) {
            FoundationHolder.init(app);
        }
    }
}
