package app.pay.core.query;

import android.app.Activity;

import java.util.Map;

/**
 * 支付参数查询接口。
 */
public interface PayParamProvider {

    /**
     * 获取支付 URL。
     */
    String getPayUrl(Activity activity, String compressedParam, boolean debug);

    /**
     * 获取支付参数。
     */
    Map<String, String> getPayParams(Activity activity, String compressedParam, boolean debug);
}
