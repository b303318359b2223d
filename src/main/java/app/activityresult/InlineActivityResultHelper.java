/*
 * Routes permission requests and activity launches through a headless InlineFragment attached to
 * the given FragmentActivity, so results reach listener callbacks instead of the activity's own
 * overrides. The constructor finds that fragment by FRAGMENT_TAG or adds a new one, and both
 * request methods forward to it. When the activity is null or finishing, fragment stays null and
 * both request methods do nothing, so the listener is never called.
 */
package app.activityresult;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.energy.common.inlineactivityresult.InlineFragment;

/**
 * <p/>
 * 一个工具类，无需在Activity 中重写 onRequestPermissionsResult() 和 onActivityResult() ；
 * <p/>
 * 因为通过一个处于不可见状态的 InlineFragment 重写上述方法实现，当权限申请结束或者 Activity 返回执行之前设置的回调。
 * <p/>
 * 你只需要定义 ActivityResultListener PermissionResultListener的实现类就可以了
 */
public final class InlineActivityResultHelper {

  /**
   * Lookup tag that lets repeated helpers on one activity reuse a single fragment instead of
   * adding another.
   */
  public static final String FRAGMENT_TAG = "INLINE_ACTIVITY_RESULT_FRAGMENT";

  public InlineFragment fragment;


  public InlineActivityResultHelper(final FragmentActivity origin) {
    if (origin == null || origin.isFinishing()) {
      return;
    }
    fragment = findOrCreateFragment(origin);
  }

  private InlineFragment findOrCreateFragment(final FragmentActivity origin) {
    InlineFragment fragment = (InlineFragment) origin.getSupportFragmentManager()
        .findFragmentByTag(FRAGMENT_TAG);
    if (fragment == null) {
      fragment = InlineFragment.newInstance();
      final FragmentManager fragmentManager = origin.getSupportFragmentManager();
      // The add is committed allowing state loss and then executed at once, so the fragment is
      // attached before this returns and a later lookup by tag finds it.
      fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
    }
    return fragment;
  }


  public static InlineActivityResultHelper fromFragment(final Fragment fragment) {
    // A detached fragment's getActivity() is null, which leaves the new helper's fragment null.
    return fromActivity(fragment.getActivity());
  }

  public static InlineActivityResultHelper fromActivity(final FragmentActivity origin) {
    return new InlineActivityResultHelper(origin);
  }

  public void requestPermissions(String[] permissions,
      int reqCode,
      PermissionResultListener listener) {
    if (fragment != null) {
      fragment.requestPermission(permissions, reqCode, listener);
    }
  }

  public void startActivityForResult(final Intent intent,
      final int reqCode,
      final ActivityResultListener listener) {
    if (fragment != null) {
      fragment.startActivityWithCallback(intent, reqCode, listener);
    }
  }
}
