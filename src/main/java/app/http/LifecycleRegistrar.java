/*
 * Hooks fragment lifecycles so requests tied to a fragment are cancelled when its view is
 * destroyed. register is called for each created activity; it attaches one shared framework
 * callback on API level O and above, and one shared androidx callback when that library is present
 * and the activity is a FragmentActivity. Both callbacks hand the fragment to the RequestTracker
 * to cancel its requests, and any exception while registering is swallowed so activity creation
 * never fails here.
 */
package app.http;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class LifecycleRegistrar {

    /**
     * Created on first use and reused for every activity, since the callback keeps no per-activity
     * state.
     */
    private static SupportFragmentCallbacks supportCallbacks;

    private static FrameworkFragmentCallbacks frameworkCallbacks;

    /**
     * Three states: null means the androidx check has not run yet, then true or false caches its
     * result for later activities.
     */
    private static Boolean supportAvailable;

    public static void register(Activity activity) {
        // Framework fragment lifecycle callbacks only exist from API level O, so older devices
        // skip this part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                if (frameworkCallbacks == null) {
                    frameworkCallbacks = new FrameworkFragmentCallbacks();
                }
                // The true flag also covers child fragments nested inside the activity's
                // fragments.
                activity.getFragmentManager().registerFragmentLifecycleCallbacks(frameworkCallbacks, true);
            } catch (Exception ignore) {
            }
        }
        try {
            // 检查是否引入了androidx fragment库
            if (supportAvailable == null) {
                try {
                    // Looked up by name so a missing androidx fragment library is detected as
                    // ClassNotFoundException instead of crashing.
                    Class.forName("androidx.fragment.app.FragmentActivity");
                    supportAvailable = true;
                } catch (ClassNotFoundException e) {
                    supportAvailable = false;
                }
            }
            if (supportAvailable) {
                if (activity instanceof FragmentActivity) {
                    if (supportCallbacks == null) {
                        supportCallbacks = new SupportFragmentCallbacks();
                    }
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(supportCallbacks, true);
                }
            }
        } catch (Exception ignore) {
        }
    }

    private static class SupportFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            // Cancels when the fragment's view goes, not when the fragment itself is destroyed, so
            // requests do not outlive the screen they fill.
            RequestTracker.getInstance().cancel(f);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static class FrameworkFragmentCallbacks extends android.app.FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewDestroyed(
                android.app.FragmentManager fm, android.app.Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            RequestTracker.getInstance().cancel(f);
        }
    }
}
