/*
 * Records which tips have been shown, as booleans in the private preferences file "showtips",
 * keyed "id" plus the tip id, e.g. id 7 uses key "id7". A tip that was never marked reads false.
 */
package e.g.w0.p0.tips;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录提示框是否已显示过
 */
public class ShowTipsStore {

    public Context mContext;

    public ShowTipsStore(Context context) {
        this.mContext = context;
    }

    /**
     * @return 该 Tip 文件的值
     */
    public boolean isTipShown(int id) {
        final SharedPreferences settings = mContext.getSharedPreferences("showtips", Context.MODE_PRIVATE);
        return settings.getBoolean("id" + id, false);
    }

    /**
     * 标记该提示框已显示
     */
    public void markTipShown(int id) {
        final SharedPreferences settings = mContext.getSharedPreferences("showtips", Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background.
        settings.edit().putBoolean("id" + id, true).apply();
    }
}
