/*
 * Implements the wallet loads by building a form map per request and handing it to the
 * WalletHomeService RPC proxy made in the constructor. Each method turns the caller's params into
 * one JSON string. It then adds a fixed terminal id, the language, the raw user data under
 * currency and the region code, all read from the PayParamsHolder singleton at call time. Last, it
 * calls the matching service endpoint with the caller's callback. The three methods differ only in
 * which endpoint they call.
 */
package wallet.home.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;
import com.google.gson.Gson;

import app.payment.util.PayUrlConfig;
import app.payment.util.RoamingWalletUrl;
import app.payment.sdk.base.model.BaseModel;
import app.payment.sdk.base.model.NetCallback;
import e.g.w0.pay.params.PayParamsHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端SDK二级页请求层
 */
@Deprecated
public class WalletHomeRepository extends BaseModel implements WalletHomeApi {
    /**
     * Created once in the constructor; all three loads go through it.
     */
    public WalletHomeService rpcService;

    public WalletHomeRepository(Context context) {
        super(context);
        // A non-empty roaming wallet URL replaces the default base URL. A null or empty one keeps
        // PayUrlConfig.baseUrl.
        String url = PayUrlConfig.baseUrl;
        String roamingWalletUrl = RoamingWalletUrl.getRoamingWalletUrl(context);
        if (!TextUtils.isEmpty(roamingWalletUrl)) {
            url = roamingWalletUrl;
        }
        rpcService = createRpcService(WalletHomeService.class, url);
    }


    @Override
    public void loadWalletMain(HashMap<String, Object> params, NetCallback<RpcWalletMainListModel> callback) {
        // A new Gson is made for each call. A params map with key a and value 1 is sent as the
        // walletParam string {"a":1}.
        Gson gson = new Gson();
        String walletParam = gson.toJson(params);
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("terminal_id", 1);

        data.put("walletParam", walletParam);

        // A null language or null user data is sent as an empty string, so both keys are always
        // present.
        Object obj = PayParamsHolder.getInstance().getRawUserData();
        String language = PayParamsHolder.getInstance().getLanguage();
        if (language == null) {
            data.put("lang", "");
        } else {
            data.put("lang", language);
        }

        if (obj == null) {
            data.put("currency", "");
        } else {
            data.put("currency", obj);
        }
        //当前城市
        int regionCode = PayParamsHolder.getInstance().getRegionCode();
        // The region code is read on each call, so every request carries the holder's value at
        // that moment.
        data.put("fcityid", regionCode);

        // WalletHomeService annotates this callback for delivery on the main thread.
        rpcService.queryWalletHome(data, callback);
    }

    /**
     * Builds the same request as loadWalletMain but sends it to the coupon list endpoint.
     */
    @Override
    public void loadVoucherList(HashMap<String, Object> params, NetCallback<RpcVoucherListModel> callback) {
        Gson gson = new Gson();
        String walletParam = gson.toJson(params);
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("terminal_id", 1);

        data.put("walletParam", walletParam);

        Object obj = PayParamsHolder.getInstance().getRawUserData();
        String language = PayParamsHolder.getInstance().getLanguage();
        if (language == null) {
            data.put("lang", "");
        } else {
            data.put("lang", language);
        }

        if (obj == null) {
            data.put("currency", "");
        } else {
            data.put("currency", obj);
        }
        //当前城市
        int regionCode = PayParamsHolder.getInstance().getRegionCode();
        data.put("fcityid", regionCode);

        rpcService.fetchCouponList(data, callback);
    }

    /**
     * Builds the same request again but sends it to the insurance list endpoint.
     */
    @Override
    public void loadInsuranceList(HashMap<String, Object> params, NetCallback<RpcInsuranceListModel> callback) {
        Gson gson = new Gson();
        String walletParam = gson.toJson(params);
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("terminal_id", 1);

        data.put("walletParam", walletParam);

        Object obj = PayParamsHolder.getInstance().getRawUserData();
        String language = PayParamsHolder.getInstance().getLanguage();
        if (language == null) {
            data.put("lang", "");
        } else {
            data.put("lang", language);
        }

        if (obj == null) {
            data.put("currency", "");
        } else {
            data.put("currency", obj);
        }
        //当前城市
        int regionCode = PayParamsHolder.getInstance().getRegionCode();
        data.put("fcityid", regionCode);

        rpcService.fetchInsuranceList(data, callback);
    }
}
