/*
 * Builds the query for the wallet-entries request and sends it through the RPC service. The
 * caller's params are flattened into one JSON string and joined with a fixed terminal id and with
 * the lang, currency and city values from the common params. The map is then posted with the
 * callback passed through unchanged.
 */
package app.wallet.api;

import android.content.Context;

import com.didi.payment.wallet.china.wallet_old.net.entity.RpcWallet;
import com.google.gson.Gson;

import app.wallet.rpc2.WalletRpcService;
import mvp.model.BaseModel;
import mvp.model.NetCallback;
import paybase.params.CommonParams;

import java.util.HashMap;
import java.util.Map;

public class WalletApiImpl extends BaseModel implements WalletApi {

    public static String baseUrl = "https://pay.example";

    public Context context;

    public WalletApiImpl(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void fetchWallet(HashMap<String, Object> params, NetCallback<RpcWallet> callback) {

        Gson gson = new Gson();
        // For example, params {"a":1} become the single string value of walletParam rather than
        // separate query fields.
        String extParams = gson.toJson(params);

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("terminal_id", 1);
        queryMap.put("walletParam", extParams);

        Map<String, Object> common = CommonParams.getParams(context);

        Object currency = common.get("currency");
        Object lang = common.get("lang");

        // A missing lang or currency is sent as an empty string so the key is still present;
        // fcityid below gets no such default.
        if (lang == null) {
            queryMap.put("lang", "");
        } else {
            queryMap.put("lang", lang);
        }

        if (currency == null) {
            queryMap.put("currency", "");
        } else {
            queryMap.put("currency", currency);
        }

        queryMap.put("fcityid", common.get("trip_city_id"));

        // The service is built on each call from the static baseUrl, so reassigning baseUrl
        // affects later fetches.
        WalletRpcService service = createService(WalletRpcService.class, baseUrl);
        service.queryAllEntries(queryMap, callback);
    }
}
