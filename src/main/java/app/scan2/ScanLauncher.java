/*
 * Starts an activity for result through a UI-less helper fragment added to the host by tag, then
 * hands the result to a ScanResultCallback. Each constructor sets just one of the two fragment
 * fields, support or platform, and an existing fragment with the tag is reused, so repeated
 * launchers on one host share it.
 */
package app.scan2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.energy.scan.ScanRouterFragment;
import com.didi.energy.scan.ScanRouterFragmentV4;

/**
 * 扫码页面启动器
 */

public class ScanLauncher {

    public static final String FRAGMENT_TAG = "ActivityLauncher";

    public Context context;
    public ScanRouterFragment fragment;
    public ScanRouterFragmentV4 fragmentV4;

    /**
     * Overloads resolve by declared type: a FragmentActivity passed as Activity still takes the
     * platform-fragment path.
     */
    public static ScanLauncher with(Activity active) {
        return new ScanLauncher(active);
    }

    public static ScanLauncher with(Fragment active) {
        // A detached fragment gives null here; getOrAddFragmentV4 then returns null and launch
        // does nothing.
        FragmentActivity activity = active.getActivity();
        return with(activity);
    }

    public static ScanLauncher with(FragmentActivity active) {
        return new ScanLauncher(active);
    }

    public ScanLauncher(Activity active) {
        context = active;
        fragment = getOrAddFragment(active);
    }

    public ScanLauncher(FragmentActivity active) {
        context = active;
        fragmentV4 = getOrAddFragmentV4(active);
    }

    private ScanRouterFragment findFragment(Activity active) {
        FragmentManager fm = active.getFragmentManager();
        return (ScanRouterFragment) fm.findFragmentByTag(FRAGMENT_TAG);
    }

    private ScanRouterFragmentV4 findFragmentV4(FragmentActivity active) {
        androidx.fragment.app.FragmentManager fm = active.getSupportFragmentManager();
        return (ScanRouterFragmentV4) fm.findFragmentByTag(FRAGMENT_TAG);
    }

    private ScanRouterFragment getOrAddFragment(Activity active) {
        ScanRouterFragment fragment = findFragment(active);
        if (fragment == null) {
            fragment = ScanRouterFragment.newInstance();
            FragmentManager fm = active.getFragmentManager();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before launch uses it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    private ScanRouterFragmentV4 getOrAddFragmentV4(FragmentActivity active) {
        // A missing, finishing or destroyed host gets no fragment; isDestroyed only exists from
        // API 17, hence the version check.
        if (active == null || active.isFinishing()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && active.isDestroyed()) {
            return null;
        }
        ScanRouterFragmentV4 fragment = findFragmentV4(active);
        if (fragment == null) {
            fragment = ScanRouterFragmentV4.newInstance();
            androidx.fragment.app.FragmentManager fm = active.getSupportFragmentManager();
            // Checked before committing, since a destroyed manager would reject the transaction.
            if (fm.isDestroyed()) {
                return null;
            }
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public void launch(Class<?> target, ScanResultCallback callback) {
        Intent intent = new Intent(context, target);
        launch(intent, callback);
    }

    public void launch(Intent intent, ScanResultCallback callback) {
        // The support fragment is tried first; if neither was created, the call is silently
        // skipped.
        if (fragmentV4 != null) {
            fragmentV4.startForResult(intent, callback);
            return;
        }

        if (fragment != null) {
            fragment.startForResult(intent, callback);
        }

    }
}
