package internal.app.payment.creditcard.china.net;

import android.content.Context;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;

import app.payment.sdk.base.model.BaseModel;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import internal.app.payment.creditcard.china.config.ServerConfig;
import internal.foundation.net.service.NetService;

/** Base of the China card-add requests: the wallet's card service and the user's fields every call carries. */
public abstract class CardNetModel extends BaseModel {

    private final String serverUrl;

    public CardNetModel(Context context, String serverUrl) {
        super(context);
        this.serverUrl = serverUrl != null ? serverUrl : ServerConfig.getServerUrl(context, 0);
    }

    public UnionPayRpcService service() {
        return createRpc(UnionPayRpcService.class, serverUrl);
    }

    public HashMap<String, Object> baseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", CommonParams.getParam(getContext(), "token"));
        params.put("suuid", PackageUtils.getSuuid());
        params.put("appversion", PackageUtils.getVersionName(getContext()));
        return params;
    }

    /**
     * Hands an answer on to a card-add callback. Made as an anonymous subclass with the answer's type
     * ({@code new Relay<SignStatus>(callback) { }}), which is how the RPC library learns what to parse.
     */
    public abstract static class Relay<T> implements RpcService.ResponseCallback<T> {
        private final NetService.Callback<T> callback;

        public Relay(NetService.Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T value) {
            callback.onSuccess(value);
        }

        @Override
        public void onFailure(IOException e) {
            callback.onFailure(e);
        }
    }
}
