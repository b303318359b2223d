/*
 * Requests coarse and fine location through an inline activity result helper and shows a tips view
 * over the activity content while the system prompt is pending. requestLocation reports success at
 * once when both permissions are held. It reports error at once when rationale is due for both, or
 * when an earlier request of this object was denied. Otherwise it schedules showTips after 300 ms
 * and cancels that when the result arrives. The tips view, the denied flag and the handler are
 * instance state shared across calls.
 */
package app.location2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.energy.location.R;

import app.activityresult.InlineActivityResultHelper;
import privacy.consent.PrivacyManager;
import common.util.ComponentLocator;

public class LocationPermissionRequester {

    public static LocationPermissionRequester getInstance() {
        return ComponentLocator.get(LocationPermissionRequester.class);
    }

    /**
     * 定位权限提示视图
     */
    public View tipsView;

    /**
     * A no-argument Handler posts to the Looper of the thread that creates this object, so that
     * thread needs one.
     */
    public Handler handler = new Handler();

    public int requestCode = 103;
    /**
     * Set once a request is denied and never reset in this class, so later calls fail at once
     * without asking again.
     */
    public boolean denied = false;

    public interface PermissionResultCallback {

        void succeed();

        void error();
    }

    public void requestLocation(final FragmentActivity activity, PermissionResultCallback callback) {
        if (activity == null) {
            if(callback != null) callback.error();
            return;
        }

        Runnable runnable = () -> showTips(activity);

        // With only one of the two permissions granted, the flow goes on to the checks below
        // rather than succeeding.
        if (LocationPermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        && LocationPermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (callback != null) callback.succeed();
            return;
        }

        // 用户已拒绝过定位权限时直接返回失败
        if (((ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION))
                || denied)) {
            if(callback != null) callback.error();
            return;
        }

        // The privacy agreement is marked accepted before the system prompt is shown.
        PrivacyManager.getInstance().markAgreementAccepted();
        // The tips view appears only if the result takes longer than 300 ms; a faster answer
        // removes the pending runnable first.
        handler.postDelayed(runnable, 300);
        //申请定位权限
        InlineActivityResultHelper.fromActivity(activity).requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, requestCode, (requestCode, permissions, grantResult) -> {
            //定位权限申请
            handler.removeCallbacks(runnable);

            if (callback == null) {
                hideTips(activity);
                return;
            }
            if (requestCode == this.requestCode && permissions.length > 0) {//定位权限申请
                // Only the first result decides success, which is coarse location in the requested
                // order; fine location may still be denied.
                if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    callback.succeed();
                    hideTips(activity);
                } else {
                    callback.error();
                    denied = true;
                    hideTips(activity);
                }
            } else {
                // A different request code or an empty result only removes the tips, with no
                // callback.
                hideTips(activity);
            }
        });
    }

    /**
     * Clearing the field after removal lets the next showTips look up or inflate a view again.
     */
    private void hideTips(FragmentActivity activity) {
        activity.runOnUiThread(() -> {
            if (tipsView != null) {
                tipsView.setVisibility(View.GONE);
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(tipsView);
                tipsView = null;
            }
        });
    }

    private void showTips(FragmentActivity activity) {
        activity.runOnUiThread(() -> {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            // Reuses a view with this id already in the content layout. Otherwise it inflates one
            // without attaching it and then adds it to the content layout.
            tipsView = contentView.findViewById(R.id.layout_permission_tips);
            if (tipsView == null) {
                tipsView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_tips, contentView, false);
                contentView.addView(tipsView);
            }
            tipsView.setVisibility(View.VISIBLE);
        });
    }
}
