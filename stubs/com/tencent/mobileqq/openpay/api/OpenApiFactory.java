package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

/**
 * Stand-in for the QQ wallet open-pay SDK (vendor SDK that no registry serves). It looks for the QQ app on the device
 * (absent here, so no pay request goes out and nothing is paid), hands a pay request to QQ as an intent, and reads QQ's
 * reply from the intent that QQ sends back to the app's callback activity.
 */
public final class OpenApiFactory {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        final Context app = context.getApplicationContext();
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return isMobileQQInstalled() && "pay".equals(apiName);
            }

            @Override
            public boolean execApi(PayApi api) {
                if (!isMobileQQInstalled() || !api.checkParams()) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://wallet/open_pay?appId=" + appId
                        + "&tokenId=" + api.tokenId + "&serialNumber=" + api.serialNumber));
                intent.setPackage(QQ_PACKAGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || listener == null || !intent.hasExtra("retCode")) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.retCode = intent.getIntExtra("retCode", -1);
                response.retMsg = intent.getStringExtra("retMsg");
                response.apiName = intent.getStringExtra("apiName");
                response.serialNumber = intent.getStringExtra("serialNumber");
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
