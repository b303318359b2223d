/*
 * Builds the parameter map for the wallet query and sends it through WalletApi to baseUrl. The
 * caller's extra map is serialized to one JSON string under walletParam. Language, currency and
 * region are read from the PayParamsHolder singleton at call time.
 */
package wallet.rpc;

import android.content.Context;

import com.didi.sdk.payment.wallet.net.entity.RpcWallet;
import com.google.gson.Gson;

import app.payment.sdk.base.model.BaseModel;
import common.payment.core.base.model.NetCallback;
import e.g.w0.pay.params.PayParamsHolder;
import wallet.api.WalletApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Wallet requests sent to the payment server.
 */
@Deprecated
public class WalletServiceImpl extends BaseModel implements WalletService {


    public static String baseUrl = "https://pay.example";

    public WalletServiceImpl(Context context) {
        super(context);
    }

    /**
     * Requests all wallet entries
     *
     * @param callback wallet callback
     */
    @Override
    public void fetchWallet(HashMap<String, Object> extra, NetCallback<RpcWallet> callback) {
        Gson gson = new Gson();
        // Gson writes a null extra as the JSON text null, so walletParam is always present.
        String walletExtra = gson.toJson(extra);

        Map<String, Object> params = new HashMap<>();
        params.put("terminal_id", 1);
        params.put("walletParam", walletExtra);

        // Currency comes from getRawUserData as an untyped object. Both it and the language fall
        // back to an empty string when null, while fcityid is passed exactly as returned.
        Object currency = PayParamsHolder.getInstance().getRawUserData();
        String language = PayParamsHolder.getInstance().getLanguage();
        if (language == null) {
            language = "";
        }
        params.put("lang", language);
        if ( currency == null ) {
            currency = "";
        }
        params.put("currency", currency);
        params.put("fcityid", PayParamsHolder.getInstance().getRegionCode());

        // The reply goes straight to the caller's callback; this method does no parsing or error
        // handling of its own.
        getService(WalletApi.class, baseUrl).queryAllEntries(params, callback);
    }


}
