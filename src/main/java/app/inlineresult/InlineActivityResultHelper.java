/*
 * Attaches a headless InlineFragment to a FragmentActivity under a fixed tag, reusing one already
 * there, and forwards permission requests and activity launches to it, each with a listener for
 * its result. The from methods build a helper, and when the activity is null or finishing no
 * fragment is attached, so both request methods do nothing.
 */
package app.inlineresult;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.oil.foundation.inlineactivityresult.InlineFragment;

public final class InlineActivityResultHelper {

    /**
     * The fixed tag lets every helper on the same activity find and share one fragment instead of
     * adding another.
     */
    public static final String FRAGMENT_TAG = "INLINE_ACTIVITY_RESULT_FRAGMENT";

    public InlineFragment fragment;

    public InlineActivityResultHelper(FragmentActivity activity) {
        // A finishing activity is skipped because a fragment added to it would not live to deliver
        // a result.
        if (activity != null && !activity.isFinishing()) {
            fragment = findOrCreateFragment(activity);
        }
    }

    private InlineFragment findOrCreateFragment(FragmentActivity activity) {
        InlineFragment fragment = (InlineFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG);

        if (null == fragment) {
            fragment = InlineFragment.newInstance();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // executePendingTransactions applies the add at once so the fragment is attached
            // before any request goes through it; commitAllowingStateLoss lets the add proceed
            // even after the activity's state has been saved.
            fragmentManager.executePendingTransactions();
        }

        return fragment;
    }

    public static InlineActivityResultHelper from(Fragment fragment) {
        // getActivity() is null for a fragment that is not attached, which yields a helper whose
        // requests do nothing.
        return from(fragment.getActivity());
    }

    public static InlineActivityResultHelper from(FragmentActivity activity) {
        return new InlineActivityResultHelper(activity);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionResultListener listener) {
        // With no fragment attached the request is dropped and the listener is never called.
        if (null != fragment)
            fragment.requestPermission(permissions, requestCode, listener);
    }

    public void startActivityForResult(Intent intent, int requestCode, ActivityResultListener listener) {
        if (null != fragment)
            fragment.startActivityForCallback(intent, requestCode, listener);
    }
}
