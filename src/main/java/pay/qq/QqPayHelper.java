/*
 * Checks mobile QQ payment support through the Tencent open-pay API: each call builds an IOpenApi
 * for QQ_APP_ID, and support needs both the app installed and its "pay" API available.
 */
package pay.qq;

import android.content.Context;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

@Deprecated
public class QqPayHelper {

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static boolean isQqPayAvailable(Context context) {
        IOpenApi api = createOpenApi(context);
        boolean installed = api.isMobileQQInstalled();
        boolean supportsPay = api.isMobileQQSupportApi("pay");
        return installed && supportsPay;
    }

    public static IOpenApi createOpenApi(Context context) {
        return OpenApiFactory.getInstance(context, QQ_APP_ID);
    }

}
