/*
 * Builds a fixed RpcWallet in memory and hands it to the callback as a success, with no network
 * request. The reply has errno 0, three groups of WalletItemInfo holding two, one and one entries,
 * and an ad image. The extra argument is ignored, and the callback runs on the calling thread
 * before fetchWallet returns.
 */
package wallet.rpc.mock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.payment.wallet.entity.WalletAdInfo;
import com.didi.sdk.payment.wallet.entity.WalletInfo;
import com.didi.sdk.payment.wallet.entity.WalletItemInfo;
import com.didi.sdk.payment.wallet.net.entity.RpcWallet;

import common.payment.core.base.model.BaseModel;
import common.payment.core.base.model.NetCallback;
import wallet.rpc.WalletService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns fixed wallet data instead of requesting it.
 */
@Deprecated
public class MockWalletService extends BaseModel implements WalletService {

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public MockWalletService(Context context) {
        super(context);
    }


    @Override
    public void fetchWallet(HashMap<String, Object> extra, final NetCallback<RpcWallet> callback) {
        RpcWallet rpcWallet = new RpcWallet();
        rpcWallet.errno = 0;
        rpcWallet.data = new WalletInfo();
        // data.infos is a list of lists: each inner ArrayList added below becomes one group of
        // entries.
        rpcWallet.data.infos = new ArrayList<>();
        ArrayList<WalletItemInfo> infos = new ArrayList<>();
        infos.add(new WalletItemInfo(1, "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg", "qq", true, "<font color='#ff0000'>this is me汉字特别长常常长常常长常常长常常长常常长常常</font>", "http://www.baidu.com", "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        infos.add(new WalletItemInfo(1, "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg", "qq", true, "haha", "http://www.baidu.com", "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        rpcWallet.data.infos.add(infos);

        // infos is reassigned to a new list rather than cleared, because the previous list is
        // already stored in data.infos and clearing it would empty that group.
        infos = new ArrayList<>();
        infos.add(new WalletItemInfo(2, "http://img2.imgtn.bdimg.com/it/u=3406809894,3161426658&fm=21&gp=0.jpg", "qq2", false, "fsfsdfsdfsdf", "http://www.baidu.com", "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        rpcWallet.data.infos.add(infos);

        infos = new ArrayList<>();
        infos.add(new WalletItemInfo(5, "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg", "qq6", false, "剩下就是19dp", "http://www.baidu.com", "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        rpcWallet.data.infos.add(infos);

        rpcWallet.data.adInfo = new WalletAdInfo();
        rpcWallet.data.adInfo.image = "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg";

        final RpcWallet rpcWalletFinal = rpcWallet;
        // The reply is delivered synchronously through onSuccess, not posted to mainHandler, so
        // the callback runs on whatever thread called fetchWallet.
        callback.onSuccess(rpcWalletFinal);
    }

}
