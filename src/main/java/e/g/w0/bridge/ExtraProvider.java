/*
 * Declares a source of extra Bundle arguments built from a given Context.
 */
package e.g.w0.bridge;

import android.content.Context;
import android.os.Bundle;

public interface ExtraProvider {
    /**
     * 获取额外参数
     * @param context
     * @return
     */
    Bundle getExtras(Context context);
}
