/*
 * WalletApi implementation that ignores its params and answers with a wallet built in memory
 * instead of making a network request. The callback is invoked directly inside fetchWallet.
 */
package app.wallet.mock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.payment.wallet.china.wallet_old.entity.WalletAdInfo;
import com.didi.payment.wallet.china.wallet_old.entity.WalletInfo;
import com.didi.payment.wallet.china.wallet_old.entity.WalletItemInfo;
import com.didi.payment.wallet.china.wallet_old.net.entity.RpcWallet;

import app.wallet.api.WalletApi;
import app.wallet.errcode.ErrorCodes;
import mvp.model.BaseModel;
import mvp.model.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class MockWalletApi extends BaseModel implements WalletApi {

    public Handler mainHandler;

    public MockWalletApi(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());


    }

    @Override
    public void fetchWallet(HashMap<String, Object> params, final NetCallback<RpcWallet> callback) {
        // errno is set to CODE_SUCCESS so WalletPresenterImpl takes its success branch and shows
        // this data.
        final RpcWallet models = new RpcWallet();
        models.errno = ErrorCodes.ResultCode.CODE_SUCCESS;

        models.data = new WalletInfo();
        // infos is a list of groups; three groups are added below, holding two, one and one items.
        models.data.infos = new ArrayList<>();

        ArrayList<WalletItemInfo> itemCity = new ArrayList<>();
        itemCity.add(new WalletItemInfo(1, "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg", "qq", true, "<font color=\'#ff0000\'>this is me汉字特别长常常长常常长常常长常常长常常长常常</font>", "http://www.baidu.com","http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        itemCity.add(new WalletItemInfo(1, "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg", "qq", true, "haha", "http://www.baidu.com","http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        models.data.infos.add(itemCity);

        ArrayList<WalletItemInfo> item2 = new ArrayList<>();
        item2.add(new WalletItemInfo(2, "http://img2.imgtn.bdimg.com/it/u=3406809894,3161426658&fm=21&gp=0.jpg", "qq2", false, "fsfsdfsdfsdf", "http://www.baidu.com","http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        models.data.infos.add(item2);

        ArrayList<WalletItemInfo> item3 = new ArrayList<>();
        item3.add(new WalletItemInfo(5, "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg", "qq6", false, "剩下就是19dp", "http://www.baidu.com","http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg"));
        models.data.infos.add(item3);

        // The ad info carries only an image.
        models.data.adInfo = new WalletAdInfo();
        models.data.adInfo.image = "http://img4.imgtn.bdimg.com/it/u=2743961163,2617155041&fm=21&gp=0.jpg";

        // onSuccess runs synchronously on the calling thread before fetchWallet returns; onFailure
        // is never called.
        callback.onSuccess(models);

    }

}
