/*
 * Debug screen for starting cashier flows from typed-in values. onCreate applies bundle versions,
 * installs four script bundles and binds a checkbox to OLD_TEST_OPEN_KEY. goGeneral and goPrepay
 * call startCashier, which reads the token, order and sign fields. Depending on that flag, it
 * either calls the UniversalPayAPI entry points or launches UniversalDispatchActivity or the
 * prepay route. goTravel starts the travel cashier from the same fields, and results are shown as
 * toasts.
 */
package com.didi.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.api.UniversalPayAPI;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.didi.pay.R;
import com.google.gson.Gson;

import app.pay.sign.MaitInstaller;
import login.api.OneLoginFacade;
import ext.lib.pay.api.CashierCallback;
import pay.base.launcher.ActivityLauncher;
import payment.base.util.SpUtil;
import ext.lib.router.callback.GeoPoint2;
import ext.lib.router.callback.RouteError;
import ext.lib.router.core.RouterInitializer;

import java.util.HashMap;

public class CashierTestOpenCashierActivity extends FragmentActivity {


    /**
     * startCashier reads this flag on each call, so toggling the checkbox affects the next tap.
     */
    public static final String OLD_TEST_OPEN_KEY = "sp_key_old_test_open";

    /**
     * type 0 selects the general cashier and any other value the prepay cashier. The sign field
     * fills wxAppid and the order field fills outTradeId.
     */
    private void startCashier(int type) {

        final EditText paramsTv = findViewById(R.id.cashier_test_config_opentoken_tv);
        String token = paramsTv.getText().toString().trim();

        final EditText paramsTv2 = findViewById(R.id.cashier_test_config_openorder_tv);
        String order = paramsTv2.getText().toString().trim();

        final EditText paramsTv3 = findViewById(R.id.cashier_test_config_sign_tv);
        String sign = paramsTv3.getText().toString().trim();

        UniversalPayParamsAPI universalPayParams = new UniversalPayParamsAPI();
        universalPayParams.wxAppid =sign;


        universalPayParams.outTradeId = order;
        // An empty token field falls back to the logged-in token from the login store.
        universalPayParams.outToken = TextUtils.isEmpty(token) ? OneLoginFacade.getStoreApi().getToken() : token;

        final boolean needOpenOld = SpUtil.getBoolean(this, OLD_TEST_OPEN_KEY, false);
        if (!needOpenOld) {
            if (type == 0) {
                UniversalPayAPI.startGeneralCashier(CashierTestOpenCashierActivity.this, universalPayParams, new CashierCallback() {
                    @Override
                    public void onResult(int code, String msg, HashMap<String, Object> extra) {
                        final String tipMsg;
                        // Code 1 means success, 3 failure, and anything else cancel, and a
                        // non-empty msg replaces the default text. For example, code 2 with an
                        // empty msg shows the cancel text.
                        if (code == 1) {
                            tipMsg = TextUtils.isEmpty(msg) ? "支付成功" : msg;
                        } else if (code == 3) {
                            tipMsg = TextUtils.isEmpty(msg) ? "支付失败" : msg;
                        } else {
                            tipMsg = TextUtils.isEmpty(msg) ? "支付取消" : msg;
                        }

                        Toast.makeText(CashierTestOpenCashierActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Same code-to-message mapping as the general cashier above.
                UniversalPayAPI.startPrepayCashier(CashierTestOpenCashierActivity.this, universalPayParams, new CashierCallback() {
                    @Override
                    public void onResult(int code, String msg, HashMap<String, Object> extra) {
                        final String tipMsg;
                        if (code == 1) {
                            tipMsg = TextUtils.isEmpty(msg) ? "支付成功" : msg;
                        } else if (code == 3) {
                            tipMsg = TextUtils.isEmpty(msg) ? "支付失败" : msg;
                        } else {
                            tipMsg = TextUtils.isEmpty(msg) ? "支付取消" : msg;
                        }

                        Toast.makeText(CashierTestOpenCashierActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } else {
            if (type == 0) {
                Intent intent = new Intent();
                // putExtra only accepts this object because its type is Parcelable or
                // Serializable.
                intent.putExtra("universal_pay_params", universalPayParams);
                intent.setClass(this, UniversalDispatchActivity.class);
                ActivityLauncher.forFragmentActivity(this).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // err_msg starts empty, so every branch uses its default. RESULT_OK with
                        // code 1 shows success. Any other code (2 when the extra is missing) or
                        // any other result code shows cancel.
                        String err_msg = "";
                        if (resultCode == RESULT_OK) {
                            int resCode = data.getIntExtra("code", 2);
                            if (resCode == 1) {
                                if (TextUtils.isEmpty(err_msg)) {
                                    err_msg = "支付成功";
                                }
                            } else {
                                if (TextUtils.isEmpty(err_msg)) {
                                    err_msg = "支付取消";
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(err_msg)) {
                                err_msg = "支付取消";
                            }
                        }

                        Toast.makeText(CashierTestOpenCashierActivity.this, err_msg, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                // isPrepay is set before Gson turns the params into the JSON string the route
                // receives, so the JSON includes it.
                universalPayParams.isPrepay = true;
                RouterInitializer.build("/cashier/universal/prepay")
                        .putString("universal_pay_params", new Gson().toJson(universalPayParams))
                        .start(this, new GeoPoint2.Callback() {

                            @Override
                            public void onError(@NonNull RouteError errorInfo) {
                                super.onError(errorInfo);
                            }

                            @Override
                            public void onResult(int resCode, @Nullable Intent data) {
                                // Nothing is shown when the route returns no data. With RESULT_OK,
                                // the msg extra is shown, or the success text if it is empty; any
                                // other result shows the cancel text.
                                if (data != null) {
                                    String err_msg = "";
                                    if (resCode == RESULT_OK) {
                                        int code = data.getIntExtra("code", 2);
                                        err_msg = data.getStringExtra("msg");
                                        String extra = data.getStringExtra("extra");
                                        if (TextUtils.isEmpty(err_msg)) {
                                            err_msg = "支付成功";
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(err_msg)) {
                                            err_msg = "支付取消";
                                        }
                                    }

                                    Toast.makeText(CashierTestOpenCashierActivity.this, err_msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    public void goGeneral(View view) {
        startCashier(0);
    }

    public void goPrepay(View view) {
        startCashier(1);
    }

    /**
     * Puts the order field in oid rather than outTradeId, and keeps the same token fallback and
     * code-to-message mapping as startCashier.
     */
    public void goTravel(View view) {
        final EditText paramsTv = findViewById(R.id.cashier_test_config_opentoken_tv);
        String token = paramsTv.getText().toString().trim();

        final EditText paramsTv2 = findViewById(R.id.cashier_test_config_openorder_tv);
        String order = paramsTv2.getText().toString().trim();

        final EditText paramsTv3 = findViewById(R.id.cashier_test_config_sign_tv);
        String sign = paramsTv3.getText().toString().trim();

        UniversalPayParamsAPI universalPayParams = new UniversalPayParamsAPI();
        universalPayParams.wxAppid = sign;
        universalPayParams.oid = order;
        universalPayParams.outToken = TextUtils.isEmpty(token) ? OneLoginFacade.getStoreApi().getToken() : token;

        UniversalPayAPI.startTravelCashier(CashierTestOpenCashierActivity.this, universalPayParams, new CashierCallback() {
            @Override
            public void onResult(int code, String msg, HashMap<String, Object> extra) {
                final String tipMsg;
                if (code == 1) {
                    tipMsg = TextUtils.isEmpty(msg) ? "支付成功" : msg;
                } else if (code == 3) {
                    tipMsg = TextUtils.isEmpty(msg) ? "支付失败" : msg;
                } else {
                    tipMsg = TextUtils.isEmpty(msg) ? "支付取消" : msg;
                }

                Toast.makeText(CashierTestOpenCashierActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_test_open_config);

        // applyVersions runs first; each install then passes the matching version field of
        // MaitInstaller along with its bundle path.
        MaitInstaller.applyVersions(this);

        MaitInstaller.installBundle(this, "463581", MaitInstaller.travelVersion, "JsBundles.cashier/travel");
        MaitInstaller.installBundle(this, "637415", MaitInstaller.netcarVersion, "JsBundles.cashier/netcar");
        MaitInstaller.installBundle(this, "591836", MaitInstaller.generalVersion, "JsBundles.cashier/general");
        MaitInstaller.installBundle(this, "613895", MaitInstaller.prepayVersion, "JsBundles.cashier/prepay");

        // The checkbox is set before its listener is attached, so restoring the stored flag does
        // not write it again.
        final boolean needOpenOld = SpUtil.getBoolean(this, OLD_TEST_OPEN_KEY, false);
        CheckBox openOldCheckBox = findViewById(R.id.cashier_test_config_old_c);
        openOldCheckBox.setChecked(needOpenOld);
        openOldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.putBoolean(CashierTestOpenCashierActivity.this, OLD_TEST_OPEN_KEY, isChecked);
            }
        });
    }
}
