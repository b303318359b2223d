/*
 * Null-tolerant checks for whether an activity is still usable and whether a navigation page has
 * no URL.
 */
package app.nav.util;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.hummer.adapter.navigator.NavPage;

public class PageChecks {
    public static boolean isActivityAlive(FragmentActivity activity){
        // Alive means not null, not finishing and not destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isUrlEmpty(NavPage page){
        if(page == null){
            // A null page gives false rather than empty, so callers must check for null
            // themselves.
            return false;
        }
        return TextUtils.isEmpty(page.url);
    }
}
