/*
 * Copies entries from a ParamMap's params into a UniversalPayParams, using fixed key names.
 */
package app.pay.sign;

import com.didi.universal.pay.sdk.model.UniversalPayParams;

import pay.base.util.ParamMap;

import java.util.Map;

public class PayParamsConverter {

    public static UniversalPayParams toUniversalPayParams(ParamMap paramMap) {
        Map params = paramMap.getParams();
        // A null params map gives null rather than an empty object.
        if (params == null) {
            return null;
        }
        UniversalPayParams universalPayParams = new UniversalPayParams();
        // Each value is cast to its field's type, so an entry stored as another type, such as type
        // held as the string "2", throws ClassCastException. An absent key leaves the String
        // fields null.
        universalPayParams.wxAppid = (String) params.get("wxAppID");
        universalPayParams.alipayAppId = (String) params.get("alipayAppID");
        universalPayParams.outTradeId = (String) params.get("outTradeID");
        universalPayParams.outToken = (String) params.get("out_token");
        // A missing type defaults to 1.
        universalPayParams.type = params.get("type") == null ? 1 : (Integer) params.get("type");
        universalPayParams.bizContent = (String) params.get("businessContent");
        universalPayParams.sign = (String) params.get("sign");
        universalPayParams.signType = (String) params.get("signType");
        // A missing productLine defaults to bid 0.
        universalPayParams.bid = params.get("productLine") == null ? 0 : (Integer) params.get("productLine");
        universalPayParams.oid = (String) params.get("orderID");

        // terminalId is always 1 here, whatever the map holds.
        universalPayParams.terminalId = 1;
        universalPayParams.pageName = (String) params.get("pageName");
        universalPayParams.payInfo = params.get("payInfo");
        universalPayParams.tradeInfo = params.get("tradeInfo");
        return universalPayParams;
    }

}
