package e.g.w0.bridge;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 *  支付页面intent处理
 */
public interface IntentHandler {

    /**
     * 是否办理intent
     * @param activity  activity
     * @param intent intent
     * @return {@code true}，处理
     */
    boolean handleIntent(Activity activity, @Nullable Intent intent);
}
