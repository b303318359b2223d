package app.pay.bridge;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Hands a UnionPay (Yunshanfu) order to the UnionPay app, which answers through the starting activity's result.
 */
public final class YunshanfuPayBridge {

    public static final int REQUEST_CODE = 10;
    static final String UNIONPAY_PACKAGE = "com.unionpay";

    private YunshanfuPayBridge() {
    }

    /** Opens the UnionPay app for the order (tn); without it there is no activity to start and nothing is paid. */
    public static void startPay(FragmentActivity activity, String spId, String sysProvider, String tn, String scene) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upwallet://uppay?tn=" + tn + "&scene=" + scene));
        intent.setPackage(UNIONPAY_PACKAGE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
