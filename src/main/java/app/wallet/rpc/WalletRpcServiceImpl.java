/*
 * Implements the wallet service by adapting presenter params and forwarding them to the
 * WalletRpcApi proxy created in the constructor. The three list loads pass the params through
 * buildParams into a fresh map. loadHome instead sends the caller's own map, after
 * withLangAndCurrency has added language and currency keys to it.
 */
package app.wallet.rpc;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainModel;
import com.google.gson.Gson;

import device.info2.PackageUtils;
import app.payment.sdk.base.model.BaseModel;
import app.payment.sdk.base.model.NetCallback;
import paybase.util.ApiHostConfig;
import base.common.util.CommonParams;

import java.util.HashMap;
import java.util.Map;

public class WalletRpcServiceImpl extends BaseModel implements WalletRpcService {

    /**
     * Fallback host used when ApiHostConfig returns null or an empty string.
     */
    public static final String DEFAULT_BASE_URL = "https://pay.wallet.example";

    public WalletRpcApi rpcApi;

    public Context context;

    public WalletRpcServiceImpl(Context context) {
        super(context);

        this.context = context;

        // The host is resolved once per instance, so a host change affects only services created
        // afterwards.
        String baseUrl = ApiHostConfig.getBaseUrl(context);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DEFAULT_BASE_URL;
        }

        rpcApi = createService(WalletRpcApi.class, baseUrl);
    }

    /**
     * Writes lang and currency into the caller's map itself and returns that same map; a null map
     * is returned unchanged. A missing currency is sent as an empty string so the key is always
     * present.
     */
    private Map<String, Object> withLangAndCurrency(HashMap<String, Object> params){
        if(params!=null){
            Object currency = CommonParams.getParams(context).get("currency");
            params.put("lang", PackageUtils.getLang(context));
            if(currency==null){
                params.put("currency","");
            }else{
                params.put("currency",currency);
            }
        }
        return params;
    }

    // Sends the caller's params as JSON in "walletParam", together with city, currency and language.
    private Map<String, Object> buildParams(HashMap<String, Object> params){
        Map<String, Object> commonParams = CommonParams.getParams(context);
        String lang = PackageUtils.getLang(context);
        // The caller's whole map becomes one JSON string, so nested values keep their structure
        // but the server receives them under a single field.
        String walletParam = new Gson().toJson(params);
        Map<String,Object> requestParams = new HashMap<>();
        // The city value is read from the trip_city_id common parameter and is null if that
        // parameter is absent.
        requestParams.put("fcityid",commonParams.get("trip_city_id"));
        requestParams.put("walletParam",walletParam);
        Object currency = commonParams.get("currency");
        if(currency==null){
            requestParams.put("currency","");
        }else{
            requestParams.put("currency",currency);
        }
        requestParams.put("lang",lang);
        return requestParams;
    }

    @Override
    public void loadWalletMainList(HashMap<String, Object> params, NetCallback<RpcWalletMainListModel> callback) {
        rpcApi.fetchWalletMainList(buildParams(params),callback);
    }

    @Override
    public void loadVouchers(HashMap<String, Object> params, NetCallback<RpcVoucherListModel> callback) {
        rpcApi.fetchVouchers(buildParams(params),callback);
    }

    @Override
    public void loadInsurances(HashMap<String, Object> params, NetCallback<RpcInsuranceListModel> callback) {
        rpcApi.fetchInsurances(buildParams(params),callback);
    }

    @Override
    public void loadHome(HashMap<String, Object> params, NetCallback<RpcWalletMainModel> callback) {
        rpcApi.fetchHome(withLangAndCurrency(params),callback);
    }

}
