package e.g.w0.bridge;

import android.app.Activity;
import android.content.Intent;

/**
 * 支付activity加载
 */
public interface ActivityLauncher {
    /**
     * 加载activity
     * @param activity activity
     * @param intent intent
     */
    void launch(Activity activity, Intent intent);
}
