/*
 * Starts identity verification for a caller and reports the outcome. The param-based entry points
 * show a dialog fragment when a fragment manager is available, and otherwise fall back to an empty
 * host activity; the supplied VerifyResultListener receives the result. The channel-based entry
 * points store a VerifyCallback, register a local broadcast receiver and then hand off to
 * VerifyStarter. When a broadcast with the external-intent action arrives, the receiver reads an
 * auth code from the wrapped intent's URI, reports it and unregisters itself.
 */
package pay.auth.verify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.payment.auth.feature.verify.activity.VerifyEmptyActivity;
import com.didi.payment.auth.feature.verify.fragmemt.VerifyDialogFragment;
import com.didi.payment.auth.open.feature.param.VerifyParam;

import pay.auth.api.entry.VerifyEntry;
import pay.auth.api.entry.callback.VerifyCallback;
import pay.auth.api.entry.callback.VerifyResultListener;
import pay.auth.verify.start.VerifyStarter;

public class VerifyLauncher implements VerifyEntry {
    /**
     * Extra key for the wrapped Intent whose data URI carries the result.
     */
    public static final String intentExtraKey = "intent";
    public static final String externalIntentAction = "com.garmetro.action.EXTERNAL_INTENT";
    public static final String authCodeKey = "authCode";
    public static final String openIdKey = "openid";

    /**
     * Each channel-based start replaces this, so the receiver reports to whichever caller started
     * last.
     */
    public VerifyCallback callback;

    /**
     * One receiver instance is used for both register and unregister, so unregistering removes the
     * instance that was registered.
     */
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent externalIntent = intent.getParcelableExtra(intentExtraKey);
            Uri uri = externalIntent.getData();

            // A wrapped intent with no data URI counts as a cancellation, not a result.
            if (uri == null) {
                if (callback != null) {
                    callback.onCancel(null);
                }
                unregisterResultReceiver(context);
                return;
            }

            // A URI without the authCode parameter yields null, which is passed to onAuthCode
            // unchanged; for example "...?authCode=abc" yields "abc".
            String authCode = uri.getQueryParameter(authCodeKey);
            if (callback != null) {
                callback.onAuthCode(authCode);
            }
            unregisterResultReceiver(context);
        }
    };

    private void registerResultReceiver(Activity activity) {
        IntentFilter filter = new IntentFilter(externalIntentAction);
        // LocalBroadcastManager delivers only in-process broadcasts, so the sender must post
        // through it with the same action.
        LocalBroadcastManager.getInstance(activity).registerReceiver(resultReceiver, filter);
    }

    private void unregisterResultReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
    }

    private void showVerifyDialog(@NonNull FragmentManager fm, @NonNull VerifyParam params, @Nullable VerifyResultListener resultListener) {
        VerifyDialogFragment.newInstance(params, resultListener).show(fm, "VerifyDialogFragment");
    }

    @Override
    public void startVerify(@NonNull Activity activity, @NonNull VerifyParam params, @Nullable VerifyResultListener resutListener) {
        // Only a FragmentActivity offers the support FragmentManager the dialog needs.
        if (activity instanceof FragmentActivity) {
            showVerifyDialog(((FragmentActivity) activity).getSupportFragmentManager(), params, resutListener);
        } else {
            VerifyEmptyActivity.start(activity, params, resutListener);
        }
    }

    @Override
    public void startVerifyFromFragment(@NonNull Fragment fragment, @NonNull VerifyParam params, @Nullable VerifyResultListener resutListener) {
        showVerifyDialog(fragment.getChildFragmentManager(), params, resutListener);
    }

    @Override
    public void startVerifyByChannel(@NonNull Activity activity, @NonNull String channel, @NonNull int productLine, @Nullable VerifyCallback callback) {
        // The callback and receiver are set before the flow starts, so an early result broadcast
        // is not missed.
        this.callback = callback;
        registerResultReceiver(activity);
        VerifyStarter.start(activity, channel, productLine, callback);
    }

    @Override
    public void startChannelVerifyFromFragment(@NonNull Fragment fragment, @NonNull String channel, @NonNull int productLine, @Nullable VerifyCallback callback) {
        this.callback = callback;
        registerResultReceiver(fragment.getActivity());
        VerifyStarter.start(fragment.getActivity(), channel, productLine, callback);
    }
}
