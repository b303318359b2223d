/*
 * Implements FeatureHost entry points that open wallet screens. init and startForResult go
 * straight to SignListActivity, and startWithCallback maps that screen's result to success or
 * cancel. setup launches a wallet screen by intent action, choosing the old or new wallet from
 * config toggles, language and trip city id. The payment parameters travel as one map in the
 * intent.
 */
package wallet.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didichuxing.omega.sdk.Omega;

import app.service.FeatureHost;
import app.service.data.PayParams;
import app.service.result.ResultCallback;
import base.common.util.CommonParams;
import app.payment.util.RegionUtils;
import configcenter.ConfigCenter;
import device.info2.PackageUtils;
import pay.base.launcher.ActivityLauncher;

import java.util.HashMap;

public class WalletServiceImpl implements FeatureHost {

    public static final String PAY_PARAM_KEY = "payParam";

    /**
     * The new wallet needs the wallet_new toggle on. A user whose language RegionUtils treats as
     * Chinese then gets it only when the city id is outside RegionUtils' range. Anyone else gets
     * it only when the english-version_nwallet toggle is on.
     */
    private boolean isNewWalletEnabled(Context context) {
        if (ConfigCenter.getToggle("wallet_new").isEnabled()) {
            String lang = CommonParams.getString(context, "lang");
            int cityId = CommonParams.getInt(context, "trip_city_id");
            if (RegionUtils.isZh(lang)) {
                return !RegionUtils.isCodeInRange(cityId);
            }
            return ConfigCenter.getToggle("english-version_nwallet").isEnabled();
        }
        return false;
    }

    @Override
    public void init(Context context) {
        SignListActivity.start(context);
    }

    @Override
    public void setup(Context context, PayParams params) {
        Omega.init(context);

        Intent intent = new Intent();
        // The same check is evaluated again further down to decide whether tripcountry is added.
        if (isNewWalletEnabled(context)) {
            intent.setAction("com.didi.sdk.payment.newwallet");
        } else {
            intent.setAction("com.didi.sdk.payment.wallet");
        }
        // Limiting the intent to this app's package keeps the action from resolving to another
        // app's activity.
        intent.setPackage(PackageUtils.getPackageName(context));
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", params.token);
        map.put("appVersion", params.appVersion);
        map.put("dataType", params.dataType);
        map.put("openId", params.openId);
        map.put("daijiaPid", params.daijiaPid);
        map.put("daijiaToken", params.daijiaToken);
        map.put("cityId", params.cityId);
        if (isNewWalletEnabled(context)) {
            String tripCountry = RegionUtils.getTripCountry(context);
            // tripcountry is added only for the new wallet and only when it is non-empty.
            if (!TextUtils.isEmpty(tripCountry)) {
                map.put("tripcountry", tripCountry);
            }
        }
        // The whole map travels under the payParam key, so the receiving screen must read it from
        // there.
        intent.putExtra(PAY_PARAM_KEY, map);
        context.startActivity(intent);
    }

    @Override
    public void startWithCallback(final Activity activity, final ResultCallback callback) {
        Intent intent = new Intent();
        intent.setClass(activity, SignListActivity.class);
        ActivityLauncher.forActivity(activity).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing code extra defaults to 2, so only an explicit code of 1 counts as
                    // success. Any other code, or a result other than OK, reports cancel.
                    int code = data.getIntExtra("code", 2);
                    if (code == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onCancel();
                    }
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void startForResult(Activity activity, int requestCode) {
        SignListActivity.startForResult(activity, requestCode);
    }
}
