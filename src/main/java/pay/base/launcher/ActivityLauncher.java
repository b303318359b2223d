/*
 * Starts activities for result without the host overriding onActivityResult: a headless router
 * fragment is added to the activity under TAG, and each request goes through that fragment
 * together with its ActivityResultCallback. The Activity constructor uses the framework fragment
 * manager and the FragmentActivity constructor uses the support manager. startForResult then uses
 * whichever fragment was attached.
 */
package pay.base.launcher;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.router.RouterFragment;
import com.didi.payment.base.router.RouterFragmentV4;

/**
 * 使用Fragment中转，获取startActivityForResult的返回
 */
public class ActivityLauncher {

    public static final String TAG = "ActivityLauncher";

    public interface ActivityResultCallback {

        void onActivityResult(int resultCode, Intent resultData);
    }

    public Context context;
    public RouterFragment fragment;
    public RouterFragmentV4 fragmentV4;

    private RouterFragment findFragment(Activity activity) {

        return (RouterFragment) activity.getFragmentManager().findFragmentByTag(ActivityLauncher.TAG);
    }

    private RouterFragmentV4 findFragmentV4(FragmentActivity activity) {

        return (RouterFragmentV4) activity.getSupportFragmentManager().findFragmentByTag(ActivityLauncher.TAG);
    }

    private RouterFragment attachFragment(Activity activity) {

        // An existing fragment under TAG is reused, so all launchers on one activity share one
        // router fragment.
        RouterFragment fragment = findFragment(activity);

        if (fragment == null) {

            fragment = RouterFragment.newInstance();

            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after state is saved, and
            // executePendingTransactions attaches the fragment at once, so startForResult can use
            // it immediately.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();

        }

        return fragment;
    }

    private RouterFragmentV4 attachFragmentV4(FragmentActivity activity) {

        // Returning null leaves fragmentV4 unset, and startForResult then starts nothing and never
        // calls back.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // isDestroyed exists only from API 17, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return null;
        }

        RouterFragmentV4 fragment = findFragmentV4(activity);

        if (fragment == null) {

            fragment = RouterFragmentV4.newInstance();

            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // A destroyed manager cannot run transactions, so the method gives up and returns
            // null.
            if (fragmentManager.isDestroyed()) {
                return null;
            }
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();

        }

        return fragment;
    }

    public ActivityLauncher(Activity activity) {

        this.context = activity;
        this.fragment = attachFragment(activity);
    }

    public ActivityLauncher(FragmentActivity activity) {

        this.context = activity;
        this.fragmentV4 = attachFragmentV4(activity);
    }

    /**
     * The parameter is typed Activity, so even a FragmentActivity passed here goes through the
     * framework-fragment constructor.
     */
    public static ActivityLauncher forActivity(Activity activity) {

        return new ActivityLauncher(activity);
    }

    /**
     * An unattached fragment has a null activity, which attachFragmentV4 turns into a null
     * fragmentV4.
     */
    public static ActivityLauncher forFragment(Fragment fragment) {

        return forFragmentActivity(fragment.getActivity());
    }

    public static ActivityLauncher forFragmentActivity(FragmentActivity activity) {

        return new ActivityLauncher(activity);
    }

    public void startForResult(Intent intent, ActivityResultCallback callback) {

        if (fragmentV4 != null) {
            fragmentV4.startForResult(intent, callback);
        } else if (fragment != null) {
            fragment.startForResult(intent, callback);
        }
    }

    public void startClassForResult(Class<?> launcherClass, ActivityResultCallback callback) {

        Intent intent = new Intent(context, launcherClass);
        startForResult(intent, callback);
    }
}
